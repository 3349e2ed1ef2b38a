/*
 * Checked exception carrying a failed call's cause and code; msg is set separately and stays null
 * until setMsg.
 */
package com.calteto.app.exception;

/**
 * A failed call with its code (an HTTP status or one of ExceptionHandler's codes) and the message
 * the user sees.
 */
public class ApiException extends Exception {
    private int code;
    private String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
