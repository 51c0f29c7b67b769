/*
 * Describes one area entry with an id, a display name, a parent id, a level and six numeric
 * values, annotated so that id, name and parentId map to columns id, name and pid of table area.
 * It can be built empty, from ids and a name, from ids, a name and three of the numbers, or from a
 * ValladorReceiptAddrBean. Both getPickerViewText and toString return the name as text.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;

@Table(name = "area")
public class AreaBean extends BaseItem {

    private String level;

    @Column(name = "id")
    private String id;


    @Column(name = "name")
    private String name;


    @Column(name = "pid")
    private String parentId;

    private double fw;
    private double fp;
    private double cp;
    private double ifw;
    private double ifp;
    private double icp;

    public AreaBean() {
    }

    /**
     * Takes id from the address bean's province and name from its name. The six numbers are copied
     * only when getCalc() is non-null; otherwise they stay 0.0. parentId and level stay null, and
     * a null addressBean throws NullPointerException.
     */
    public AreaBean(ValladorReceiptAddrBean addressBean) {

       this.id = addressBean.getProvince();
       this.name = addressBean.getName();

        if(null!= addressBean.getCalc()){
            this.fw = addressBean.getCalc().getFw();
            this.fp = addressBean.getCalc().getFp();
            this.cp = addressBean.getCalc().getCp();
            this.ifw = addressBean.getCalc().getIfw();
            this.ifp = addressBean.getCalc().getIfp();
            this.icp = addressBean.getCalc().getIcp();
        }

    }

    /**
     * Sets only fw, fp and cp; ifw, ifp and icp stay 0.0.
     */
    public AreaBean(String id, String name, String parentId, double fw, double fp, double cp) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.fw = fw;
        this.fp = fp;
        this.cp = cp;
    }

    /**
     * The argument order here is (id, parentId, name), unlike the six-argument constructor's (id,
     * name, parentId); because all three are Strings, swapped arguments still compile.
     */
    public AreaBean(String id, String parentId, String name) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public double getFw() {
        return fw;
    }

    public void setFw(double fw) {
        this.fw = fw;
    }

    public double getFp() {
        return fp;
    }

    public void setFp(double fp) {
        this.fp = fp;
    }

    public double getCp() {
        return cp;
    }

    public void setCp(double cp) {
        this.cp = cp;
    }

    public double getIfw() {
        return ifw;
    }

    public void setIfw(double ifw) {
        this.ifw = ifw;
    }

    public double getIfp() {
        return ifp;
    }

    public void setIfp(double ifp) {
        this.ifp = ifp;
    }

    public double getIcp() {
        return icp;
    }

    public void setIcp(double icp) {
        this.icp = icp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Concatenating with an empty string turns a null name into the text "null" instead of
     * returning null.
     */
    public String getPickerViewText() {
        return name + "";
    }

    @Override
    public String toString() {
        // Gives the same result as getPickerViewText, including "null" for an unset name.
        return name+ "";
    }
}
