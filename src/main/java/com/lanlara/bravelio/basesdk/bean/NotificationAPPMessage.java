/*
 * Data holder for an app notification message with a type and a redirect path.
 */
package com.lanlara.bravelio.basesdk.bean;

public class NotificationAPPMessage {

    public String type;

    /**
     * "redurl": "跳转路径"
     */
    public String redurl;

}
