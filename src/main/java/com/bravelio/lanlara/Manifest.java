/*
 * Holds the custom permission name string for JPush messages.
 */
package com.bravelio.lanlara;

public final class Manifest {
    public static final class permission {
        //补充自定义权限
        public static final String JPUSH_MESSAGE = "com.bravelio.lanlara.permission.JPUSH_MESSAGE";
    }
}
