/*
 * Checks that ExceptionHandler.handleException turns each kind of failure into an ApiException
 * with a fixed code and message, and keeps the original throwable as its cause.
 */
package com.calteto.app.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

    private static void maps(Throwable e, int code, String msg) {
        ApiException ex = ExceptionHandler.handleException(e);
        // Code and message are compared as one string, so a failure shows both.
        assertEquals(code + " " + msg, ex.getCode() + " " + ex.getMsg());
        assertEquals(e, ex.getCause());
    }

    @Test
    public void mapsEachFailureKind() {
        // An HTTP error keeps its status code, parse failures from any of the JSON libraries share
        // one code, and any other throwable gets the default.
        maps(new HttpException(Response.error(404, ResponseBody.create(null, ""))), 404, "网络错误");
        maps(new JsonParseException("j"), 1001, "解析失败");
        maps(new MalformedJsonException("m"), 1001, "解析失败");
        maps(new JSONException("o"), 1001, "解析失败");
        maps(new ParseException("p"), 1001, "解析失败");
        maps(new ConnectException(), 1003, "网络连接失败");
        maps(new SocketTimeoutException(), 1004, "网络连接超时");
        maps(new IllegalStateException(), 1000, "未知错误");
    }
}
