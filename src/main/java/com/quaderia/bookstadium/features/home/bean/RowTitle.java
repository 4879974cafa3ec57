package com.quaderia.bookstadium.features.home.bean;

/**
 * A column header of the booking grid (its top row): one ground.
 */
public class RowTitle {
    private String groundName;
    private String groundId;

    public RowTitle(String groundName, String groundId) {
        this.groundName = groundName;
        this.groundId = groundId;
    }

    public String getGroundName() {
        return groundName;
    }

    public void setGroundName(String groundName) {
        this.groundName = groundName;
    }

    public String getGroundId() {
        return groundId;
    }
}
