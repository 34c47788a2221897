package com.dorvanor.app_translator.config;

/*
 *定义访问网站URI集合
 */
public class Url {
    /**
     * Keep the trailing slash, since page names are appended directly.
     */
    private final static String HOST = "http://www.translator.example/sys/";
    public final static String CH_TO_UY=HOST + "default2.aspx";
    public final static String UY_TO_CH=HOST + "Default3.aspx";
    public final static String PARAM_CH = "ch";
    public final static String PARAM_UY = "uy";

}
