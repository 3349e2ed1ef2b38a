/*
 * Binds each BillItem to an item_bill row. It shows the site name, the amount with a "¥" prefix
 * and a literal ".00" suffix, and the repayment date as yyyy-MM-dd.
 */
package com.calteto.app.adapter;

import android.content.Context;

import com.calteto.app.R;
import com.calteto.app.base.BaseAdapter;
import com.calteto.app.base.BaseHolder;
import com.calteto.app.bean.BillItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 账单分页适配器
 */

public class BillAdapter extends BaseAdapter<BillItem> {
    public BillAdapter(Context context, List<BillItem> datas) {
        super(context, R.layout.item_bill, datas);
    }

    @Override
    public void convert(BaseHolder holder, BillItem billItem, int position) {
        holder.setText(R.id.site_name, billItem.getSiteName());

        // The ".00" is appended as text, so an amount of 120 shows as "¥120.00".
        holder.setText(R.id.bill_money, "¥" + billItem.getMoney() + ".00");

        holder.setText(R.id.end_time, getTime(new Date(billItem.getRepaymentDate())));
    }

    public static String getTime(Date date) {
        // Builds a new formatter on each call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
