/*
 * Settings screen whose buttons, bound through OnClick, confirm and perform logout, close the
 * screen, or open the feedback screen.
 */
package com.calteto.app.ui;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.common.UIHelper;
import com.calteto.app.util.AppUtil;

public class SettingActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.logout)
    public void logOut() {
        // Logout runs only after the dialog's confirm button is pressed; dismissing the dialog
        // leaves the session as it is.
        AppUtil.getNoticeDialog(this, "确定要退出么？", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().logout(SettingActivity.this);
            }
        });
    }

    @OnClick(R.id.setting_button_back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.feed_back)
    public void feedBack() {
        // Opens the feedback SDK's screen, then shows a short message.
        FeedbackAPI.openFeedbackActivity();
        UIHelper.showMsg(this,"用户反馈");
    }
}
