/*
 * Turns a Throwable from a network call into an ApiException that holds a numeric code and a short
 * message for the user. handleException checks the throwable's type in a fixed order and falls
 * back to code 1000 when no branch matches.
 */
package com.calteto.app.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {

    public static final int UN_KNOWN_ERROR = 1000;//未知错误
    public static final int ANALYTIC_SERVER_DATA_ERROR = 1001;//解析服务端返回的json数据错误
    public static final int ANALYTIC_CLIENT_DATA_ERROR = 1002;//解析本地数据错误
    public static final int CONNECT_ERROR = 1003;//网络连接失败
    public static final int TIME_OUT_ERROR = 1004;//网络超时


    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {//网络错误，转为相应的提示信息
            HttpException httpException = (HttpException) e;
            // HTTP failures keep their status code as the error code. For example, a 404 response
            // gives code 404, which stays apart from the 1000–1004 codes here.
            ex = new ApiException(e, httpException.code());
            ex.setMsg("网络错误");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {//解析服务端返回的json数据错误
            ex = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            ex.setMsg("解析失败");
        } else if (e instanceof ConnectException) {//连接失败
            ex = new ApiException(e, CONNECT_ERROR);
            ex.setMsg("网络连接失败");
        } else if (e instanceof SocketTimeoutException) {//连接超时
            ex = new ApiException(e, TIME_OUT_ERROR);
            ex.setMsg("网络连接超时");
        } else {//其它未知错误
            ex = new ApiException(e, UN_KNOWN_ERROR);
            ex.setMsg("未知错误");
        }
        return ex;
    }
}
