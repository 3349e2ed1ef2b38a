/*
 * Application subclass that publishes itself through a static field and records the window size at
 * startup before calling Config.init. Its typed preference helpers read and write the "UserConfig"
 * and "CommonConfig" files. They choose the getter or putter from the runtime type of the value
 * passed in. Login state is the boolean "isLogin" in UserConfig. Logout wipes that whole file,
 * finishes every activity tracked by AppManager and then opens LoginActivity. getInstance returns
 * null until onCreate has run.
 */
package com.calteto.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calteto.app.common.AppManager;
import com.calteto.app.common.Config;
import com.calteto.app.ui.LoginActivity;
import com.calteto.app.util.DeviceUtils;
import com.calteto.app.util.LogUtils;

public class AppContext extends Application {

    /**
     * Set only in onCreate, so callers that run before the application is created see null.
     */
    private static AppContext appContext;

    public static int deviceWidth;
    public static int deviceHeight;

    /**
     * 获取AppContext
     *
     * @return AppContext
     */
    public static AppContext getInstance() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so any getInstance call made later in onCreate already gets this
        // instance.
        appContext = this;
        deviceWidth = DeviceUtils.getWindowWidth(appContext);
        deviceHeight = DeviceUtils.getWindowHeight(appContext);

        Config.init(this);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 拿到存储在 UserConfig.xml里的数据
     */
    public Object getUserByObj(String key, Object defaultObject) {
        return getSharedPreferences("UserConfig", key, defaultObject);
    }

    /**
     * 保存数据到UserConfig.xml中
     */
    public void setUserByObj(String key, Object defaultObject) {
        setSharedPreferences("UserConfig", key, defaultObject);
    }

    /**
     * 拿到存储在 CommonConfig.xml里的数据
     */
    public Object getCommonByObj(String key, Object defaultObject) {
        return getSharedPreferences("CommonConfig", key, defaultObject);
    }

    /**
     * 保存数据到CommonConfig.xml中
     */
    public void setCommonByObj(String key, Object defaultObject) {
        setSharedPreferences("CommonConfig", key, defaultObject);
    }


    /**
     * Only Boolean, String, Long and Integer defaults are handled; any other default, including
     * null, returns null without reading. For example, a default of 0 goes to getInt. If the
     * stored value has another type, SharedPreferences throws ClassCastException.
     */
    private Object getSharedPreferences(String filename, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences(filename, Context.MODE_PRIVATE);

        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        return null;
    }

    /**
     * An unsupported or null value puts nothing, but the editor is still committed synchronously.
     */
    private void setSharedPreferences(String filename, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        if (defaultObject instanceof Boolean) {
            ed.putBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof String) {
            ed.putString(key, (String) defaultObject);
        } else if (defaultObject instanceof Long) {
            ed.putLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Integer) {
            ed.putInt(key, (Integer) defaultObject);
        }
        ed.commit();
    }

    public boolean isLogin() {

        // The Boolean default takes the getBoolean branch, so the result is never null and the
        // unboxing cast is safe.
        return  (boolean) getUserByObj("isLogin", false);

    }

    public void logout(Context context){
        SharedPreferences sp = getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Clears every key in UserConfig, not just "isLogin", so all user data saved through
        // setUserByObj is removed.
        ed.clear();
        ed.commit();
        LogUtils.e("用户注销成功");
        removeAllToIndex(context);
    }

    private void removeAllToIndex(Context context){
        AppManager.getAppManager().finishAllActivity();
        //跳转到登录页面
        try {
            // Runs after every tracked activity is finished; any exception from starting the login
            // screen is caught and dropped, and logout still counts as done.
            context.startActivity(new Intent(context, LoginActivity.class));
        } catch (Exception e) {
        }
    }

    /**
     * Works on any preferences file named by conf, with no fixed file, and handles string values
     * only.
     */
    public String getProperty(String key,String defaultValue,String conf){
        SharedPreferences sp = getSharedPreferences(conf, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public void addProperty(String key,String property,String conf){
        SharedPreferences sp = getSharedPreferences(conf, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(key, property);
        ed.commit();
    }


    public PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // Returns an empty PackageInfo instead of null when the lookup fails, so callers can read
        // its fields without a null check.
        if (pi == null)
            pi = new PackageInfo();
        return pi;
    }

}
