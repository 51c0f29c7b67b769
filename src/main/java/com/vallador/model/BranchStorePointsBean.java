/*
 * Holds points, deposit and attr2 as doubles, each defaulting to 0.0.
 */
package com.vallador.model;

import java.io.Serializable;

public class BranchStorePointsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A double cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Sums of these values need rounding before display.
     */
    private double points;
    private double deposit;
    private double attr2;

    public double getPoints() {
        return points;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getAttr2() {
        return attr2;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setAttr2(double attr2) {
        this.attr2 = attr2;
    }
}
