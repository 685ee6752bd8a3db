/*
 * Location result sent back to the page. MapManager fills every field from a successful fix,
 * turning the longitude and latitude doubles into strings, and posts it as a getLocation event.
 * Extending SendBaseBean adds the error and msg fields.
 */
package com.lanlara.bravelio.basesdk.bean;

/**
 * 获取本地地址定位返回信息
 */
public class Address extends SendBaseBean {

    /**
     * 经度，格式：13.336（必填）
     */
    public String l;

    /**
     * 纬度，格式：37.12（必填）
     */
    public String s;

    /**
     * 省/市（必填）
     */
    public String province;

    /**
     * 地市（必填）
     */
    public String city;

    /**
     * 区/县（必填）
     */
    public String dic;

    /**
     * 详细地址（必填）
     */
    public String detail;

    @Override
    public String toString() {
        return "Address{" +
                "l='" + l + '\'' +
                ", s='" + s + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", dic='" + dic + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }

}
