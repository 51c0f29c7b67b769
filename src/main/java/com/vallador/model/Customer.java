package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Table(name = "vallador_customer")
public class Customer extends GroupListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "id")
    private String id;
    @Column(name = "customerUserName")
    private String customerUserName;
    @Column(name = "latelyLead")
    private Date latelyLead;
    @Column(name = "customerState")
    private String customerState;
    private List<Care> cares;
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
