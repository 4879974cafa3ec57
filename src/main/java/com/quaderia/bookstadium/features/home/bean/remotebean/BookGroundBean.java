package com.quaderia.bookstadium.features.home.bean.remotebean;

import java.util.List;

/**
 * The booking grid of one stadium, sport type and date, from getSession.
 */
public class BookGroundBean {
    /**
     * Every ground of the sport type at the stadium; null or empty when the stadium takes no
     * bookings for it.
     */
    private List<GroundBean> list;

    public List<GroundBean> getList() {
        return list;
    }

    public void setList(List<GroundBean> list) {
        this.list = list;
    }

    /**
     * One ground with its slots of the requested day.
     */
    public static class GroundBean {
        private String groundId;
        private String groundName;
        /**
         * The day of every slot of this ground, "yyyy-MM-dd".
         */
        private String date;
        private String typeId;
        /**
         * The ground's slots of that day, by start time.
         */
        private List<GroundTimeIntervalBean> list;

        public String getGroundId() {
            return groundId;
        }

        public void setGroundId(String groundId) {
            this.groundId = groundId;
        }

        public String getGroundName() {
            return groundName;
        }

        public void setGroundName(String groundName) {
            this.groundName = groundName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public List<GroundTimeIntervalBean> getList() {
            return list;
        }

        public void setList(List<GroundTimeIntervalBean> list) {
            this.list = list;
        }
    }

    /**
     * One bookable slot of a ground.
     */
    public static class GroundTimeIntervalBean {
        /**
         * Session id, sent when the slot is booked.
         */
        private String id;
        /**
         * Display text of the slot, e.g. "08:00-09:00".
         */
        private String timeInterval;
        /**
         * Zero-padded "HH:mm", so that times compare as strings.
         */
        private String startTime;
        /**
         * Zero-padded "HH:mm".
         */
        private String endTime;
        private double price;
        /**
         * 0 free, 2 booked by the requesting user, anything else unavailable.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
