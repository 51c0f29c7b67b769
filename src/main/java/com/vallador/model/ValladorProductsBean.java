/*
 * Groups the data behind a product listing: two separate product lists, a promotion, a Store
 * record, an ApplyMciro record, and a set of counters, limits, coupon and fee values. Store and
 * ApplyMciro are nested Serializable beans with overlapping profile fields, and nothing here
 * copies values from one to the other. Every member is a plain field accessor with no derived
 * logic. Values therefore keep Java defaults (null, 0, 0.0 or false) until a setter or a
 * deserializer fills them.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取商品列表
 */
public class ValladorProductsBean {

    /**
     * This is a static nested class, so a Store holds no reference to an enclosing
     * ValladorProductsBean and can be created on its own, for example new Store().
     * ApplyMciro repeats most of these fields separately, so a change to a shared field has to be
     * made in both classes.
     */
    public static class Store implements Serializable {

        /**
         * The value is fixed so Store objects serialized earlier stay readable; changing it makes
         * them fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = -8725023131496151100L;
        /**
         * Held as a double, so a whole amount such as 3 reads back as 3.0; an unset value reads as
         * 0.0.
         */
        private double curQuantity;// 当前数量 转换为浮点
        private String id;
        private String realname;// 收货人姓名
        private String address;// 收货地址
        private String sex;// 性别
        private String linkagePhone;// 联系电话
        private String memberCardno;// 微信支付宝账号
        /**
         * A primitive int, so an unset value and an explicit 0 look the same to callers.
         */
        private int minimumQuantity;// 一次性最低拿货量
        private String microSignal;// 微信号
        /**
         * wxId here and storeManager below are primitive booleans read through isWxId and
         * isStoreManager, and both are false until set.
         */
        private boolean wxId;// 是否属于我的微信号<是否开通>
        private String identityImage;// 身份证照片
        private String identityNumber;// 身份证号码
        private String supmemberCardnoid;// 上级代理人收到的身份证号码
        private String zagentname;// 上级代理名称
        private String stockUpStatus;// 备货状态
        /**
         * Both times are kept as raw long values, not Date as in ValladorOrderItem, and an unset
         * value reads as 0.
         */
        private long applicationTime;
        private long createDate;
        /**
         * The status is a free-form String; nothing in this class restricts or validates its
         * values.
         */
        private String mciroStatus;// 是否申请微商城<审核状态>
        private String mciroImage;// 微商确认收款二维码
        private String authCode;// 微商城验证码
        /**
         * An int, so it holds whole numbers only; ApplyMciro.stockCount has the same type.
         */
        private int stockCount;// 后管过来的金额 備貨表的總金額
        private String levelname;// 添加来源(线上/线下)
        /**
         * Kept as a String, so comparing two levels with compareTo orders them as text, where "10"
         * comes before "9".
         */
        private String levelnum;// 层级
        private boolean storeManager;// 是否属于我的店中店<代理商>
        private String userPhoto;// 个人头像的文件名

        public int getMinimumQuantity() {
            return minimumQuantity;
        }

