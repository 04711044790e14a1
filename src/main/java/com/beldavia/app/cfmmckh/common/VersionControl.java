/*
 * Holds fixed constants for the app version and the registration channel.
 */
package com.beldavia.app.cfmmckh.common;

public class VersionControl {
    //app版本
    public static final String BELDAVIA_APP_VERSION = "20200301";
    //注册途径
    public static final String REGISTER_WAY = "5";
}
