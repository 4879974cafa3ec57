package com.quaderia.bookstadium.features.home.bean.remotebean;

import com.quaderia.bookstadium.features.user.bean.User;

/**
 * One comment on a stadium, from the stadium's getCommentList.
 */
public class MarkItemBean {
    private String id;
    /**
     * The reviewer; the phone is shown as the name, and a null icon URL gets a default image.
     */
    private User user;
    private float starNum;
    private String createDate;
    private String comment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public float getStarNum() {
        return starNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getComment() {
        return comment;
    }
}
