package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * The full record of one stadium, from getStadiumDetail. imgUrls holds "|"-separated relative
 * image paths, typeIds comma-separated sport type ids, distance metres from the position sent.
 */
public class StadiumDetailBean {
    private String id;
    private String stadiumName;
    private String imgUrls;
    private double starNum;
    private double lowestPrice;
    private String openPeriod;
    private String beneficialDescription;
    private double distance;
    private boolean collected;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String street;
    private double addressLat;
    private double addressLon;
    private String typeIds;
    private String phone;
    private boolean cancelable;
    private int refundHour;
    private String synopsis;
    private boolean orderable;
    private int supportPayType;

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

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public double getStarNum() {
        return starNum;
    }

    public void setStarNum(double starNum) {
        this.starNum = starNum;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getOpenPeriod() {
        return openPeriod;
    }

    public void setOpenPeriod(String openPeriod) {
        this.openPeriod = openPeriod;
    }

    public String getBeneficialDescription() {
        return beneficialDescription;
    }

    public void setBeneficialDescription(String beneficialDescription) {
        this.beneficialDescription = beneficialDescription;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(double addressLat) {
        this.addressLat = addressLat;
    }

    public double getAddressLon() {
        return addressLon;
    }

    public void setAddressLon(double addressLon) {
        this.addressLon = addressLon;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public void setTypeIds(String typeIds) {
        this.typeIds = typeIds;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public int getRefundHour() {
        return refundHour;
    }

    public void setRefundHour(int refundHour) {
        this.refundHour = refundHour;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public boolean isOrderable() {
        return orderable;
    }

    public void setOrderable(boolean orderable) {
        this.orderable = orderable;
    }

    public int getSupportPayType() {
        return supportPayType;
    }

    public void setSupportPayType(int supportPayType) {
        this.supportPayType = supportPayType;
    }
}
