/*
 * Models a purchase-detail response as a Java-serializable object graph. The outer bean holds a
 * referer string, one StoreBean and a list of ValladorProductBean entries, and the nested classes
 * add store and product fields with getters and setters. No method does more than read or assign
 * its field, so there is no validation, copying or derived state: whatever a caller or
 * deserializer stores is what it gets back. Because the whole graph is written with Java
 * serialization, each class declares its own fixed serialVersionUID, and every object it
 * references must itself be Serializable.
 */
package com.vallador.activity.inventory.model;

import com.vallador.model.ValladorProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * 购买商品详情返回的数据
 */
public class BuyProductBean implements Serializable {

    /**
     * Pinning the version id keeps already-serialized instances readable after compatible edits;
     * changing it makes Java deserialization of old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4828260976243258493L;
    /**
     * referer is carried as given; nothing in this class reads or checks it.
     */
    private String referer;
    /**
     * Serialized together with the outer bean; a null store is written and read back as null.
     */
    private StoreBean store;
    /**
     * Elements are ValladorProductBean, not the nested ProductListBean. Every element must be
     * Serializable, or serializing this object fails.
     */
    private List<ValladorProductBean> productList;

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * Returns the list reference itself, not a copy, so changes made through it are visible in
     * this bean.
     */
    public List<ValladorProductBean> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show up here
     * and in any later serialization.
     */
    public void setProductList(List<ValladorProductBean> productList) {
        this.productList = productList;
    }


    /**
     * Store and member details. It implements Serializable itself because it is reached through
     * the outer bean's store field; otherwise serializing the outer object would throw
     * NotSerializableException.
     */
    public static class StoreBean implements Serializable {

        private static final long serialVersionUID = 5732648116969097554L;

        /**
         * curQuantity is a double while stockCount below is an int; the two are independent, and
         * nothing here keeps them consistent.
         */
        private double curQuantity;

        private String id;
        private String realname;
        private String address;
        private String memberCardno;
        private String mciroImage;
        private String mciroStatus;
        private String levelname;
        /**
         * levelnum is kept as a String, so callers comparing levels numerically have to parse it
         * first.
         */
        private String levelnum;
        private String microSignal;
        private String identityImage;
        private String identityNumber;
        private int stockCount;
        /**
         * storeManager is a primitive boolean, so a missing value reads as false rather than null.
         */
        private boolean storeManager;
        /**
         * createDate and applicationTime are raw longs; this class applies no unit or time-zone
         * conversion to them.
         */
        private long createDate;
        private long applicationTime;
        private String authCode;
        private String linkagePhone;
        private String supmemberCardnoid;
        private String zagentname;

        private String sex;
        /**
         * stockUpStatus and mciroStatus are free-form Strings; no set of allowed values is
         * enforced here.
         */
        private String stockUpStatus;

        private String userPhoto;

        /**
         * Returns 0.0 when the value was never set, since the field is a primitive.
         */
        public double getCurQuantity() {
            return curQuantity;
        }

