/*
 * Edits the user's nick, sex, birthday and portrait, starting from a MineInfo passed in the
 * intent, and saves them with one request. The current choices live in the fields sex, birth and
 * portrait: their start values come from MineInfo, and the sex picker, date picker and portrait
 * grid each overwrite one of them when used. Confirm requires a non-empty nick and a chosen
 * birthday, then sends the phone from MineInfo with those fields and closes the screen once the
 * server accepts. Choosing a portrait swaps the info panel for a grid of eight images and back
 * again.
 */
package com.calteto.app.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calteto.app.R;
import com.calteto.app.adapter.SelectPortraitAdapter;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.MineInfo;
import com.calteto.app.bean.PortraitItem;
import com.calteto.app.common.Api;
import com.calteto.app.common.UIHelper;
import com.calteto.app.listener.OnItemClickListener;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.PortraitUtil;
import com.calteto.app.util.RxSchedulers;
import com.calteto.app.widget.wheel.DayPickerView;
import com.calteto.app.widget.wheel.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditSelfActivity extends RxBaseActivity implements View.OnClickListener{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.self_nick)
    EditText self_nick;
    @BindView(R.id.self_phone)
    TextView self_phone;
    @BindView(R.id.self_sex)
    TextView self_sex;
    @BindView(R.id.self_birthday)
    TextView self_birthday;
    @BindView(R.id.self_img)
    ImageView self_img;

    @BindView(R.id.linear_select_portrait)
    LinearLayout linear_select_portrait;
    @BindView(R.id.linear_self_info)
    LinearLayout linear_self_info;
    @BindView(R.id.select_recycler)
    RecyclerView select_recycler;

    private DayPickerView sexPicker;
    private MineInfo mineInfo;
    private TimePickerView pvTime;
    /**
     * Birthday as epoch milliseconds in decimal text; stays null until MineInfo has a positive
     * birthday or the date picker is used, and confirm refuses to save while it is empty.
     */
    private String birth;
    /**
     * Portrait number as text, taken from MineInfo's avatar or from the grid, where it is "1" to
     * "8".
     */
    private String portrait = "";
    /**
     * Sex text sent on save; defaults to the picker's first option when MineInfo has none.
     */
    private String sex;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_self;
    }

    @Override
    protected void initView() {
        mineInfo = (MineInfo) getIntent().getSerializableExtra("data");
        if (mineInfo != null){
            self_nick.setText(mineInfo.getNick());
            self_phone.setText(mineInfo.getCell());
            if (!TextUtils.isEmpty(mineInfo.getAvatar())){
                portrait = mineInfo.getAvatar();
            }
            if (!TextUtils.isEmpty(mineInfo.getSex())){
                sex = mineInfo.getSex();
                self_sex.setText(mineInfo.getSex());
                self_sex.setTextColor(getResources().getColor(R.color.black_333));
            }else {
                sex = "男";
            }
            // Only a positive birthday counts as set; zero or negative leaves birth unset and the
            // label unchanged, so the user must pick a date before saving.
            if (mineInfo.getBirthDay()>0){
                birth = mineInfo.getBirthDay()+"";
                self_birthday.setText(getTime(new Date(mineInfo.getBirthDay())));
                self_birthday.setTextColor(getResources().getColor(R.color.black_333));
            }
            if (!TextUtils.isEmpty(mineInfo.getAvatar())){
                self_img.setImageResource(PortraitUtil.getPortiart(mineInfo.getAvatar()));
            }
        }

        back.setOnClickListener(this);
        confirm.setOnClickListener(this);

        self_sex.setOnClickListener(this);
        self_birthday.setOnClickListener(this);
        self_img.setOnClickListener(this);
        initSexPicker();
        initSelectTime();
        initSelectPortrait();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                String nick = self_nick.getText().toString();
                // Break leaves the switch without a request, so nothing is sent until both checks
                // pass.
                if (TextUtils.isEmpty(nick)){
                    UIHelper.showMsg(EditSelfActivity.this,"请填写名称");
                    break;
                }
                if (TextUtils.isEmpty(birth)){
                    UIHelper.showMsg(EditSelfActivity.this,"请选择生日");
                    break;
                }
                // The phone sent is MineInfo's, since the phone label is only shown and never
                // edited on this screen.
                Api.getApiService().saveMineInfo(nick,mineInfo.getCell(),sex,birth,portrait)
                        .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                        .subscribe(new BaseObserve<Void>(this) {
                            @Override
                            protected void handleSuccess(BaseBean<Void> baseBean) {
                                super.handleSuccess(baseBean);
                                // The screen closes only on an accepted save, showing the server's
                                // message first when it has one; a refusal keeps the form open.
                                if (baseBean.isSuccess()){
                                    if (!TextUtils.isEmpty(baseBean.getMessage())){
                                        UIHelper.showMsg(EditSelfActivity.this,baseBean.getMessage());
                                    }
                                    finish();
                                }
                            }
                        }.showLoading());
                break;
            case R.id.self_sex:
                sexPicker.show();
                break;
            case R.id.self_birthday:
                pvTime.show();
                break;
            case R.id.self_img:
                // Hides the info panel behind the portrait grid; the grid's click handler swaps
                // them back.
                linear_select_portrait.setVisibility(View.VISIBLE);
                linear_self_info.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 选择头像
     */
    private void initSelectPortrait() {
        select_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        List<PortraitItem> data = new ArrayList<>();
        data.add(new PortraitItem("1"));
        data.add(new PortraitItem("2"));
        data.add(new PortraitItem("3"));
        data.add(new PortraitItem("4"));
        data.add(new PortraitItem("5"));
        data.add(new PortraitItem("6"));
        data.add(new PortraitItem("7"));
        data.add(new PortraitItem("8"));
        SelectPortraitAdapter adapter = new SelectPortraitAdapter(this,data);
        select_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Grid position is zero-based, so the first image gives portrait "1" and the
                // eighth "8", matching the items added above.
                portrait = select_recycler.getChildAdapterPosition(v)+1+"";
                self_img.setImageResource(PortraitUtil.getPortiart(portrait));

                linear_select_portrait.setVisibility(View.GONE);
                linear_self_info.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Formats a date as year-month-day in the default locale and time zone, with a new formatter
     * made on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Builds the two-option sex picker; a pick updates both the sex field and its label.
     */
    private void initSexPicker(){
        List<String> listData = new ArrayList<>();
        listData.add("男");
        listData.add("女");
        sexPicker = new DayPickerView(this, listData);
        sexPicker.setCyclic(false);
        sexPicker.setCancelable(true);
        sexPicker.setOnTimeSelectListener(new DayPickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String option) {
                sex = option;
                self_sex.setText(sex);
                self_sex.setTextColor(getResources().getColor(R.color.black_333));
            }
        });
    }

    private void initSelectTime(){
        // Date picker for year, month and day, opened at today; the chosen date is stored in birth
        // as milliseconds and shown through getTime.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birth = date.getTime()+"";
                self_birthday.setText(getTime(date));
                self_birthday.setTextColor(getResources().getColor(R.color.black_333));
            }
        });
    }
}
