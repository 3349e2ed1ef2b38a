/*
 * Screen that creates a new bill or edits an existing one, depending on whether a bill arrived in
 * the intent under "data". The name, amount and due date are kept in the edit fields and in
 * billEndTime, which is set either from the passed bill or from the date picker. On confirm the
 * three values are checked in order, then sent to createBill or editBill. On a successful reply
 * the bill list is flagged for refresh and the screen closes. The amount field also drives a live
 * preview of the amount still to pay.
 */
package com.calteto.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteto.app.R;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.BillItem;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calteto.app.common.Api;
import com.calteto.app.common.UIHelper;
import com.calteto.app.fragment.BillFragment;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.RxSchedulers;
import com.calteto.app.widget.wheel.TimePickerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddBillActivity extends RxBaseActivity {

    @BindView(R.id.need_pay_amount)
    TextView need_pay_amount;//待还款
    @BindView(R.id.bill_name)
    EditText bill_name;//名称
    @BindView(R.id.bill_amount)
    EditText bill_amount;//待还金额
    @BindView(R.id.bill_time)
    TextView bill_time;// 账单日期

    private TimePickerView pvTime;//时间选择器
    private String billEndTime;//账单截至时间
    /**
     * Null when creating; when set, its id selects the edit request in confirm.
     */
    private BillItem billItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bill;
    }

    @Override
    protected void initView() {
        // Prefills the fields from the passed bill; the repayment date is treated as epoch
        // milliseconds by new Date(long) and shown in the same yyyy-MM-dd form the picker
        // produces, so billEndTime is valid without opening the picker.
        billItem = (BillItem) getIntent().getSerializableExtra("data");
        if (billItem != null) {
            bill_name.setText(billItem.getSiteName());
            bill_amount.setText(billItem.getMoney() + "");

            billEndTime=getTime(new Date(billItem.getRepaymentDate()));
            bill_time.setText(billEndTime);
            bill_time.setTextColor(getResources().getColor(R.color.black_333));
        }

        // Mirrors every edit of the amount into the preview; typing 12 shows "12.00", and clearing
        // the field shows "0.0".
        RxTextView.textChanges(bill_amount).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (!TextUtils.isEmpty(charSequence)) {
                    need_pay_amount.setText(charSequence + ".00");
                } else {
                    need_pay_amount.setText("0.0");
                }
            }
        });

        // The picker must exist before the click listener below can call show on it.
        initSelectTime();
        bill_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not cover the picker.
                hideSoftKeyboard(bill_time);
                pvTime.show();
            }
        });
    }

    @OnClick(R.id.imgTitleLeft)
    public void back() {
        finish();
    }

    @OnClick(R.id.tvTitleRight)
    public void confirm() {//确认创建或修改账单
        String name = bill_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UIHelper.showMsg(this, "请输入名称");
            return;
        }
        String money = bill_amount.getText().toString();
        if (TextUtils.isEmpty(money)) {
            UIHelper.showMsg(this, "请输入待还金额");
            return;
        }
        if (TextUtils.isEmpty(billEndTime)) {
            UIHelper.showMsg(this, "请输入截止日期");
            return;
        }
        // No bill passed in means a new bill; otherwise the passed bill's id is sent as a string
        // to update it.
        if(billItem==null){
            Api.getApiService().createBill(name, money, billEndTime)
                    .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                    .subscribe(new BaseObserve<Void>(this) {
                        @Override
                        protected void handleSuccess(BaseBean<Void> baseBean) {
                            super.handleSuccess(baseBean);
                            // The screen closes only when the server reports success; a reply that
                            // is not a success leaves the user on the screen to retry.
                            if (baseBean.isSuccess()) {
                                if (!TextUtils.isEmpty(baseBean.getMessage())) {
                                    UIHelper.showMsg(AddBillActivity.this, baseBean.getMessage());
                                }
                                // Static flag read by the bill list so it reloads when shown
                                // again.
                                BillFragment.needRefresh = true;//通知刷新账单列表
                                finish();
                            }
                        }

                        @Override
                        protected void handleError(BaseBean<Void> response) {
                            super.handleError(response);
                        }
                    }.showLoading());
        }else {
            Api.getApiService().editBill(billItem.getId()+"",name, money, billEndTime)
                    .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                    .subscribe(new BaseObserve<Void>(this) {
                        @Override
                        protected void handleSuccess(BaseBean<Void> baseBean) {
                            super.handleSuccess(baseBean);
                            if (baseBean.isSuccess()) {
                                if (!TextUtils.isEmpty(baseBean.getMessage())) {
                                    UIHelper.showMsg(AddBillActivity.this, baseBean.getMessage());
                                }
                                BillFragment.needRefresh = true;//通知刷新账单列表
                                finish();
                            }
                        }
                    }.showLoading());
        }

    }

    private void initSelectTime() {
        // The picker opens on today's date with cyclic wheels and can be dismissed without
        // choosing; a choice both stores the date for confirm and shows it in the darker text
        // colour.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                billEndTime=getTime(date);
                bill_time.setText(billEndTime);
                bill_time.setTextColor(getResources().getColor(R.color.black_333));
            }
        });
    }

    /**
     * Formats with the default locale and time zone; a new formatter is built on each call, since
     * SimpleDateFormat keeps mutable state.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the input method service is not available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
