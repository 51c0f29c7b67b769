/*
 * Holds one customer record: identifiers for the record and its dealer, contact and personal
 * details, free-text profile strings, two nullable Integer values, a Date, a Health object and a
 * list of Care entries. There is no constructor, so every field starts null. Each property is set
 * and read on its own, and nothing keeps the dealer id, code and name in agreement.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class MyCustomer implements Serializable {
    /**
     * Record identifier as text; null until setId is called.
     */
    private String id;
    /**
     * Dealer id, code and name are three separate strings, and changing one through its setter
     * leaves the other two as they were.
     */
    private String customerDealerId;
    private String customerDealerCode;
    private String customerDealerName;
    /**
     * Contact strings such as the phone are stored verbatim, with no format or length enforced.
     */
    private String customerUserName;
    private String customerPhone;
    private String customerWx;
    private String customerSex;
    private String customerAddr;
    private String customerLike;
    private String customerPpxg;
    private String customerSource;
    private String customerRelation;
    private String customerMarsta;
    private String customerFamily;
    private String customerWork;
    private String customerState;
    private String customerTarget;
    private String customerGl;
    /**
     * Free text with no length limit imposed here.
     */
    private String customerDesc;
    /**
     * Integer rather than int, so null means not set, and unboxing a null value into an int throws
     * NullPointerException. The same applies to customerLcts.
     */
    private Integer customerSlq;
    private Integer customerLcts;
    /**
     * A mutable Date held by reference: setCustomerJqsj stores the caller's object and the getter
     * returns that same object, so a change made through either side changes the stored value.
     */
    private Date customerJqsj;
    /**
     * Held by reference and null until setHealth is called.
     */
    private Health health;
    /**
     * Declared as ArrayList. setCares keeps the given list itself, so later adds or removes by the
     * caller show through getCares, and null is distinct from an empty list.
     */
    private ArrayList<Care> cares;

    public String getCustomerUserName() {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName) {
        this.customerUserName = customerUserName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerWx() {
        return customerWx;
    }

    public void setCustomerWx(String customerWx) {
        this.customerWx = customerWx;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(String customerSex) {
        this.customerSex = customerSex;
    }

    public String getCustomerAddr() {
        return customerAddr;
    }

    public void setCustomerAddr(String customerAddr) {
        this.customerAddr = customerAddr;
    }

    public String getCustomerLike() {
        return customerLike;
    }

    public void setCustomerLike(String customerLike) {
        this.customerLike = customerLike;
    }

    public String getCustomerPpxg() {
        return customerPpxg;
    }

    public void setCustomerPpxg(String customerPpxg) {
        this.customerPpxg = customerPpxg;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
    }

    public String getCustomerRelation() {
        return customerRelation;
    }

    public void setCustomerRelation(String customerRelation) {
        this.customerRelation = customerRelation;
    }

    public String getCustomerMarsta() {
        return customerMarsta;
    }

    public void setCustomerMarsta(String customerMarsta) {
        this.customerMarsta = customerMarsta;
    }

    public String getCustomerFamily() {
        return customerFamily;
    }

    public void setCustomerFamily(String customerFamily) {
        this.customerFamily = customerFamily;
    }

    public String getCustomerWork() {
        return customerWork;
    }

    public void setCustomerWork(String customerWork) {
        this.customerWork = customerWork;
    }

    public String getCustomerState() {
        return customerState;
    }

    public void setCustomerState(String customerState) {
        this.customerState = customerState;
    }

    public String getCustomerTarget() {
        return customerTarget;
    }

    public void setCustomerTarget(String customerTarget) {
        this.customerTarget = customerTarget;
    }

    public String getCustomerGl() {
        return customerGl;
    }

    public void setCustomerGl(String customerGl) {
        this.customerGl = customerGl;
    }

    public String getCustomerDesc() {
        return customerDesc;
    }

    public void setCustomerDesc(String customerDesc) {
        this.customerDesc = customerDesc;
    }

    public Integer getCustomerSlq() {
        return customerSlq;
    }

    /**
     * Accepts null, which clears the value; an int argument is boxed automatically.
     */
    public void setCustomerSlq(Integer customerSlq) {
        this.customerSlq = customerSlq;
    }

    public Integer getCustomerLcts() {
        return customerLcts;
    }

    public void setCustomerLcts(Integer customerLcts) {
        this.customerLcts = customerLcts;
    }

    public Date getCustomerJqsj() {
        return customerJqsj;
    }

    public void setCustomerJqsj(Date customerJqsj) {
        this.customerJqsj = customerJqsj;
    }

    public Health getHealth() {
        return health;
    }

    /**
     * Stores the given Health reference as is; passing null clears it.
     */
    public void setHealth(Health health) {
        this.health = health;
    }

    public ArrayList<Care> getCares() {
        return cares;
    }

    public void setCares(ArrayList<Care> cares) {
        this.cares = cares;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerDealerId() {
        return customerDealerId;
    }

    public void setCustomerDealerId(String customerDealerId) {
        this.customerDealerId = customerDealerId;
    }

    public String getCustomerDealerCode() {
        return customerDealerCode;
    }

    public void setCustomerDealerCode(String customerDealerCode) {
        this.customerDealerCode = customerDealerCode;
    }

    public String getCustomerDealerName() {
        return customerDealerName;
    }

    public void setCustomerDealerName(String customerDealerName) {
        this.customerDealerName = customerDealerName;
    }
}
