/*
 * Carries one stadium's row data: name, images, city and street text, distance, lowest price,
 * booking flags, coordinates, sport type ids and star rating. Only id, name, distance and the two
 * booking flags can be set in code; the other fields get values only when the object is filled
 * from a response.
 */
package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * One stadium of a list, from getStadiumList and the collected stadiums. imgUrls holds
 * "|"-separated relative image paths and may have empty entries; distance is in metres.
 */
public class StadiumItemBean {
    private String id;
    private String stadiumName;
    private String imgUrls;
    private String cityCode;
    private String cityName;
    private String areaName;
    private String street;
    /**
     * Metres as a double; setDistance lets code replace the value the server computed.
     */
    private double distance;
    private double lowestPrice;
    /**
     * Both flags stay false when a response leaves them out, as they are primitive booleans.
     */
    private boolean cancelable;
    private boolean orderable;
    private double addressLat;
    private double addressLon;
    /**
     * Comma-separated, e.g. "1,3" names two sport types by their ids.
     */
    private String typeIds;
    /**
     * A double here, unlike the float star count of a single comment.
     */
    private double starNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStreet() {
        return street;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isOrderable() {
        return orderable;
    }

    public void setOrderable(boolean orderable) {
        this.orderable = orderable;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public double getAddressLon() {
        return addressLon;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public double getStarNum() {
        return starNum;
    }
}
