/*
 * Describes one receipt address mapped to the vallador_receipt_addr table: contact and location
 * strings, a CalcBean, six double values, and several flags of mixed types. The first seven fields
 * are public and the rest private with accessors, so code may read or write those seven directly
 * without going through any method. Nothing here validates or links the values; each accessor
 * reads or writes its field as is.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;

@Table(name = "vallador_receipt_addr")
public class ValladorReceiptAddrBean implements Serializable {
    /**
     * id has a getter but no setter, so assigning it means writing the public field directly.
     */
    @Column(name = "id")
    public String id;
    @Column(name = "consignee")
    public String consignee;
    @Column(name = "phone")
    public String phone;
    /**
     * area has neither getter nor setter; it is reachable only as the public field.
     */
    @Column(name = "area")
    public String area;
    @Column(name = "areaName")
    public String areaName;
    @Column(name = "address")
    public String address;
    @Column(name = "defaultReceiver")
    public String defaultReceiver;
    @Column(name = "addressType")
    private String addressType;
    @Column(name = "street")
    private String street;
    @Column(name = "aId")
    private String aId;
    @Column(name = "province")
    private String province;
    @Column(name = "name")
    private String name;
    /**
     * The calc column holds a CalcBean object rather than a simple value.
     */
    @Column(name = "calc")
    private CalcBean calc;
    /**
     * cp, fp, fw, icp, ifp and ifw are primitive doubles, so they read 0.0 when never set and can
     * never be null.
     */
    @Column(name = "cp")
    private double cp;
    @Column(name = "fp")
    private double fp;
    @Column(name = "fw")
    private double fw;
    @Column(name = "icp")
    private double icp;
    @Column(name = "ifp")
    private double ifp;
    @Column(name = "ifw")
    private double ifw;
    @Column(name = "myCanEdit")
    private String myCanEdit;
    /**
     * enable is a Boolean that may be null; isEnable returns it as is, so unboxing it into a
     * boolean throws NullPointerException when unset.
     */
    @Column(name = "enable")
    private Boolean enable;
    /**
     * isValid is held as a String, not a boolean, so no boolean conversion happens here.
     */
    @Column(name = "isValid")
    private String isValid;
    /**
     * edit, unlike enable, is a primitive boolean and defaults to false.
     */
    @Column(name = "edit")
    private boolean edit;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDefaultReceiver() {
        return defaultReceiver;
    }

    public void setDefaultReceiver(String defaultReceiver) {
        this.defaultReceiver = defaultReceiver;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CalcBean getCalc() {
        return calc;
    }

    public void setCalc(CalcBean calc) {
        this.calc = calc;
    }

    public double getCp() {
        return cp;
    }

    public void setCp(double cp) {
        this.cp = cp;
    }

    public double getFp() {
        return fp;
    }

    public void setFp(double fp) {
        this.fp = fp;
    }

    public double getFw() {
        return fw;
    }

    public void setFw(double fw) {
        this.fw = fw;
    }

    public double getIcp() {
        return icp;
    }

    public void setIcp(double icp) {
        this.icp = icp;
    }

    public double getIfp() {
        return ifp;
    }

    public void setIfp(double ifp) {
        this.ifp = ifp;
    }

    public double getIfw() {
        return ifw;
    }

    public void setIfw(double ifw) {
        this.ifw = ifw;
    }

    public String getMyCanEdit() {
        return myCanEdit;
    }

    public void setMyCanEdit(String myCanEdit) {
        this.myCanEdit = myCanEdit;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public Boolean isEnable() {
        return enable;
    }

    /**
     * Writes the same aId field as setaId, so either spelling sets it.
     */
    public void setAId(String aId) {
        this.aId = aId;
    }
}
