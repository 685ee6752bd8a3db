/*
 * String keys that name actions a page can ask the app to run, such as camera, photo album, push
 * alias, notification message, location, saving images and opening or closing windows. Several
 * actions pair with a second key whose name ends in Callback.
 */
package com.lanlara.bravelio.basesdk.webview.base;

public interface JSToAppKey {

    /**
     * 调用相机
     */
    String app_open_camera = "app_camera";
    /**
     * 调用相册
     */
    String app_open_photo = "app_photo";

    /**
     * 设置极光别名
     */
    String setJGUser = "setJiGuangUser";

    /**
     * 删除极光别名
     */
    String deleteJGUser = "deleteJiGuangUser";

    /**
     * 获取推送消息
     */
    String app_get_Notification_Message = "app_get_Notification_Message";


    String saveImageToLocal = "saveImageToLocal";

    String saveImageToLocalCallback = "saveImageToLocalCallback";


    String getLocation = "getLocation";

    String getLocationCallback = "getLocationCallback";



    String closeWindow = "closeWindow";
    String closeWindowCallback = "closeWindowCallback";

    String openWindow = "openWindow";



}
