/*
 * Gson model for the data of the bill/list answer: a Page holding one page of BillItem and whether
 * more pages follow.
 */
package com.calteto.app.bean;

import java.util.List;

/**
 * A page of bills: {"data":{"hasNext":..,"data":[..]}}.
 */
public class BillData {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private boolean hasNext;
        private List<BillItem> data;

        public boolean isHasNext() {
            return hasNext;
        }

        public List<BillItem> getData() {
            return data;
        }
    }
}
