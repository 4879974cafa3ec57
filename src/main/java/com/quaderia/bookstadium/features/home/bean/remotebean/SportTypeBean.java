/*
 * Holds a sport type's id, display name, image address and sort position; only id and typeName
 * have setters, so the rest come from the response.
 */
package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * A sport type, from getStadiumType. Lists show types by ascending sortIndex.
 */
public class SportTypeBean {
    private String id;
    private String typeName;
    private String imgUrl;
    /**
     * Stays 0 when a response omits it.
     */
    private int sortIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getSortIndex() {
        return sortIndex;
    }
}
