/*
 * Builds the Retrofit ApiService for the backend and hands out one shared instance. getApiService
 * builds it again whenever Config.apiUrl differs from the address it was last built with, reusing
 * the single OkHttpClient, so a changed base address takes effect on the next call. The client's
 * interceptor stamps every request with the session token and with the app's version, platform,
 * channel and device id from Config. Each ApiService method returns an Observable of BaseBean that
 * makes its request only when subscribed. Form posts send their fields url-encoded.
 */
package com.calteto.app.common;

import android.text.TextUtils;

import com.calteto.app.AppContext;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.BillData;
import com.calteto.app.bean.CommentData;
import com.calteto.app.bean.IndexArticleData;
import com.calteto.app.bean.LoginBean;
import com.calteto.app.bean.MineInfo;
import com.calteto.app.bean.NavigateEventData;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend over Retrofit, at Config.apiUrl. Every request carries the headers the web screens
 * send too.
 */
public class Api {

    private static OkHttpClient client;
    private static ApiService apiService;
    /**
     * The base address apiService was built with.
     */
    private static String builtUrl;

    /**
     * Config.init must have run first, since Config.apiUrl is dereferenced here. The method is
     * synchronized, so two threads that both see a stale service cannot build two.
     */
    public static synchronized ApiService getApiService() {
        // Example: built with A, then Config.apiUrl becomes B. equals fails, and a new service for
        // B replaces the old one. Callers still holding the old instance keep talking to A.
        if (apiService == null || !Config.apiUrl.equals(builtUrl)) {
            builtUrl = Config.apiUrl;
            apiService = new Retrofit.Builder()
                    .baseUrl(builtUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Built once and shared by every rebuilt service, so the connection pool and interceptor stay
     * the same when the base address changes. It is called only from the synchronized
     * getApiService.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Read at each request, so a token stored after login goes out at once.
                            String token = AppContext.getInstance() == null ? ""
                                    : (String) AppContext.getInstance().getUserByObj("token", "");
                            // header() replaces any header of the same name. A null token is sent
                            // as an empty value, because OkHttp rejects a null header value, so
                            // without AppContext or a stored token sso_token goes out empty
                            // instead of missing.
                            Request request = chain.request().newBuilder()
                                    .header("sso_token", TextUtils.isEmpty(token) ? "" : token)
                                    .header("version", Config.version + "")
                                    .header("platform", "android")
                                    .header("channel", Config.CHANNEL)
                                    .header("device_token", Config.IMEI)
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return client;
    }

    public interface ApiService {

        @GET("navigate")
        Observable<BaseBean<NavigateEventData>> getNavigateData();

        /**
         * Sends only cell; the bizCode in the answer is the value login takes next.
         */
        @FormUrlEncoded
        @POST("sendCapture")
        Observable<BaseBean<LoginBean>> sendCapture(@Field("cell") String cell);

        /**
         * Takes the bizCode from an earlier sendCapture for the same cell; the token comes back in
         * LoginBean.
         */
        @FormUrlEncoded
        @POST("login")
        Observable<BaseBean<LoginBean>> login(@Field("cell") String cell, @Field("code") String code,
                                              @Field("bizCode") String bizCode);

        /**
         * pageIndex and pageSize choose the page; Page.hasNext in the answer tells whether the
         * next pageIndex holds more.
         */
        @GET("article/list")
        Observable<BaseBean<IndexArticleData>> getArticleList(@Query("pageIndex") int pageIndex,
                                                              @Query("pageSize") int pageSize);

        /**
         * Same answer shape and paging as getArticleList.
         */
        @GET("collection/list")
        Observable<BaseBean<IndexArticleData>> getCollection(@Query("pageIndex") int pageIndex,
                                                             @Query("pageSize") int pageSize);

        /**
         * articleId goes as a form string, so ArticleItem's int id must be turned into text, for
         * example 7 as "7"; collection/cancel takes the same field.
         */
        @FormUrlEncoded
        @POST("collection/add")
        Observable<BaseBean<Void>> addCollection(@Field("articleId") String articleId);

        @FormUrlEncoded
        @POST("collection/cancel")
        Observable<BaseBean<Void>> unCollection(@Field("articleId") String articleId);

        /**
         * Same field shape as collection/add; praise/cancel takes the same articleId.
         */
        @FormUrlEncoded
        @POST("praise/add")
        Observable<BaseBean<Void>> praise(@Field("articleId") String articleId);

        @FormUrlEncoded
        @POST("praise/cancel")
        Observable<BaseBean<Void>> unPraise(@Field("articleId") String articleId);

        /**
         * Here articleId is an int query parameter, unlike the String form fields of the praise
         * and collection calls.
         */
        @GET("comment/list")
        Observable<BaseBean<CommentData>> getCommentList(@Query("articleId") int articleId,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize);

        /**
         * articleId is posted as an int field and content as given; the answer carries no data.
         */
        @FormUrlEncoded
        @POST("comment/publish")
        Observable<BaseBean<Void>> publishComment(@Field("articleId") int articleId,
                                                  @Field("content") String content);

        /**
         * Pages of BillItem with hasNext, paged like the article lists.
         */
        @GET("bill/list")
        Observable<BaseBean<BillData>> getBillList(@Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize);

        /**
         * repaymentDate as "yyyy-MM-dd".
         */
        @FormUrlEncoded
        @POST("bill/create")
        Observable<BaseBean<Void>> createBill(@Field("siteName") String siteName, @Field("money") String money,
                                              @Field("repaymentDate") String repaymentDate);

        /**
         * Like bill/create plus the id. money and date go as strings, the date as yyyy-MM-dd and
         * not the epoch milliseconds BillItem holds, so a BillItem with id 42 is sent as "42".
         */
        @FormUrlEncoded
        @POST("bill/edit")
        Observable<BaseBean<Void>> editBill(@Field("id") String id, @Field("siteName") String siteName,
                                            @Field("money") String money,
                                            @Field("repaymentDate") String repaymentDate);

        /**
         * Settles the bill, which then leaves the list.
         */
        @FormUrlEncoded
        @POST("bill/settle")
        Observable<BaseBean<Void>> deleteBill(@Field("id") String id);

        /**
         * Takes no parameters; the request carries only the path and the interceptor's headers.
         */
        @GET("mine/info")
        Observable<BaseBean<MineInfo>> getMineInfo();

        /**
         * birthDay as epoch milliseconds, avatar as a code "1".."8".
         */
        @FormUrlEncoded
        @POST("mine/save")
        Observable<BaseBean<Void>> saveMineInfo(@Field("nick") String nick, @Field("cell") String cell,
                                                @Field("sex") String sex, @Field("birthDay") String birthDay,
                                                @Field("avatar") String avatar);
    }
}
