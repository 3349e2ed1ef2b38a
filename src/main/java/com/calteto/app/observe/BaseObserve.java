/*
 * Base RxJava observer for API calls that answer with a BaseBean. onSubscribe registers the
 * Disposable with an RxBaseActivity context, and each terminal event first closes the optional
 * loading dialog, then runs the success or error hook. Subclasses override handleSuccess and
 * handleError and call super to keep the default message toast. showLoading must be called before
 * subscribing, since it sets the dialog that later events close.
 */
package com.calteto.app.observe;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.common.UIHelper;
import com.calteto.app.exception.ApiException;
import com.calteto.app.exception.ExceptionHandler;
import com.calteto.app.util.AppUtil;
import com.calteto.app.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes one call's BaseBean answer. handleSuccess gets the answer, handleError a failure turned
 * into the user's message by ExceptionHandler. On an RxBaseActivity the call is dropped when the
 * screen is destroyed.
 */
public class BaseObserve<T> implements Observer<BaseBean<T>> {

    protected Context context;
    /**
     * Set only by showLoading; null while no dialog is open.
     */
    private Dialog loading;

    public BaseObserve(Context context) {
        this.context = context;
    }

    /**
     * Shows the loading dialog until the call ends.
     */
    public BaseObserve<T> showLoading() {
        loading = AppUtil.showLoading(context);
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Other contexts keep no Disposable, so the call runs to its end even after the screen is
        // gone.
        if (context instanceof RxBaseActivity) {
            ((RxBaseActivity) context).addDisposable(d);
        }
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        dismissLoading();
        handleSuccess(bean);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        ApiException ex = ExceptionHandler.handleException(e);
        LogUtils.e(ex.getCode() + " " + ex.getMsg() + ": " + e);
        // The failure is wrapped in an unsuccessful BaseBean, so error handlers read the message
        // the same way they read a server answer.
        handleError(new BaseBean<T>(false, ex.getMsg()));
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    /**
     * An answer came. An unsuccessful one shows the server's message.
     */
    protected void handleSuccess(BaseBean<T> bean) {
        if (!bean.isSuccess() && !TextUtils.isEmpty(bean.getMessage())) {
            UIHelper.showMsg(context, bean.getMessage());
        }
    }

    /**
     * The call failed; the message says how.
     */
    protected void handleError(BaseBean<T> bean) {
        UIHelper.showMsg(context, bean.getMessage());
    }

    private void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when already hidden, so a second terminal event (onNext, then onComplete)
        // finds nothing to dismiss.
        loading = null;
    }
}
