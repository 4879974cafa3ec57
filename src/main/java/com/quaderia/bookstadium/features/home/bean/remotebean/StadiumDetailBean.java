package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * The full record of one stadium, from getStadiumDetail: a list row with its hours, offers, phone,
 * refund and pay rules, description and whether the user collected it. typeIds holds comma-separated
 * sport type ids; distance is metres from the position sent.
 */
public class StadiumDetailBean extends StadiumItemBean {
    private String openPeriod;
    private String beneficialDescription;
    private boolean collected;
    private String phone;
    private int refundHour;
    private String synopsis;
    private int supportPayType;

    public String getOpenPeriod() {
        return openPeriod;
    }

    public String getBeneficialDescription() {
        return beneficialDescription;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getSupportPayType() {
        return supportPayType;
    }

    public void setSupportPayType(int supportPayType) {
        this.supportPayType = supportPayType;
    }
}
