/*
 * Gson model shared by the article/list and collection/list answers: a Page of ArticleItem, plus
 * hasNext, which tells whether another pageIndex holds more.
 */
package com.calteto.app.bean;

import java.util.List;

/**
 * A page of articles: {"data":{"hasNext":..,"data":[..]}}.
 */
public class IndexArticleData {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private boolean hasNext;
        private List<ArticleItem> data;

        public boolean isHasNext() {
            return hasNext;
        }

        public List<ArticleItem> getData() {
            return data;
        }
    }
}
