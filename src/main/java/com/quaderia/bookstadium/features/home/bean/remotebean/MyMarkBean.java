/*
 * Plain data holder for one rating record: update date, comment text, stadium name and a
 * pipe-separated string of stadium image URLs, of which only the first is exposed.
 */
package com.quaderia.bookstadium.features.home.bean.remotebean;

import android.text.TextUtils;

//我的评分的实体类
public class MyMarkBean {
    private String updateDate;
    private String comment;
    private String stadiumName;
    private String stadiumImgUrls;

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    /**
     * Returns the text before the first '|'. For example, "a.jpg|b.jpg" gives "a.jpg", and null or
     * empty stored text gives "".
     */
    public String getImgUrl() {
        if(TextUtils.isEmpty(stadiumImgUrls)) {
            return "";
        } else {
            return stadiumImgUrls.split("\\|")[0];
        }

    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
