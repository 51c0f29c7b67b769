/*
 * Holds six strings describing one account's display and payment details and can travel through
 * Java serialization; it only stores and returns values.
 */
package com.vallador.model;

import java.io.Serializable;

public class SetCurbExchangeBean implements Serializable {

    private String bankcardNum;

    /**
     * The field name is capitalized, and the setter assigns it without this because the parameter
     * realName differs in case and does not shadow it.
     */
    private String RealName;
    private String barcodeUrl;
    private String counter;
    private String nickName;
    private String headUrl;

    /**
     * Kept fixed so objects serialized earlier still deserialize while the fields stay compatible.
     */
    private static final long serialVersionUID = -8132969462088639624L;

    public String getBankcardNum() {
        return bankcardNum;
    }

    public void setBankcardNum(String bankcardNum) {
        this.bankcardNum = bankcardNum;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.barcodeUrl = barcodeUrl;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
