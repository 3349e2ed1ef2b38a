/*
 * Generic wrapper that Gson fills from every Api answer. data is typed per call, with Void where a
 * call returns nothing.
 */
package com.calteto.app.bean;

/**
 * Every backend answer: {"success":..,"message":..,"data":..}.
 */
public class BaseBean<T> {
    private boolean success;
    private String message;
    private T data;

    public BaseBean() {
    }

    /**
     * Leaves data null, so getData() returns null.
     */
    public BaseBean(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
