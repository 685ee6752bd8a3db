package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK's NotificationMessage: a notification as the push service hands it on.
 */
public class NotificationMessage {

    /** The notification's extras as JSON, e.g. {"redurl":"..."}; may be null. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
