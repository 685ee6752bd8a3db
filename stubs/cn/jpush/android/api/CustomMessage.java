package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK's CustomMessage (a custom message from the push server); the app only
 * logs it.
 */
public class CustomMessage {
}
