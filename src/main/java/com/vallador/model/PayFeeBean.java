/*
 * Groups three fee parts into one object that can be serialized: an untyped paid value, a
 * StandardBean with a level name and three doubles, and an UnpaidBean with the same three doubles
 * but no name. Nothing here derives the unpaid amounts from the standard ones; each part is set on
 * its own and is null until then.
 */
package com.vallador.model;

import java.io.Serializable;

public class PayFeeBean implements Serializable {
    /**
     * Typed as Object, so its shape is not fixed here; callers must cast it, and serializing the
     * bean needs this value to be serializable or null.
     */
    private Object paid;
    private StandardBean standard;
    private UnpaidBean unpaid;

    public Object getPaid() {
        return paid;
    }

    public void setPaid(Object paid) {
        this.paid = paid;
    }

    public StandardBean getStandard() {
        return standard;
    }

    public void setStandard(StandardBean standard) {
        this.standard = standard;
    }

    public UnpaidBean getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(UnpaidBean unpaid) {
        this.unpaid = unpaid;
    }

    /**
     * Holds points, deposit and attr2 as doubles that read 0.0 until set, next to the levelName
     * string.
     */
    public static class StandardBean implements Serializable {
        private String levelName;
        private double points;
        private double deposit;
        private double attr2;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public double getAttr2() {
            return attr2;
        }

        public void setAttr2(double attr2) {
            this.attr2 = attr2;
        }
    }

    /**
     * Has the same three amounts as StandardBean but is a separate type, so no conversion or
     * inheritance links the two.
     */
    public static class UnpaidBean implements Serializable {
        private double points;
        private double deposit;
        private double attr2;

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public double getAttr2() {
            return attr2;
        }

        public void setAttr2(double attr2) {
            this.attr2 = attr2;
        }
    }
}
