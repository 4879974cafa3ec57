package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * The number of stadiums in one city, with the city's code and name, from getStadiumCount.
 */
public class CityStadiumCountInfo {
    private int count;
    private String cityCode;
    private String cityName;

    public CityStadiumCountInfo() {
    }

    public CityStadiumCountInfo(int count, String cityCode, String cityName) {
        this.count = count;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public int getCount() {
        return count;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
