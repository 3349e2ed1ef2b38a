/*
 * Logs a user in with a phone number and a verification code requested from the server. Requesting
 * the code starts a 60-second countdown on the send button and, on success, keeps the bizCode that
 * the login request sends back. Confirm is switched on only when the field watcher reports a
 * finished state and a code request has succeeded, tracked by hasFinishEdit and hasClickCode. A
 * successful login stores the token and the login flag in user storage, then either starts
 * MainActivity or just finishes, depending on fromMain.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.LoginBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calteto.app.common.Api;
import com.calteto.app.common.UIHelper;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.LogUtils;
import com.calteto.app.util.RxSchedulers;
import com.calteto.app.util.StringUtils;
import com.calteto.app.util.TextViewStateUtil;
import com.calteto.app.widget.TimeButton;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends RxBaseActivity {

    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.send_capture)
    TextView send_capture;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Countdown driving send_capture: 60000 ms in total with 1000 ms steps, so 60 ticks.
     */
    private TimeButton timeButton;
    private TextViewStateUtil textViewStateUtil;
    private TextViewStateUtil.ChangeListener mChangeListener;
    /**
     * Last state reported by the watcher of the phone and code fields.
     */
    private boolean hasFinishEdit;
    /**
     * Set only after a code request succeeds and never reset, so afterwards confirm depends on
     * hasFinishEdit alone.
     */
    private boolean hasClickCode;
    /**
     * Value returned by the code request and sent with login; null until a code request succeeds.
     */
    private String bizCode;
    private boolean fromMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // "fromMain" true means MainActivity opened this screen. Finishing then returns there
        // instead of starting a second MainActivity.
        fromMain = getIntent().getBooleanExtra("fromMain", false);

        timeButton = new TimeButton(send_capture, 60000L, 1000L);
        textViewStateUtil = new TextViewStateUtil();
        // Hands both edit fields and confirm to the watcher, which reports their state through the
        // change listener.
        textViewStateUtil.watchEditText(confirm, edit_phone, edit_code);
        setOnCodeListener();
        // The listener must be built before the next line hands it to the watcher; otherwise
        // setChangeListener would receive null.
        initChangeListener();
        textViewStateUtil.setChangeListener(mChangeListener);
        setOnButtonClickListener();
    }

    private void initChangeListener() {
        mChangeListener = new TextViewStateUtil.ChangeListener() {
            @Override
            public void change(boolean state) {//验证码(或者手机号)编辑状态修改时调用
                hasFinishEdit = state;
                // Both flags are required: filling the fields before any code has been sent still
                // keeps confirm in its off state.
                textViewStateUtil.changeState(confirm, hasFinishEdit && hasClickCode);
            }
        };
    }

    private void setOnCodeListener() {
        RxTextView.afterTextChangeEvents(edit_phone).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                // Re-evaluated after every phone edit: an empty field disables sending, and a
                // non-empty one enables it only when the countdown is not running, so editing the
                // number cannot cut the 60-second wait short.
                boolean tempPhone = TextUtils.isEmpty(edit_phone.getText().toString().trim());
                if (tempPhone) {
                    send_capture.setEnabled(false);
                } else {
                    if (timeButton.isTiming()) {
                        send_capture.setEnabled(false);
                    }else{
                        send_capture.setEnabled(true);
                    }
                }
            }
        });
    }

    private void setOnButtonClickListener() {
        // throttleFirst passes the first click and drops the rest for one second, so rapid taps
        // send one login request.
        RxView.clicks(confirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        final String phone_str = edit_phone.getText().toString().trim();
                        String code_str = edit_code.getText().toString().trim();
                        // Checks run in order, phone format first, then an empty code; only when
                        // both pass is the request sent with the bizCode from the code request.
                        if (!StringUtils.isCellPhoneString(phone_str)) {
                            UIHelper.showMsg(LoginActivity.this, "请输入正确手机号");
                        } else if (TextUtils.isEmpty(code_str)) {
                            UIHelper.showMsg(LoginActivity.this, "请填写验证码");
                        } else {
                            Api.getApiService()
                                    .login(phone_str, code_str, bizCode)
                                    .compose(RxSchedulers.ioSwitchMain())
                                    .subscribe(new BaseObserve<LoginBean>(LoginActivity.this) {
                                        @Override
                                        protected void handleSuccess(BaseBean<LoginBean> bean) {
                                            super.handleSuccess(bean);
                                            if (bean.isSuccess()) {
                                                //获取Token
                                                String token = bean.getData().getToken();
                                                LogUtils.i("登录获取到Token");
                                                //存储用户信息
                                                AppContext.getInstance().setUserByObj("token", token);
                                                AppContext.getInstance().setUserByObj("isLogin", true);
                                                if (!fromMain) {
                                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                }
                                                finish();
                                            }
                                        }
                                    }.showLoading());
                        }
                    }
                });
        RxView.clicks(send_capture)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        final String phone_str = edit_phone.getText().toString().trim();
                        if (!StringUtils.isCellPhoneString(phone_str)) {
                            UIHelper.showMsg(LoginActivity.this, "请输入正确手机号");
                        } else {
                            // The countdown starts before the request is made, so the button stays
                            // locked for the full period whatever the request's outcome.
                            timeButton.start();
                            Api.getApiService().sendCapture(phone_str)
                                    .compose(RxSchedulers.ioSwitchMain())
                                    .subscribe(new BaseObserve<LoginBean>(LoginActivity.this) {
                                        @Override
                                        protected void handleSuccess(BaseBean<LoginBean> bean) {
                                            super.handleSuccess(bean);
                                            // Any server message is shown whether or not the
                                            // request succeeded.
                                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                                UIHelper.showMsg(LoginActivity.this, bean.getMessage());
                                            }
                                            // On success login becomes reachable and the bizCode
                                            // needed by login is kept; on failure both stay
                                            // unchanged, so confirm remains off until a later
                                            // request succeeds.
                                            if (bean.isSuccess()) {
                                                hasClickCode = true;
                                                //只有当手机号和验证码都填写了后才可以点击登录
                                                textViewStateUtil.changeState(confirm, hasFinishEdit && hasClickCode);
                                                //获取bizCode
                                                bizCode = bean.getData().getBizCode();
                                            }
                                        }
                                    }.showLoading());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer touch send_capture after the screen is gone.
        timeButton.cancel();
        timeButton = null;
        mChangeListener = null;
    }
}
