/*
 * Plain data holder pairing a code string with a granted flag.
 */
package com.lanlara.bravelio.basesdk.bean;

/**
 * APP拿到权限后返回的是否取得的可操作性
 */
public class APPPermission {

    public String code;

    public boolean ok;//拿到对应的权限或是非
}
