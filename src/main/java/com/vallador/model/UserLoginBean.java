/*
 * Holds TPK and token strings, a pay int, a dist string, the user, the default receiver, the
 * store, the common address, and the microComplete, mainFlag and starLevel strings. Every member
 * is a plain getter or setter with no checks.
 */
package com.vallador.model;

public class UserLoginBean {

    private String TPK;
    private ValladorReceiptAddrBean defaultReceiver;
    /**
     * Unlike the other fields, store is public, so it can be read or replaced directly as well as
     * through getStore and setStore.
     */
    public NewStoreApplyProcessBean.EntityBean store;
    /**
     * pay is a primitive int and reads 0 when it was never set.
     */
    private int pay;
    private String dist;
    private String token;
    private ValladorUserBean user;
    private String microComplete;//是否填写微商资料
    private CommonAddress commonAddress;//常用地址数据
    private String mainFlag; //总公司标识
    private String starLevel;

    public String getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getTPK() {
        return TPK;
    }

    public void setTPK(String TPK) {
        this.TPK = TPK;
    }

    /**
     * Each object getter returns the stored reference or null; none creates a default.
     */
    public ValladorReceiptAddrBean getDefaultReceiver() {
        return defaultReceiver;
    }

    public void setDefaultReceiver(ValladorReceiptAddrBean defaultReceiver) {
        this.defaultReceiver = defaultReceiver;
    }

    public NewStoreApplyProcessBean.EntityBean getStore() {
        return store;
    }

    public void setStore(NewStoreApplyProcessBean.EntityBean store) {
        this.store = store;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ValladorUserBean getUser() {
        return user;
    }

    public void setUser(ValladorUserBean user) {
        this.user = user;
    }

    public String getMicroComplete() {
        return microComplete;
    }

    /**
     * microComplete and mainFlag are Strings, not booleans, so callers must compare their values
     * as text.
     */
    public void setMicroComplete(String microComplete) {
        this.microComplete = microComplete;
    }

    public CommonAddress getCommonAddress() {
        return commonAddress;
    }

    public void setCommonAddress(CommonAddress commonAddress) {
        this.commonAddress = commonAddress;
    }
}
