package com.quaderia.bookstadium.features.home.bean.remotebean;

import com.google.gson.annotations.SerializedName;

/**
 * A news item of one stadium, from getOfficeNews. Type 0 is news, 1 an announcement, 2 a policy.
 */
public class StadiumNewsBean {
    private String id;
    private String title;
    @SerializedName(value = "updateDate", alternate = {"time"})
    private String time;
    private int type;
    /**
     * Kept on the device, never sent: -1 not looked up yet, 0 unread, 1 read.
     */
    private int hasRead = -1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }
}
