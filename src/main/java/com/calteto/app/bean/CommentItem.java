/*
 * One entry from comment/list: the author's nick and avatar, the text, and createdAt, read as a
 * long.
 */
package com.calteto.app.bean;

/**
 * One comment; createdAt is epoch milliseconds.
 */
public class CommentItem {
    private String nick;
    private String avatar;
    private String content;
    private long createdAt;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
