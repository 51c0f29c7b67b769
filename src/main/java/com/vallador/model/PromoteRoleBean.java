/*
 * Holds one record of string fields and share text plus a nested HeaderBean, with a getter and
 * setter for every field. Fields such as hasInvitationCode, isHeader and isPayed are strings
 * rather than booleans, so callers compare text values, and each reads null until set. HeaderBean
 * groups member, zagent and head fields. Several of its fields are typed Object, so their values
 * pass through unconverted and callers must check the runtime type before use.
 */
package com.vallador.model;

public class PromoteRoleBean {

    private String hasInvitationCode;
    private String updateHead;
    private String shareTitle;
    private String shareContent;
    /**
     * A string, not a number, so any arithmetic needs parsing. Text that is not a number makes
     * Double.parseDouble, for example, throw NumberFormatException.
     */
    private String payMoney;
    /**
     * A String, so getIsHeader returns text, not a boolean, and both null and empty are possible.
     */
    private String isHeader;
    /**
     * Null until setHeader is called, so callers reading its fields need a null check first.
     */
    private HeaderBean header;
    private String shareUrl;
    private String isPayed;

    public String getHasInvitationCode() {
        return hasInvitationCode;
    }

    public void setHasInvitationCode(String hasInvitationCode) {
        this.hasInvitationCode = hasInvitationCode;
    }

    public String getUpdateHead() {
        return updateHead;
    }

    public void setUpdateHead(String updateHead) {
        this.updateHead = updateHead;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(String isHeader) {
        this.isHeader = isHeader;
    }

    /**
     * Returns the same HeaderBean object held here, so edits made through it change this record
     * too.
     */
    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIsPayed() {
        return isPayed;
    }

    public void setIsPayed(String isPayed) {
        this.isPayed = isPayed;
    }

    /**
     * Static nested, so it can be created without a PromoteRoleBean, as new
     * PromoteRoleBean.HeaderBean().
     */
    public static class HeaderBean {

        private String id;
        private String memberId;
        private String memberCardno;
        private String name;
        private String zagentId;
        private String zagentName;
        private String zagentCardno;
        private String systemName;
        private String type;
        private String paymentStatus;
        /**
         * headId, headCardno and headName are typed Object, unlike the String id fields above.
         * Whatever was set comes back unchanged, and a cast to String fails with
         * ClassCastException if it holds another type.
         */
        private Object headId;
        private Object headCardno;
        private Object headName;
        private Object billCode;
        /**
         * updateDate is an Object while createDate below is a long, so the two dates have to be
         * read in different ways.
         */
        private Object updateDate;
        private Object updateBy;
        /**
         * A primitive long, so an unset value reads 0 rather than null.
         */
        private long createDate;
        private Object remark;
        private String invitationCode; //侍者邀请码


        /**
         * An Object, so a count may come back as any type or as null, and callers convert it
         * themselves.
         */
        private Object memberCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberCardno() {
            return memberCardno;
        }

        public void setMemberCardno(String memberCardno) {
            this.memberCardno = memberCardno;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZagentId() {
            return zagentId;
        }

        public void setZagentId(String zagentId) {
            this.zagentId = zagentId;
        }

        public String getZagentName() {
            return zagentName;
        }

        public void setZagentName(String zagentName) {
            this.zagentName = zagentName;
        }

        public String getZagentCardno() {
            return zagentCardno;
        }

        public void setZagentCardno(String zagentCardno) {
            this.zagentCardno = zagentCardno;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public Object getHeadId() {
            return headId;
        }

        public void setHeadId(Object headId) {
            this.headId = headId;
        }

        public Object getHeadCardno() {
            return headCardno;
        }

        public void setHeadCardno(Object headCardno) {
            this.headCardno = headCardno;
        }

        public Object getHeadName() {
            return headName;
        }

        public void setHeadName(Object headName) {
            this.headName = headName;
        }

        public Object getBillCode() {
            return billCode;
        }

        public void setBillCode(Object billCode) {
            this.billCode = billCode;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        /**
         * Returns the long as stored; no unit or time zone is applied here.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public Object getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(Object memberCount) {
            this.memberCount = memberCount;
        }
    }
}
