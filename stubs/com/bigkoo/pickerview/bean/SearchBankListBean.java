// Stand-in for the app-made bean that its patched copy of Android-PickerView (com.bigkoo.pickerview) carried: one
// bank branch from account/2.9.138/queryBankList, listed in the bank picker by its name.
package com.bigkoo.pickerview.bean;

public class SearchBankListBean {

    private String bankName;
    private String bankLinenumbers;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLinenumbers() {
        return bankLinenumbers;
    }

    public void setBankLinenumbers(String bankLinenumbers) {
        this.bankLinenumbers = bankLinenumbers;
    }

    /** The picker shows each item by its text. */
    @Override
    public String toString() {
        return bankName;
    }
}
