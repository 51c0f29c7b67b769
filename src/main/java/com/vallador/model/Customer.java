/*
 * Customer record tied to the vallador_customer table through @Table, with @Column on each
 * persisted field naming a column that matches the field name. It extends GroupListItem and adds
 * plain getters and setters, so every value is stored and returned as given. Two fields, cares and
 * health, have no @Column and carry nested objects instead of column values.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Table(name = "vallador_customer")
public class Customer extends GroupListItem implements Serializable {
    /**
     * Fixed at 1L, so a serialized Customer stays readable across builds as long as the fields
     * remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is a String, set through setId, and nothing here generates it.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "customerUserName")
    private String customerUserName;
    /**
     * The only Date field; the other annotated columns here are strings.
     */
    @Column(name = "latelyLead")
    private Date latelyLead;
    /**
     * Kept as a free String; nothing here restricts it to a fixed set of states.
     */
    @Column(name = "customerState")
    private String customerState;
    private List<Care> cares;
    /**
     * Contact and profile fields from here on are Strings mapped one to one to columns of the same
     * name.
     */
    @Column(name = "customerPhone")
    private String customerPhone;
    @Column(name = "customerWx")
    private String customerWx;
    @Column(name = "customerSlq")
    private String customerSlq;
    @Column(name = "customerLcts")
    private String customerLcts;
    @Column(name = "customerJqsj")
    private String customerJqsj;
    @Column(name = "customerAddr")
    private String customerAddr;
    @Column(name = "customerSex")
    private String customerSex;
    @Column(name = "customerLike")
    private String customerLike;
    @Column(name = "customerPpxg")
    private String customerPpxg;
    @Column(name = "customerSource")
    private String customerSource;
    @Column(name = "customerRelation")
    private String customerRelation;
    @Column(name = "customerMarsta")
    private String customerMarsta;
    @Column(name = "customerFamily")
    private String customerFamily;
    @Column(name = "customerWork")
    private String customerWork;
    @Column(name = "customerTarget")
    private String customerTarget;
    @Column(name = "customerGl")
    private String customerGl;
    @Column(name = "customerDesc")
    private String customerDesc;
    private Health health;
    /**
     * Last annotated column; its column name matches the field name like every other here.
     */
    @Column(name = "customerDealerId")
    private String customerDealerId;

    public String getId() {
        return id;
    }

    public String getCustomerUserName() {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName) {
        this.customerUserName = customerUserName;
    }

    public Date getLatelyLead() {
        return latelyLead;
    }

    public String getCustomerState() {
        return customerState;
    }

    /**
     * Returns the held reference, not a copy, so callers that change the list change this
     * customer's cares.
     */
    public List<Care> getCares() {
        return cares;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerWx() {
        return customerWx;
    }

    public String getCustomerSlq() {
        return customerSlq;
    }

    public String getCustomerLcts() {
        return customerLcts;
    }

    public String getCustomerJqsj() {
        return customerJqsj;
    }

    public String getCustomerAddr() {
        return customerAddr;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public String getCustomerLike() {
        return customerLike;
    }

    public String getCustomerPpxg() {
        return customerPpxg;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public String getCustomerRelation() {
        return customerRelation;
    }

    public String getCustomerMarsta() {
        return customerMarsta;
    }

    public String getCustomerFamily() {
        return customerFamily;
    }

    public String getCustomerWork() {
        return customerWork;
    }

    public String getCustomerTarget() {
        return customerTarget;
    }

    public String getCustomerGl() {
        return customerGl;
    }

    public String getCustomerDesc() {
        return customerDesc;
    }

    public Health getHealth() {
        return health;
    }

    public String getCustomerDealerId() {
        return customerDealerId;
    }

    /**
     * Stores the id exactly as given; a null or empty id is not rejected here.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's Date object, so changing it later changes this field too.
     */
    public void setLatelyLead(Date latelyLead) {
        this.latelyLead = latelyLead;
    }

    public void setCustomerState(String customerState) {
        this.customerState = customerState;
    }

    /**
     * Stores the list reference passed in, so later edits to that list show through getCares.
     */
    public void setCares(List<Care> cares) {
        this.cares = cares;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setCustomerWx(String customerWx) {
        this.customerWx = customerWx;
    }

    public void setCustomerSlq(String customerSlq) {
        this.customerSlq = customerSlq;
    }

    public void setCustomerLcts(String customerLcts) {
        this.customerLcts = customerLcts;
    }

    public void setCustomerJqsj(String customerJqsj) {
        this.customerJqsj = customerJqsj;
    }

    public void setCustomerAddr(String customerAddr) {
        this.customerAddr = customerAddr;
    }

    public void setCustomerSex(String customerSex) {
        this.customerSex = customerSex;
    }

    public void setCustomerLike(String customerLike) {
        this.customerLike = customerLike;
    }

    public void setCustomerPpxg(String customerPpxg) {
        this.customerPpxg = customerPpxg;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
    }

    public void setCustomerRelation(String customerRelation) {
        this.customerRelation = customerRelation;
    }

    public void setCustomerMarsta(String customerMarsta) {
        this.customerMarsta = customerMarsta;
    }

    public void setCustomerFamily(String customerFamily) {
        this.customerFamily = customerFamily;
    }

    public void setCustomerWork(String customerWork) {
        this.customerWork = customerWork;
    }

    public void setCustomerTarget(String customerTarget) {
        this.customerTarget = customerTarget;
    }

    public void setCustomerGl(String customerGl) {
        this.customerGl = customerGl;
    }

    public void setCustomerDesc(String customerDesc) {
        this.customerDesc = customerDesc;
    }

    /**
     * Any Health value, including null, is stored as is.
     */
    public void setHealth(Health health) {
        this.health = health;
    }

    /**
     * The last setter; like the others it performs no validation or conversion.
     */
    public void setCustomerDealerId(String customerDealerId) {
        this.customerDealerId = customerDealerId;
    }
}