        public void setMinimumQuantity(int minimumQuantity) {
            this.minimumQuantity = minimumQuantity;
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

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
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

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public String getStockUpStatus() {
            return stockUpStatus;
        }

        public void setStockUpStatus(String stockUpStatus) {
            this.stockUpStatus = stockUpStatus;
        }

        public boolean isStoreManager() {
            return storeManager;
        }

        public void setStoreManager(boolean storeManager) {
            this.storeManager = storeManager;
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

        public boolean isWxId() {
            return wxId;
        }

        public void setWxId(boolean wxId) {
            this.wxId = wxId;
        }

        public String getZagentname() {
            return zagentname;
        }

        public void setZagentname(String zagentname) {
            this.zagentname = zagentname;
        }
    }

    /**
     * Also a static nested class with no enclosing ValladorProductsBean. It shares most fields
     * with Store but lacks memberCardno, minimumQuantity, applicationTime and userPhoto, and adds
     * the deposit, amount and curbAccountList fields below.
     */
    public static class ApplyMciro implements Serializable {
        /**
         * ApplyMciro has its own fixed value, independent of Store's; changing it stops ApplyMciro
         * objects serialized earlier from being read back.
         */
        private static final long serialVersionUID = 7954846928078580249L;
        /**
         * Separate from Store.curQuantity but treated the same way: a double that reads 0.0 when
         * unset.
         */
        private double curQuantity;// 当前数量 转换为浮点
        private String id;
        private String realname;// 收货人姓名
        private String address;// 收货地址
        private String sex;// 性别
        private String linkagePhone;// 联系电话
        private String microSignal;// 微信号
        private boolean wxId;// 是否属于我的微信号<是否开通>
        private String identityImage;// 身份证照片
        private String identityNumber;// 身份证号码
        private String supmemberCardnoid;// 上级代理人收到的身份证号码
        private String zagentname;// 上级代理名称
        private String stockUpStatus;// 备货状态
        /**
         * A raw long, as in Store, that reads 0 when unset.
         */
        private long createDate;
        private String mciroStatus;// 是否申请微商城<审核状态>
        private String mciroImage;// 微商确认收款二维码
        private String authCode;// 微商城验证码
        private int stockCount;// 后管过来的金额 備貨表的總金額
        private String levelname;// 添加来源(线上/线下)
        private String levelnum;// 层级
        private boolean storeManager;// 是否属于我的店中店<代理商>

        /**
         * These amounts are doubles and read 0.0 until set. No method in this class uses them in a
         * calculation.
         */
        private double cashDeposit;
        private double points;
        private double ts;
        /**
         * A String among the numeric fields; it stays null until set.
         */
        private String signStandard;
        private double amount;

        public double getCashDeposit() {
            return cashDeposit;
        }

        public void setCashDeposit(double cashDeposit) {
            this.cashDeposit = cashDeposit;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public double getTs() {
            return ts;
        }

        public void setTs(double ts) {
            this.ts = ts;
        }

        public String getSignStandard() {
            return signStandard;
        }

        public void setSignStandard(String signStandard) {
            this.signStandard = signStandard;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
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

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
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

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public String getStockUpStatus() {
            return stockUpStatus;
        }

        public void setStockUpStatus(String stockUpStatus) {
            this.stockUpStatus = stockUpStatus;
        }

        public boolean isStoreManager() {
            return storeManager;
        }

        public void setStoreManager(boolean storeManager) {
            this.storeManager = storeManager;
        }

        public String getSupmemberCardnoid() {
            return supmemberCardnoid;
        }

        public void setSupmemberCardnoid(String supmemberCardnoid) {
            this.supmemberCardnoid = supmemberCardnoid;
        }

        public boolean isWxId() {
            return wxId;
        }

        public void setWxId(boolean wxId) {
            this.wxId = wxId;
        }

        public String getZagentname() {
            return zagentname;
        }

        public void setZagentname(String zagentname) {
            this.zagentname = zagentname;
        }

        /**
         * The wildcard type lets any list be stored, but code reading through this reference sees
         * elements only as Object and can add nothing except null.
         */
        public List<?> getCurbAccountList() {
            return curbAccountList;
        }

        public void setCurbAccountList(List<?> curbAccountList) {
            this.curbAccountList = curbAccountList;
        }

        /**
         * Declared after its accessors; Java allows fields anywhere in the class body, so this
         * placement changes nothing at runtime.
         */
        private List<?> curbAccountList;// 启用状态的收款方式

    }

    /**
     * productList and shopProductList are independent lists of the same element type. Setting one
     * leaves the other untouched, and each getter returns null until its setter runs.
     */
    private List<ValladorProductBean> productList;// 商品列表
    private ValladorPromotion promotion;// 活别商品
    /**
     * ValladorProductsBean itself does not implement Serializable, so Java serialization of the
     * outer object throws NotSerializableException, while a Store or an ApplyMciro can be
     * serialized on its own.
     */
    private Store store;

    private List<ValladorProductBean> shopProductList;

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * bean.
     */
    public List<ValladorProductBean> getShopProductList() {
        return shopProductList;
    }

    public void setShopProductList(List<ValladorProductBean> shopProductList) {
        this.shopProductList = shopProductList;
    }

    /**
     * Independent of store. Both can be set at once, and nothing here keeps their shared profile
     * fields in step.
     */
    private ApplyMciro applyMciro;

    private String announcement;
    /**
     * These int counters default to 0, so an unset chance or limit count reads the same as an
     * explicit zero; couponAmount holds whole numbers only.
     */
    private int chanceCnt; // 机会
    private int limitCnt;
    private int couponAmount;
    /**
     * Kept as a String rather than a number, so callers must parse it before doing arithmetic and
     * must handle null while it is unset.
     */
    private String logisticsFees;
    private String referer;
    /**
     * A double threshold that reads 0.0 until set; nothing in this class compares it with a
     * product total.
     */
    private double minMoneyTotal; // 最低消费总额

    private int batchBuyCount;// 成箱产品
    /**
     * A String identifier stored apart from the int couponAmount; setting one does not touch the
     * other.
     */
    private String couponId;

    /**
     * A primitive boolean read through isCrisis; it is false until set.
     */
    private boolean crisis;

    public boolean isCrisis() {
        return crisis;
    }

    public void setCrisis(boolean crisis) {
        this.crisis = crisis;
    }

    public int getBatchBuyCount() {
        return batchBuyCount;
    }

    public void setBatchBuyCount(int batchBuyCount) {
        this.batchBuyCount = batchBuyCount;
    }

    public double getMinMoneyTotal() {
        return minMoneyTotal;
    }

    public void setMinMoneyTotal(double minMoneyTotal) {
        this.minMoneyTotal = minMoneyTotal;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getChanceCnt() {
        return chanceCnt;
    }

    public void setChanceCnt(int chanceCnt) {
        this.chanceCnt = chanceCnt;
    }

    public int getLimitCnt() {
        return limitCnt;
    }

    public void setLimitCnt(int limitCnt) {
        this.limitCnt = limitCnt;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public ApplyMciro getApplyMciro() {
        return applyMciro;
    }

    public void setApplyMciro(ApplyMciro applyMciro) {
        this.applyMciro = applyMciro;
    }

    /**
     * Returns the stored list itself, not a copy, and null before setProductList runs.
     */
    public List<ValladorProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ValladorProductBean> productList) {
        this.productList = productList;
    }

    public ValladorPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(ValladorPromotion promotion) {
        this.promotion = promotion;
    }

    public String getLogisticsFees() {
        return logisticsFees;
    }

    public void setLogisticsFees(String logisticsFees) {
        this.logisticsFees = logisticsFees;
    }

}
