/*
 * Holds a receiver address list together with two int count limits, one for common and one for
 * backup addresses, and both limits read 0 until set.
 */
package com.vallador.model;

import java.util.ArrayList;
import java.util.List;

public class ValladorReceiptAddressList {

    private int commonlyAddressCntLimit;
    private int backupAddressCntLimit;


    public List<ValladorReceiptAddrBean> receiverList ;

    /**
     * Creates and stores an empty ArrayList when the list is null, so this getter never returns
     * null. Code that reads the public field directly bypasses this and can still see null.
     */
    public List<ValladorReceiptAddrBean> getReceiverList() {
        if(receiverList==null) receiverList=new ArrayList<>();
        return receiverList;
    }

    public void setReceiverList(List<ValladorReceiptAddrBean> receiverList) {
        this.receiverList = receiverList;
    }

    public int getCommonlyAddressCntLimit() {
        return commonlyAddressCntLimit;
    }

    public void setCommonlyAddressCntLimit(int commonlyAddressCntLimit) {
        this.commonlyAddressCntLimit = commonlyAddressCntLimit;
    }

    public int getBackupAddressCntLimit() {
        return backupAddressCntLimit;
    }

    public void setBackupAddressCntLimit(int backupAddressCntLimit) {
        this.backupAddressCntLimit = backupAddressCntLimit;
    }
}
