package com.quaderia.bookstadium.features.home.bean;

/**
 * One cell of the booking grid: a session of one ground in one time slot. Built in code from
 * BookGroundBean, never parsed. Cells are told apart by identity (equals is not overridden), so a
 * selected cell is found again only as the same object.
 */
public class Cell {
    private double price;
    /**
     * -2 a placeholder that cannot be booked, -1 unavailable, 0 free, 1 selected on this screen,
     * 2 already booked by the user.
     */
    private int bookStatus;
    /**
     * Session id, sent when the cell is booked.
     */
    private String id;
    private String groundName;
    private String timeInterval;
    /**
     * The day of the session, "yyyy-MM-dd", taken from its ground.
     */
    private String date;

    public Cell(double price, int bookStatus, String id, String groundName, String timeInterval) {
        this.price = price;
        this.bookStatus = bookStatus;
        this.id = id;
        this.groundName = groundName;
        this.timeInterval = timeInterval;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroundName() {
        return groundName;
    }

    public void setGroundName(String groundName) {
        this.groundName = groundName;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
