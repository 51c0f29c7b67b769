/*
 * Collects a member's personal, banking and delivery details in one bean, with a nested
 * ValladorMciroBean and a list of nested BankcardsBean entries. Every property has a plain setter
 * and no cross-checks. Pairs such as area and areaFullname, or address and the consignee fields,
 * stay consistent only if whoever fills them keeps them so.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class MemberInfoDetailBean implements Serializable {
    private String realname;
    private String identityNumber;
    private String linkagePhone;
    /**
     * A nested object that is null until set, so callers must check it before reading anything
     * from it.
     */
    private ValladorMciroBean mcirolevel;
    /**
     * A primitive boolean, so an unset value reads as false.
     */
    private boolean lockAddressPermission;
    /**
     * Held by reference: setBankcards stores the caller's list and getBankcards returns that same
     * list, so edits through either are shared. It is null until set, which is not the same as an
     * empty list.
     */
    private List<BankcardsBean> bankcards;
    private String signNumber;
    /**
     * area and areaFullname are separate strings, and setting one leaves the other unchanged.
     */
    private String area;
    private String areaFullname;
    private String address;
    private String consigneeName;
    private String consigneePhone;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getLinkagePhone() {
        return linkagePhone;
    }

    public void setLinkagePhone(String linkagePhone) {
        this.linkagePhone = linkagePhone;
    }

    public ValladorMciroBean getMcirolevel() {
        return mcirolevel;
    }

    public void setMcirolevel(ValladorMciroBean mcirolevel) {
        this.mcirolevel = mcirolevel;
    }

    public boolean isLockAddressPermission() {
        return lockAddressPermission;
    }

    public void setLockAddressPermission(boolean lockAddressPermission) {
        this.lockAddressPermission = lockAddressPermission;
    }

    public List<BankcardsBean> getBankcards() {
        return bankcards;
    }

    public void setBankcards(List<BankcardsBean> bankcards) {
        this.bankcards = bankcards;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaFullname() {
        return areaFullname;
    }

    public void setAreaFullname(String areaFullname) {
        this.areaFullname = areaFullname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    /**
     * One bank card entry. num, bankName and id start null and are set independently, with no
     * format check on num.
     */
    public static class BankcardsBean implements Serializable {
        /**
         * Kept as text, so leading zeros are preserved.
         */
        private String num;
        private String bankName;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
