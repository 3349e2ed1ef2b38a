/*
 * Serializable profile from mine/info. mine/save takes every field back as a String: birthDay as
 * its epoch milliseconds in text, and avatar as its code.
 */
package com.calteto.app.bean;

import java.io.Serializable;

/**
 * The user's profile; passed to EditSelfActivity as the "data" extra. avatar is a code "1".."8",
 * birthDay epoch milliseconds.
 */
public class MineInfo implements Serializable {
    private String nick;
    /**
     * The same phone field that sendCapture and login take as cell.
     */
    private String cell;
    private String sex;
    private String avatar;
    private long birthDay;

    public String getNick() {
        return nick;
    }

    public String getCell() {
        return cell;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBirthDay() {
        return birthDay;
    }
}
