package com.quaderia.bookstadium.features.home.bean.remotebean;

import com.quaderia.bookstadium.features.order.StadiumBean;

/**
 * The order that addOrder has just created. Status 0 is unpaid; status 1 means already paid, as
 * for an order that costs nothing.
 */
public class CommitOrderBean {
    private String id;
    private String orderNo;
    private int status;
    private double totalPrice;
    private String bookDate;
    /**
     * The stadium of the order; its supportPayType tells which pay channels it takes.
     */
    private StadiumBean stadium;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public StadiumBean getStadium() {
        return stadium;
    }

    public void setStadium(StadiumBean stadium) {
        this.stadium = stadium;
    }
}
