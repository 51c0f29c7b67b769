/*
 * Holds a list of item entries, each carrying summary figures and a series of dated values. The
 * outer object only wraps the list; each DataBean holds its own valuearr list, and each
 * ValuearrBean pairs an eventDate string with a value string. Nothing here parses dates, converts
 * rates or sorts the series, so valuearr keeps whatever order the caller stored.
 */
package com.vallador.model;

import java.util.List;

public class BasicFourItemsMainBoardBean {

    /**
     * Null until setData runs, so iteration needs a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The rates dayRate, weekRate and monthRate are Strings, while avgNum is a double and the
     * counts are ints, so comparing or averaging rates means parsing them first. Unset strings
     * read as null and unset numbers as 0.
     */
    public static class DataBean {

        private String systemname;
        private double avgNum;
        private String dayRate;
        private boolean hasTeam;
        private String itemId;
        private String itemName;
        private String monthRate;
        private int teamAcount;
        private int weekAll;
        private String weekRate;

        private List<ValuearrBean> valuearr;

        public String getSystemname() {
            return systemname;
        }

        public void setSystemname(String systemname) {
            this.systemname = systemname;
        }

        public double getAvgNum() {
            return avgNum;
        }

        public void setAvgNum(double avgNum) {
            this.avgNum = avgNum;
        }

        public String getDayRate() {
            return dayRate;
        }

        public void setDayRate(String dayRate) {
            this.dayRate = dayRate;
        }

        public boolean isHasTeam() {
            return hasTeam;
        }

        public void setHasTeam(boolean hasTeam) {
            this.hasTeam = hasTeam;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getMonthRate() {
            return monthRate;
        }

        public void setMonthRate(String monthRate) {
            this.monthRate = monthRate;
        }

        public int getTeamAcount() {
            return teamAcount;
        }

        public void setTeamAcount(int teamAcount) {
            this.teamAcount = teamAcount;
        }

        public int getWeekAll() {
            return weekAll;
        }

        public void setWeekAll(int weekAll) {
            this.weekAll = weekAll;
        }

        public String getWeekRate() {
            return weekRate;
        }

        public void setWeekRate(String weekRate) {
            this.weekRate = weekRate;
        }

        public List<ValuearrBean> getValuearr() {
            return valuearr;
        }

        public void setValuearr(List<ValuearrBean> valuearr) {
            this.valuearr = valuearr;
        }

        /**
         * Both fields are text: a value of "12.5" must be parsed before it can be summed or
         * plotted, and no format is enforced on eventDate.
         */
        public static class ValuearrBean {
            private String eventDate;
            private String value;

            public String getEventDate() {
                return eventDate;
            }

            public void setEventDate(String eventDate) {
                this.eventDate = eventDate;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
