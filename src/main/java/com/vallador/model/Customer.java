package com.vallador.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Customer extends GroupListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String customerUserName;
    private Date latelyLead;
    private String customerState;
    private List<Care> cares;
    private String customerPhone;
    private String customerWx;
    private String customerSlq;
    private String customerLcts;
    private String customerJqsj;
    private String customerAddr;
    private String customerSex;
    private String customerLike;
    private String customerPpxg;
    private String customerSource;
    private String customerRelation;
    private String customerMarsta;
    private String customerFamily;
    private String customerWork;
    private String customerTarget;
    private String customerGl;
    private String customerDesc;
    private Health health;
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
}
