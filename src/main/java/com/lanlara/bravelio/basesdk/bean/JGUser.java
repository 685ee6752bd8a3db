/*
 * Declares its own tag and alias, which hide BaseBean's fields of the same names when accessed
 * through a JGUser reference.
 */
package com.lanlara.bravelio.basesdk.bean;

/**
 * 极光的用户绑定信息
 */
public class JGUser extends BaseBean{
    public String tag;

    public String alias;

    @Override
    public String toString() {
        return "JGUser{" +
                "tag='" + tag + '\'' +
                ", alias='" + alias + '\'' +
                '}';
    }
}
