/*
 * Shows the user's avatar and nickname, and opens the profile, collection and settings screens
 * from three rows. Each onResume fetches the profile again, so the header is refreshed every time
 * the fragment returns. A successful reply is kept in mineInfo and passed as extra "data" when the
 * profile row is tapped.
 */
package com.calteto.app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calteto.app.R;
import com.calteto.app.base.BaseFragment;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.MineInfo;
import com.calteto.app.common.Api;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.ui.CollectionActivity;
import com.calteto.app.ui.EditSelfActivity;
import com.calteto.app.ui.SettingActivity;
import com.calteto.app.util.PortraitUtil;
import com.calteto.app.util.RxSchedulers;

/**
 * 我的分支
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.relative_mine_info)
    RelativeLayout relative_mine_info;

    @BindView(R.id.relative_collection)
    RelativeLayout relative_collection;

    @BindView(R.id.relative_setting)
    RelativeLayout relative_setting;

    @BindView(R.id.portrait)
    ImageView portrait;

    @BindView(R.id.nick)
    TextView nick;
    /**
     * Last profile received from the server. It is null until the first successful fetch, so
     * tapping the info row before then sends a null extra.
     */
    private MineInfo mineInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void configViews() {
        // All three rows use this fragment as their listener, and onClick picks the screen by view
        // id.
        relative_mine_info.setOnClickListener(this);
        relative_collection.setOnClickListener(this);
        relative_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three rows match no case and do nothing.
        switch (v.getId()) {
            case R.id.relative_mine_info:
                startActivity(new Intent(getActivity(), EditSelfActivity.class).putExtra("data", mineInfo));
                break;
            case R.id.relative_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.relative_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getInfo();
    }

    private void getInfo() {
        Api.getApiService().getMineInfo().compose(RxSchedulers.<BaseBean<MineInfo>>ioSwitchMain())
                .subscribe(new BaseObserve<MineInfo>(getActivity()) {
                    @Override
                    protected void handleSuccess(BaseBean<MineInfo> data) {
                        super.handleSuccess(data);
                        // A failed reply leaves mineInfo and the header as they were.
                        if (data.isSuccess()) {
                            mineInfo = data.getData();
                            // An empty avatar or nickname keeps the current image or text.
                            // PortraitUtil.getPortiart turns the avatar string into the resource
                            // id that the ImageView shows.
                            if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getAvatar())) {
                                portrait.setImageResource(PortraitUtil.getPortiart(mineInfo.getAvatar()));
                            }
                            if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getNick())) {
                                nick.setText(mineInfo.getNick());
                            }
                        }

                    }
                });
    }
}
