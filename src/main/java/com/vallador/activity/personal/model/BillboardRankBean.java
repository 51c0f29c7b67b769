/*
 * Carries a ranking result: one header member card number plus a list of DatasBean rows, each a
 * flat record of member, zagent, head and bill fields with a memberCount. All state is plain
 * fields reached through getters and setters, with no validation or derived values, so whatever a
 * caller sets is returned unchanged.
 */
package com.vallador.activity.personal.model;

import java.util.List;

public class BillboardRankBean {
    /**
     * Card number tied to the header member of the ranking; stays null until setHeaderMemberCardno
     * is called.
     */
    private String headerMemberCardno;
    /**
     * Rows of the ranking; the getter returns this same field, so it is null until setDatas runs,
     * and changes a caller makes to the returned list land here.
     */
    private List<DatasBean> datas;
    public String getHeaderMemberCardno() {
        return headerMemberCardno;
    }
    public void setHeaderMemberCardno(String headerMemberCardno) {
        this.headerMemberCardno = headerMemberCardno;
    }
    public List<DatasBean> getDatas() {
        return datas;
    }
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }
    /**
     * One ranking row. Most fields are typed Object, so they accept a value of any type and
     * callers must check or cast before use; only zagentName, systemName, headId, headCardno and
     * headName are String, and memberCount is int.
     */
    public static class DatasBean {
        private Object id;
        private Object memberId;
        private Object memberCardno;
        private Object name;
        private Object zagentId;
        private String zagentName;
        private Object zagentCardno;
        private String systemName;
        private Object type;
        private Object paymentStatus;
        /**
         * Head identity is split over headId, headCardno and headName, all kept as String, unlike
         * the Object-typed member and zagent fields.
         */
        private String headId;
        private String headCardno;
        private String headName;
        private Object billCode;
        private Object updateDate;
        private Object updateBy;
        private Object createDate;
        private Object remark;

        private Object invitationCode;
        /**
         * The only primitive field, so it reads 0 rather than null when no count was ever set.
         */
        private int memberCount;

        /**
         * Returns the stored Object as is, with no conversion; a caller wanting a String must cast
         * it or call toString, and null comes back when unset.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public Object getMemberCardno() {
            return memberCardno;
        }

        public void setMemberCardno(Object memberCardno) {
            this.memberCardno = memberCardno;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getZagentId() {
            return zagentId;
        }

        public void setZagentId(Object zagentId) {
            this.zagentId = zagentId;
        }

        public String getZagentName() {
            return zagentName;
        }

        public void setZagentName(String zagentName) {
            this.zagentName = zagentName;
        }

        public Object getZagentCardno() {
            return zagentCardno;
        }

        public void setZagentCardno(Object zagentCardno) {
            this.zagentCardno = zagentCardno;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(Object paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getHeadId() {
            return headId;
        }

        public void setHeadId(String headId) {
            this.headId = headId;
        }

        public String getHeadCardno() {
            return headCardno;
        }

        public void setHeadCardno(String headCardno) {
            this.headCardno = headCardno;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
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

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(Object invitationCode) {
            this.invitationCode = invitationCode;
        }

        /**
         * Returns 0 for a row whose count was never set, which cannot be told apart from a real
         * count of zero.
         */
        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

    }
}
