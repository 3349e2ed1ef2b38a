/*
 * Launch screen that waits two seconds and then routes to the guide, main or login screen, or
 * finishes at once when it is not the task root. The first-use flag is read from a property keyed
 * by the app's version code, so each new version code counts as a first launch. Returning users
 * also fetch navigation data while the timer runs; enterApp reads the stored "hasDirectSeeding"
 * flag, so a fetched value only steers this launch if it arrives before the timer fires.
 */
package com.calteto.app.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.base.BaseActivity;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.NavigateEventData;
import com.calteto.app.common.Api;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Stays true until initView reads the stored flag; enterApp routes on it.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spalsh;
    }

    @Override
    protected void initView() {
        // False when another activity lies below this one in the task; finishing drops back to it
        // without the splash.
        if (!this.isTaskRoot()) {
            this.finish();
        } else {
            showSplash();
            // For version code 12 the key is "12_firstUse" with default "true", so a missing entry
            // means first use; parseBoolean yields false for anything but "true" in any case.
            isFirst = Boolean.parseBoolean(AppContext.getInstance().getProperty(AppContext.getInstance().getPackageInfo().versionCode + "_firstUse", "true", "firstUse"));
            // First-time users go to the guide, so navigation data is fetched only for returning
            // users.
            if (!isFirst) {
                getNavigate();
            }
        }
    }

    private void showSplash() {
        // Kept so onDestroy can cancel the single two-second emission before it calls enterApp.
        disposable = Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        enterApp();
                    }
                });
    }

    private void enterApp() {
        if (isFirst) {//是否是第一次进入
            this.startActivity(new Intent(this, GuideActivity.class));
        } else {
            /**
             * 判断是否从app走
             * 是->进入app
             * 否
             *  用户是否登录
             *  是->进入app
             *  否->进入登录
             */
            boolean needNavigate = (boolean) AppContext.getInstance().getCommonByObj("hasDirectSeeding", false);
            // A stored true opens the main screen regardless of login; the default false sends the
            // decision to the login check.
            if (needNavigate) {
                this.startActivity(new Intent(this, MainActivity.class));
            } else {
                if (AppContext.getInstance().isLogin()) {
                    this.startActivity(new Intent(this, MainActivity.class));
                } else {
                    this.startActivity(new Intent(this, LoginActivity.class));
                }
            }
        }
        // Finishing removes the splash so Back from the next screen does not return to it.
        this.finish();
    }

    /**
     * 倒计时
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending timer, so enterApp never runs after the screen is destroyed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * 获取导航数据
     */
    private void getNavigate() {
        Api.getApiService().getNavigateData()
                .compose(RxSchedulers.ioSwitchMain())
                .subscribe(new BaseObserve<NavigateEventData>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<NavigateEventData> baseBean) {
                        super.handleSuccess(baseBean);
                        // Stores the flag and the whole data as JSON only on success; on failure
                        // the earlier stored values stay.
                        if (baseBean.isSuccess()) {
                            AppContext.getInstance().setCommonByObj("hasDirectSeeding", baseBean.getData().isHasDirectSeeding());
                            Gson gson = new Gson();
                            String result = gson.toJson(baseBean.getData());
                            AppContext.getInstance().setCommonByObj("hasDirectSeedingResult", result);
                        }
                    }
                });
    }
}
