/*
 * Serializable article model that Gson fills from the article and collection list answers. Only
 * praised and collected can be changed, so a screen can flip its like and bookmark state in place.
 */
package com.calteto.app.bean;

import java.io.Serializable;

/**
 * One article; passed to ArticleDetailActivity as the "data" extra.
 */
public class ArticleItem implements Serializable {
    /**
     * Api's collection and praise calls take this id as a String, but its comment calls take it as
     * an int.
     */
    private int articleId;
    private String title;
    private String subTitle;
    private String content;
    private String imageUrl;
    private String nick;
    private String avatar;
    /**
     * Kept as the text the server sends; nothing here parses it.
     */
    private String publishAt;
    /**
     * Counts as received; setPraised and setCollected leave them unchanged.
     */
    private int praiseTimes;
    private int commentTimes;
    private boolean praised;
    private boolean collected;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public int getPraiseTimes() {
        return praiseTimes;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
