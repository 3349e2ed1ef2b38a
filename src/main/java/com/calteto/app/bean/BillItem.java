/*
 * Serializable bill as listed by bill/list. money and repaymentDate arrive as numbers, while
 * bill/create and bill/edit take them back as strings, the date as yyyy-MM-dd.
 */
package com.calteto.app.bean;

import java.io.Serializable;

/**
 * One bill; passed to AddBillActivity as the "data" extra. repaymentDate is epoch milliseconds.
 */
public class BillItem implements Serializable {
    private long id;
    private String siteName;
    private long money;
    private long repaymentDate;

    public long getId() {
        return id;
    }

    public String getSiteName() {
        return siteName;
    }

    public long getMoney() {
        return money;
    }

    public long getRepaymentDate() {
        return repaymentDate;
    }
}
