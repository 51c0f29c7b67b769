/*
 * Model of a list of rewards. Each DatasBean has a name, two description strings, a price, a count
 * with its unit, and an end time. The numeric fields are primitives, so missing values read as 0
 * rather than null. Both classes are Serializable with fixed serialVersionUIDs.
 */
package com.vallador.activity.experience.model;

import java.io.Serializable;
import java.util.List;

public class ExperienceRewardBean implements Serializable {
    private static final long serialVersionUID = 460285749266958802L;

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1939451615483491047L;

        private String name;
        private String desc;
        private String activeDesc;
        /**
         * A double, so a value such as 0.1 is stored as binary floating point. Round it when
         * showing or summing prices.
         */
        private double price;
        /**
         * An int that defaults to 0 and has no range check in its setter.
         */
        private int count;
        private String unit;
        /**
         * A long that reads 0 when unset. Its unit is whatever the producer of the data used.
         */
        private long endTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getActiveDesc() {
            return activeDesc;
        }

        public void setActiveDesc(String activeDesc) {
            this.activeDesc = activeDesc;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
