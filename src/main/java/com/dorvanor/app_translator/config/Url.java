package com.dorvanor.app_translator.config;

/*
 *定义访问网站URI集合
 */
public class Url {
    /**
     * Keep the trailing slash, since page names are appended directly.
     * The system property translator.host sets it, e.g. to the stand-in server on this machine.
     */
    private final static String HOST = System.getProperty("translator.host",
            "http://www.translator.example/sys/");
    public final static String CH_TO_UY=HOST + "default2.aspx";
    public final static String UY_TO_CH=HOST + "Default3.aspx";
    public final static String PARAM_CH = "ch";
    public final static String PARAM_UY = "uy";

}
