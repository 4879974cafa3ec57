package com.quaderia.bookstadium.features.home.bean;

/**
 * A row header of the booking grid (its left column): one time slot.
 */
public class ColTitle {
    private String timeInterval;
    private String id;

    public ColTitle(String timeInterval, String id) {
        this.timeInterval = timeInterval;
        this.id = id;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
