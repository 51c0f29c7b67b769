/*
 * Holds a list of selectable records, each nesting an account summary, a list of payment-account
 * entries and one record of counters and flags. Every class here is a plain mutable holder with no
 * logic beyond field access. Data enters only through the setters and leaves through the getters,
 * and the nested objects are linked only by the references stored in them. The per-record select
 * flag starts false and changes only through setSelect; nothing here toggles it. Each class
 * implements Serializable with a fixed serialVersionUID, so a whole tree can be written and read
 * back as one object graph.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Top-level wrapper whose only state is mciroList, which is null until setMciroList is called, so
 * readers must check for null before iterating.
 */
public class ApplyForLoanSelectBean implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances of this class fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -4624577932484201517L;

    /**
     * The field is typed as List, which is not itself Serializable, so serializing this bean works
     * only when the concrete list assigned here and every element in it are serializable; an
     * ArrayList of MciroListBean qualifies.
     */
    private List<MciroListBean> mciroList;

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned list are seen
     * by this bean and by anyone else holding the same list.
     */
    public List<MciroListBean> getMciroList() {
        return mciroList;
    }

    /**
     * Stores the caller's list by reference without copying or checking it; passing null clears
     * the field, and later edits to the caller's list show through this bean.
     */
    public void setMciroList(List<MciroListBean> mciroList) {
        this.mciroList = mciroList;
    }

    /**
     * One selectable record. As a static nested class it holds no hidden reference to an outer
     * ApplyForLoanSelectBean, so instances can be created and serialized on their own.
     */
    public static class MciroListBean implements Serializable {

        /**
         * Each nested class carries its own serialVersionUID, which guards its stream format
         * separately from the outer class's.
         */
        private static final long serialVersionUID = -4618363447751823994L;

        /**
         * Selection state, false for a new instance; although it is declared among the accessors,
         * it is an ordinary instance field and is serialized with the rest.
         */
        private boolean isSelect;

        /**
         * Under JavaBeans naming, the pair isSelect/setSelect exposes a boolean property called
         * select, not isSelect, while the underlying field is named isSelect; mapping by property
         * and mapping by field therefore see different names.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Nested account summary, null until set, so code reading the balance or totals must first
         * check getAccount() for null.
         */
        private AccountBean account;
        private String address;
        /**
         * Held as a primitive long, so an unset value reads as 0 rather than null; this class
         * fixes no unit for it.
         */
        private long applicationTime;
        private String authCode;
        /**
         * Same rule as applicationTime: a primitive long that reads 0 when never set.
         */
        private long createDate;
        /**
         * A double, so it defaults to 0.0 and cannot express an absent value; binary floating
         * point also stores a value such as 0.1 only approximately.
         */
        private double curQuantity;

        /**
         * Payment-account entries for this record, null until set; like mciroList, it must hold
         * serializable elements for the record to serialize.
         */
        private List<CurbAccountListBean> curbAccountList;

        /**
         * A single counters-and-flags record rather than a list; null until set.
         */
        private CurbBlackBean curbBlack;
        /**
         * The string fields from here down are stored exactly as given, with no trimming, format
         * check or null check, including the image, phone and identity fields.
         */
        private String id;
        private String identityImage;
        private String identityNumber;
        /**
         * Despite the name, this is a String, so any numeric comparison needs the caller to parse
         * it first.
         */
        private String levelnum;
        private String linkagePhone;
        private String mciroImage;
        private String mciroStatus;
        private String memberCardno;
        private String microSignal;
        private String realname;
        private String sex;
        private String supmemberCardnoid;
        private String userPhoto;
        private String zagentname;

        /**
         * Returns the nested AccountBean by reference, so edits made through it change the data
         * held by this record.
         */
        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getApplicationTime() {
            return applicationTime;
        }

        public void setApplicationTime(long applicationTime) {
            this.applicationTime = applicationTime;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public double getCurQuantity() {
            return curQuantity;
        }

        public void setCurQuantity(double curQuantity) {
            this.curQuantity = curQuantity;
        }

        public CurbBlackBean getCurbBlack() {
            return curbBlack;
        }

        public void setCurbBlack(CurbBlackBean curbBlack) {
            this.curbBlack = curbBlack;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentityImage() {
            return identityImage;
        }

        public void setIdentityImage(String identityImage) {
            this.identityImage = identityImage;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getLevelnum() {
            return levelnum;
        }

        public void setLevelnum(String levelnum) {
            this.levelnum = levelnum;
        }

        public String getLinkagePhone() {
            return linkagePhone;
        }

        public void setLinkagePhone(String linkagePhone) {
            this.linkagePhone = linkagePhone;
        }

        public String getMciroImage() {
            return mciroImage;
        }

        public void setMciroImage(String mciroImage) {
            this.mciroImage = mciroImage;
        }

        public String getMciroStatus() {
            return mciroStatus;
        }

        public void setMciroStatus(String mciroStatus) {
            this.mciroStatus = mciroStatus;
        }

        public String getMemberCardno() {
            return memberCardno;
        }

        public void setMemberCardno(String memberCardno) {
            this.memberCardno = memberCardno;
        }

        public String getMicroSignal() {
            return microSignal;
        }

        public void setMicroSignal(String microSignal) {
            this.microSignal = microSignal;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSupmemberCardnoid() {
            return supmemberCardnoid;
        }

        public void setSupmemberCardnoid(String supmemberCardnoid) {
            this.supmemberCardnoid = supmemberCardnoid;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getZagentname() {
            return zagentname;
        }

        public void setZagentname(String zagentname) {
            this.zagentname = zagentname;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<CurbAccountListBean> getCurbAccountList() {
            return curbAccountList;
        }

        /**
         * Assigns the list by reference and does not sort it by the entries' order field, so any
         * ordering is whatever the caller supplied.
         */
        public void setCurbAccountList(List<CurbAccountListBean> curbAccountList) {
            this.curbAccountList = curbAccountList;
        }

        /**
         * Account totals for a record. Every total except usableBalance is a primitive double that
         * defaults to 0.0; usableBalance is a BigDecimal, so it can be null and keeps exact
         * decimal digits.
         */
        public static class AccountBean implements Serializable {

            private static final long serialVersionUID = -7384443148429081453L;

            private double advancepayTotal;
            /**
             * Combining this double with the BigDecimal balance needs a conversion: new
             * BigDecimal(0.1) yields the full binary expansion of 0.1, while
             * BigDecimal.valueOf(0.1) yields 0.1.
             */
            private double amount;
            private double differTotal;
            /**
             * This id is separate from both the enclosing record's id and userId; nothing here
             * keeps the three consistent.
             */
            private String id;
            private double integTotal;
            private double peerawardTotal;
            private double rebateTotal;
            private double repairshopTotal;
            /**
             * Unlike the double totals, this field starts as null, so arithmetic on
             * getUsableBalance() needs a null check. BigDecimal also keeps its scale, so 0.1 and
             * 0.10 are not equal under equals(), though compareTo returns 0.
             */
            private BigDecimal usableBalance;
            private String userId;

            public double getAdvancepayTotal() {
                return advancepayTotal;
            }

            public void setAdvancepayTotal(double advancepayTotal) {
                this.advancepayTotal = advancepayTotal;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getDifferTotal() {
                return differTotal;
            }

            public void setDifferTotal(double differTotal) {
                this.differTotal = differTotal;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getIntegTotal() {
                return integTotal;
            }

            public void setIntegTotal(double integTotal) {
                this.integTotal = integTotal;
            }

            public double getPeerawardTotal() {
                return peerawardTotal;
            }

            public void setPeerawardTotal(double peerawardTotal) {
                this.peerawardTotal = peerawardTotal;
            }

            public double getRebateTotal() {
                return rebateTotal;
            }

            public void setRebateTotal(double rebateTotal) {
                this.rebateTotal = rebateTotal;
            }

            public double getRepairshopTotal() {
                return repairshopTotal;
            }

            public void setRepairshopTotal(double repairshopTotal) {
                this.repairshopTotal = repairshopTotal;
            }

            /**
             * BigDecimal is immutable, so sharing this reference cannot let a caller change the
             * stored balance, unlike the lists elsewhere in this file.
             */
            public BigDecimal getUsableBalance() {
                return usableBalance;
            }

            public void setUsableBalance(BigDecimal usableBalance) {
                this.usableBalance = usableBalance;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * One payment-account entry. It holds mciroId and memberId as plain strings, and nothing
         * here checks that mciroId equals the id of the MciroListBean whose list contains this
         * entry.
         */
        public static class CurbAccountListBean implements Serializable {

            private static final long serialVersionUID = 5299958875822497573L;
            private String bank;
            private long createDate;
            private String id;
            private String infoImage;
            /**
             * Because the getter is named isIsShow, JavaBeans introspection reports a property
             * called isShow; the same holds for isUpdate with isIsUpdate and setIsUpdate.
             */
            private boolean isShow;
            private boolean isUpdate;
            private String mciroId;
            private String memberId;
            private String memberName;
            private String memo;
            /**
             * Like createDate, a primitive long that reads 0 when never set; no code here keeps
             * modifyDate at or after createDate.
             */
            private long modifyDate;
            private String nickName;
            /**
             * An int defaulting to 0, so entries that never had it set all share order 0; this
             * class only stores the value and performs no ordering.
             */
            private int order;
            private String paymentAccount;
            private String paymentId;
            private String paymentImage;
            private String paymentName;
            private String safeCert;

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInfoImage() {
                return infoImage;
            }

            public void setInfoImage(String infoImage) {
                this.infoImage = infoImage;
            }

            public boolean isIsShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            public boolean isIsUpdate() {
                return isUpdate;
            }

            public void setIsUpdate(boolean isUpdate) {
                this.isUpdate = isUpdate;
            }

            public String getMciroId() {
                return mciroId;
            }

            public void setMciroId(String mciroId) {
                this.mciroId = mciroId;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public long getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(long modifyDate) {
                this.modifyDate = modifyDate;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getPaymentAccount() {
                return paymentAccount;
            }

            public void setPaymentAccount(String paymentAccount) {
                this.paymentAccount = paymentAccount;
            }

            public String getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(String paymentId) {
                this.paymentId = paymentId;
            }

            public String getPaymentImage() {
                return paymentImage;
            }

            public void setPaymentImage(String paymentImage) {
                this.paymentImage = paymentImage;
            }

            public String getPaymentName() {
                return paymentName;
            }

            public void setPaymentName(String paymentName) {
                this.paymentName = paymentName;
            }

            public String getSafeCert() {
                return safeCert;
            }

            public void setSafeCert(String safeCert) {
                this.safeCert = safeCert;
            }
        }

        /**
         * Counters and flags for a record. All counts are ints defaulting to 0 and both flags
         * default to false, and nothing here ties the counts to each other or to the flags; for
         * example, setIsLock(true) does not raise lockCount.
         */
        public static class CurbBlackBean implements Serializable {

            private static final long serialVersionUID = 6138077152518841581L;
            private int clearCount;
            private long createDate;
            private int exchangeCount;
            private int giveGood;
            private int goodCount;
            private String id;
            /**
             * These follow the same accessor pattern as CurbAccountListBean: isIsAgree/setIsAgree
             * and isIsLock/setIsLock expose bean properties named isAgree and isLock.
             */
            private boolean isAgree;
            private boolean isLock;
            private int lockCount;
            /**
             * As in CurbAccountListBean, mciroId and memberId are plain strings with no check
             * against the enclosing record.
             */
            private String mciroId;
            private String memberId;
            private String memo;
            private long modifyDate;
            private String name;
            /**
             * An int counter, so a caller incrementing through
             * setViolationCount(getViolationCount() + 1) at Integer.MAX_VALUE wraps to
             * Integer.MIN_VALUE.
             */
            private int violationCount;

            public int getClearCount() {
                return clearCount;
            }

            public void setClearCount(int clearCount) {
                this.clearCount = clearCount;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getExchangeCount() {
                return exchangeCount;
            }

            public void setExchangeCount(int exchangeCount) {
                this.exchangeCount = exchangeCount;
            }

            public int getGiveGood() {
                return giveGood;
            }

            public void setGiveGood(int giveGood) {
                this.giveGood = giveGood;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public void setGoodCount(int goodCount) {
                this.goodCount = goodCount;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isIsAgree() {
                return isAgree;
            }

            public void setIsAgree(boolean isAgree) {
                this.isAgree = isAgree;
            }

            public boolean isIsLock() {
                return isLock;
            }

            public void setIsLock(boolean isLock) {
                this.isLock = isLock;
            }

            public int getLockCount() {
                return lockCount;
            }

            public void setLockCount(int lockCount) {
                this.lockCount = lockCount;
            }

            public String getMciroId() {
                return mciroId;
            }

            public void setMciroId(String mciroId) {
                this.mciroId = mciroId;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public long getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(long modifyDate) {
                this.modifyDate = modifyDate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getViolationCount() {
                return violationCount;
            }

            public void setViolationCount(int violationCount) {
                this.violationCount = violationCount;
            }
        }
    }
}
