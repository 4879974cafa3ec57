package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * A city, or a district of a city, from getAreaList. The code is kept as text ("440100").
 */
public class CityBean {
    private String id;
    private String code;
    private String name;
    /**
     * Level of the area: 3 for a city, 4 for a district.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