        public void setCurQuantity(double curQuantity) {
            this.curQuantity = curQuantity;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMemberCardno() {
            return memberCardno;
        }

        public void setMemberCardno(String memberCardno) {
            this.memberCardno = memberCardno;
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

        public String getMicroSignal() {
            return microSignal;
        }

        public void setMicroSignal(String microSignal) {
            this.microSignal = microSignal;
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

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        /**
         * The boolean getter uses the is prefix, so the bean property name is storeManager.
         */
        public boolean isStoreManager() {
            return storeManager;
        }

        public void setStoreManager(boolean storeManager) {
            this.storeManager = storeManager;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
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

        public String getLinkagePhone() {
            return linkagePhone;
        }

        public void setLinkagePhone(String linkagePhone) {
            this.linkagePhone = linkagePhone;
        }

        public String getSupmemberCardnoid() {
            return supmemberCardnoid;
        }

        public void setSupmemberCardnoid(String supmemberCardnoid) {
            this.supmemberCardnoid = supmemberCardnoid;
        }

        public String getZagentname() {
            return zagentname;
        }

        public void setZagentname(String zagentname) {
            this.zagentname = zagentname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getStockUpStatus() {
            return stockUpStatus;
        }

        public void setStockUpStatus(String stockUpStatus) {
            this.stockUpStatus = stockUpStatus;
        }


    }


    /**
     * A flat set of product fields with its own serialVersionUID, so its serialized form is
     * versioned separately from the outer bean and from StoreBean.
     */
    public static class ProductListBean implements Serializable{

        private static final long serialVersionUID = 3000644718947754658L;

        /**
         * 库存
         */
        private double stockCount;
        /**
         * count is an int while stockCount above is a double, so comparing the two promotes count
         * to double.
         */
        private int count;

        private int askPack;
        private String attributeValue1;
        private String attributeValue15;
        /**
         * The numbered attribute fields mix String, boolean and int types; each keeps the type of
         * its own accessor pair, and none is converted here.
         */
        private boolean attributeValue2;
        private int attributeValue3;
        private String attributeValue4;
        private int attributeValue5;
        private boolean attributeValue9;
        private String brandId;
        private String categoryId;
        private String createStore;
        private String fullName;
        private String h5Url;
        private String id;
        private boolean isPanicbuying;
        /**
         * mciroPrice is a double but salesPrice below is a String, so arithmetic on the sale price
         * needs parsing first; this class has no fallback for a null or non-numeric string.
         */
        private double mciroPrice;
        private String pImage;
        private String pname;
        private double radix;
        private String salesPrice;
        private String seoDescription;
        private String sn;
        private String unit;
        //重量
        private int weight;
        /**
         * Typed with a wildcard, so nothing here says what the elements are; Java serialization of
         * the enclosing bean succeeds only if the list and each of its elements are Serializable.
         */
        private List<?> mciroProducts;

        public double getStockCount() {
            return stockCount;
        }

        public void setStockCount(double stockCount) {
            this.stockCount = stockCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getAskPack() {
            return askPack;
        }

        public void setAskPack(int askPack) {
            this.askPack = askPack;
        }

        public String getAttributeValue1() {
            return attributeValue1;
        }

        public void setAttributeValue1(String attributeValue1) {
            this.attributeValue1 = attributeValue1;
        }

        public String getAttributeValue15() {
            return attributeValue15;
        }

        public void setAttributeValue15(String attributeValue15) {
            this.attributeValue15 = attributeValue15;
        }

        public boolean isAttributeValue2() {
            return attributeValue2;
        }

        public void setAttributeValue2(boolean attributeValue2) {
            this.attributeValue2 = attributeValue2;
        }

        public int getAttributeValue3() {
            return attributeValue3;
        }

        public void setAttributeValue3(int attributeValue3) {
            this.attributeValue3 = attributeValue3;
        }

        public String getAttributeValue4() {
            return attributeValue4;
        }

        public void setAttributeValue4(String attributeValue4) {
            this.attributeValue4 = attributeValue4;
        }

        public int getAttributeValue5() {
            return attributeValue5;
        }

        public void setAttributeValue5(int attributeValue5) {
            this.attributeValue5 = attributeValue5;
        }

        public boolean isAttributeValue9() {
            return attributeValue9;
        }

        public void setAttributeValue9(boolean attributeValue9) {
            this.attributeValue9 = attributeValue9;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCreateStore() {
            return createStore;
        }

        public void setCreateStore(String createStore) {
            this.createStore = createStore;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter is named isIsPanicbuying because the field itself starts with is; tools that
         * derive property names from accessors will see isPanicbuying.
         */
        public boolean isIsPanicbuying() {
            return isPanicbuying;
        }

        public void setIsPanicbuying(boolean isPanicbuying) {
            this.isPanicbuying = isPanicbuying;
        }

        public double getMciroPrice() {
            return mciroPrice;
        }

        public void setMciroPrice(double mciroPrice) {
            this.mciroPrice = mciroPrice;
        }

        public String getPImage() {
            return pImage;
        }

        public void setPImage(String pImage) {
            this.pImage = pImage;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public double getRadix() {
            return radix;
        }

        public void setRadix(double radix) {
            this.radix = radix;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getSeoDescription() {
            return seoDescription;
        }

        public void setSeoDescription(String seoDescription) {
            this.seoDescription = seoDescription;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * Returns the stored reference without copying; because of the wildcard type, callers must
         * cast elements themselves.
         */
        public List<?> getMciroProducts() {
            return mciroProducts;
        }

        public void setMciroProducts(List<?> mciroProducts) {
            this.mciroProducts = mciroProducts;
        }
    }
}
