package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * One bookable day of a sport type at a stadium, with its number of free sessions, from
 * getSessionCount.
 */
public class GroundInfoBean {
    public GroundInfoBean() {
    }

    private String stadiumId;
    private String typeId;
    /**
     * "yyyy-MM-dd".
     */
    private String date;
    /**
     * Display text of the weekday, e.g. "周二".
     */
    private String dayOfWeek;
    /**
     * Free sessions of that day.
     */
    private int count;

    public String getStadiumId() {
        return stadiumId;
    }

    public void setStadiumId(String stadiumId) {
        this.stadiumId = stadiumId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getCount() {
        return count;
    }
}
