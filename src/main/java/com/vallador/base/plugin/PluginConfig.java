/*
 * Constants for the folder that plugin APKs are written to and the file names of three plugin
 * APKs.
 */
package com.vallador.base.plugin;

/**
 * 插件路径配置
 */

public class PluginConfig {
    public final static String path = "sdcard/data/";
    public final static String APKnameB="Plugin_B.apk";
    public final static String APKnameC="Plugin_C.apk";
    public final static String APKnameD="Plugin_D.apk";

}
