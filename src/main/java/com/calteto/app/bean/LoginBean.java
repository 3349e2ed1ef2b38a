/*
 * The bizCode from sendCapture goes back as the bizCode field of login, together with cell and
 * code.
 */
package com.calteto.app.bean;

/**
 * sendCapture answers bizCode, login answers token.
 */
public class LoginBean {
    private String token;
    private String bizCode;

    public String getToken() {
        return token;
    }

    public String getBizCode() {
        return bizCode;
    }
}
