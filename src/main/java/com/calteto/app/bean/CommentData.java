/*
 * Gson model for the data of the comment/list answer: a Page holding one page of CommentItem and
 * whether more pages follow.
 */
package com.calteto.app.bean;

import java.util.List;

/**
 * A page of comments: {"data":{"hasNext":..,"data":[..]}}.
 */
public class CommentData {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private boolean hasNext;
        private List<CommentItem> data;

        public boolean isHasNext() {
            return hasNext;
        }

        public List<CommentItem> getData() {
            return data;
        }
    }
}
