package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * An activity or match event of a stadium, from getActivityList (a page of them) and
 * getActivityDetail. Type "1" is a match event, "2" another activity and "3" a mass sports
 * activity.
 */
public class ActivityBean {
    private String id;
    private String title;
    private String type;
    private String time;
    /**
     * Number of participants, sent as text or as a number; shown as it is.
     */
    private String joinPersons;
    private String officeName;
    private String detail;
    private String hostUnit;
    private String joinUnit;
    private String coachUnit;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJoinPersons() {
        return joinPersons;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getDetail() {
        return detail;
    }

    public String getHostUnit() {
        return hostUnit;
    }

    public String getJoinUnit() {
        return joinUnit;
    }

    public String getCoachUnit() {
        return coachUnit;
    }
}
