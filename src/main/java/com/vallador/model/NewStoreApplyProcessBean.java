/*
 * Models a store application as an outer object that holds a reason string and one EntityBean. Two
 * more nested types sit beside it: ListBean, a row built through its constructors, and
 * FixtureProcessBean, which both EntityBean and ListBean reference for fit-up status. EntityBean
 * in turn nests StoreLevelBean. Every nested type is static, so it can be created without an outer
 * instance, and every one implements Serializable, so the whole object graph can be serialized
 * together. The accessors are plain pass-throughs: no method derives a value from another field or
 * enforces an order between fields.
 */
package com.vallador.model;

import java.io.Serializable;

public class NewStoreApplyProcessBean implements Serializable {
    /**
     * reason lives on the outer object rather than in EntityBean, so it can be set or read even
     * when no entity is present.
     */
    private String reason;
    /**
     * entity is null until setEntity is called, so a chained call such as getEntity().getId()
     * needs a null check first.
     */
    private EntityBean entity;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * EntityBean is a flat record of about fifty values for one application. Most of them are
     * Strings, so statuses, times, fees and codes are stored and returned as text with no parsing.
     * Primitive fields default to false or 0 and wrapper fields default to null, and that choice
     * decides whether a value that was never provided can be told apart from a real one.
     */
    public static class EntityBean implements Serializable {
        private String id;
        private String level;
        /**
         * businessType, shopStatus, licenseStatus, applyType and choiceStatus are all Strings; the
         * bean accepts any text and keeps no list of allowed values.
         */
        private String businessType;
        private String shopStatus;
        private String licenseStatus;
        private String applyType;
        private String choiceStatus;
        /**
         * The expected and end times for fit-up and design are Strings, and nothing here checks
         * their format or that an end time follows an expected time.
         */
        private String fitUpExpectTime;
        private String designExpectTime;
        private String designEndTime;
        /**
         * ListBean.fitUpProcess uses the same FixtureProcessBean type, so if one instance is
         * assigned to both, a change made through either holder is seen through the other.
         */
        private FixtureProcessBean fitUpProcess;
        private String intentionStatus;
        /**
         * This is a Boolean wrapper, unlike the primitive flags further down. It can be null, so
         * "unset" differs from false, and unboxing it to a boolean while it is null throws
         * NullPointerException.
         */
        private Boolean isUploadLicense;
        private String pinyinCode;
        private String nearbySubscribeStore;
        private String nearbyAreastore;
        private String nearbyStore;
        /**
         * activeTreatment is a primitive boolean read through getActiveTreatment instead of an
         * is-prefixed getter. Under JavaBeans naming, both forms describe the same property,
         * activeTreatment.
         */
        private boolean activeTreatment;
        private String fitUpPayStatus;
        /**
         * payMethods is a primitive boolean, so an unset value reads as false, not null.
         */
        private boolean payMethods;
        /**
         * productsFee is a String, so any arithmetic on it needs parsing by the caller, and a null
         * or non-numeric value passes through unchanged.
         */
        private String productsFee;
        private String identityCode;
        /**
         * shopAddress, houseNum and areaFullname are stored separately, and nothing here joins
         * them into one address.
         */
        private String shopAddress;
        private String linkagePhone;
        private String openingDay;
        private String legalPerson;
        private String shopFullname;
        private String realName;
        /**
         * createTime is a primitive long, so a missing value reads as 0; this class does not fix
         * its unit.
         */
        private long createTime;
        private String houseNum;
        private String areaFullname;
        private String managerName;
        /**
         * apply and branchFlag use is-prefixed getters, which under JavaBeans naming gives
         * properties named apply and branchFlag.
         */
        private boolean apply;
        private String v1;
        private boolean branchFlag;
        /**
         * storeLevel is null until it is set, so reading its reserve needs a null check first; a
         * StoreLevelBean that was never filled reports a reserve of 0.0.
         */
        private StoreLevelBean storeLevel;
        private String naturalPerson;
        private String shopLocation;
        /**
         * These are Double wrappers, so an entity with no coordinates keeps null rather than 0.0,
         * and unboxing either one to a double while it is null throws NullPointerException.
         */
        private Double longitude;
        private Double latitude;
        /**
         * legalId and identityCode are separate strings, and nothing here checks that either one
         * matches the other or any format.
         */
        private String legalId;
        private String memo;
        private String licenseName;
        private String licenseNumber;
        private String email;
        /**
         * sanitaryImg, foodImg, medicalImg and licenseImg hold plain Strings; the bean stores the
         * text as given and fetches nothing.
         */
        private String sanitaryImg;
        private String foodImg;
        private String medicalImg;
        private String licenseType;
        private String licenseAddress;
        /**
         * licenseRegisterTime is text like the other time fields, so comparing it with createTime,
         * which is a long, needs conversion by the caller.
         */
        private String licenseRegisterTime;
        private String licensePlace;
        private String licenseImg;
        /** 选址审核备注 */
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getLicenseStatus() {
            return licenseStatus;
        }

        public void setLicenseStatus(String licenseStatus) {
            this.licenseStatus = licenseStatus;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getChoiceStatus() {
            return choiceStatus;
        }

        public void setChoiceStatus(String choiceStatus) {
            this.choiceStatus = choiceStatus;
        }

        public String getFitUpExpectTime() {
            return fitUpExpectTime;
        }

        public void setFitUpExpectTime(String fitUpExpectTime) {
            this.fitUpExpectTime = fitUpExpectTime;
        }

        public String getDesignExpectTime() {
            return designExpectTime;
        }

        public void setDesignExpectTime(String designExpectTime) {
            this.designExpectTime = designExpectTime;
        }

        public String getDesignEndTime() {
            return designEndTime;
        }

        public void setDesignEndTime(String designEndTime) {
            this.designEndTime = designEndTime;
        }

        public FixtureProcessBean getFitUpProcess() {
            return fitUpProcess;
        }

        public void setFitUpProcess(FixtureProcessBean fitUpProcess) {
            this.fitUpProcess = fitUpProcess;
        }

        public String getIntentionStatus() {
            return intentionStatus;
        }

        public void setIntentionStatus(String intentionStatus) {
            this.intentionStatus = intentionStatus;
        }

        /**
         * Returns the wrapper itself, so a caller gets null when the value was never set. A
         * JavaBeans introspector sees this pair as a property named isUploadLicense.
         */
        public Boolean getIsUploadLicense() {
            return isUploadLicense;
        }

        public void setIsUploadLicense(Boolean isUploadLicense) {
            this.isUploadLicense = isUploadLicense;
        }

        public String getPinyinCode() {
            return pinyinCode;
        }

        public void setPinyinCode(String pinyinCode) {
            this.pinyinCode = pinyinCode;
        }

        public String getNearbySubscribeStore() {
            return nearbySubscribeStore;
        }

        public void setNearbySubscribeStore(String nearbySubscribeStore) {
            this.nearbySubscribeStore = nearbySubscribeStore;
        }

        public String getNearbyAreastore() {
            return nearbyAreastore;
        }

        public void setNearbyAreastore(String nearbyAreastore) {
            this.nearbyAreastore = nearbyAreastore;
        }

        public String getNearbyStore() {
            return nearbyStore;
        }

        public void setNearbyStore(String nearbyStore) {
            this.nearbyStore = nearbyStore;
        }

        public boolean getActiveTreatment() {
            return activeTreatment;
        }

        public void setActiveTreatment(boolean activeTreatment) {
            this.activeTreatment = activeTreatment;
        }

        public String getFitUpPayStatus() {
            return fitUpPayStatus;
        }

        public void setFitUpPayStatus(String fitUpPayStatus) {
            this.fitUpPayStatus = fitUpPayStatus;
        }

        public boolean getPayMethods() {
            return payMethods;
        }

        public void setPayMethods(boolean payMethods) {
            this.payMethods = payMethods;
        }

        public String getProductsFee() {
            return productsFee;
        }

        public void setProductsFee(String productsFee) {
            this.productsFee = productsFee;
        }

        public String getIdentityCode() {
            return identityCode;
        }

        public void setIdentityCode(String identityCode) {
            this.identityCode = identityCode;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getLinkagePhone() {
            return linkagePhone;
        }

        public void setLinkagePhone(String linkagePhone) {
            this.linkagePhone = linkagePhone;
        }

        public String getOpeningDay() {
            return openingDay;
        }

        public void setOpeningDay(String openingDay) {
            this.openingDay = openingDay;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getShopFullname() {
            return shopFullname;
        }

        public void setShopFullname(String shopFullname) {
            this.shopFullname = shopFullname;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public String getAreaFullname() {
            return areaFullname;
        }

        public void setAreaFullname(String areaFullname) {
            this.areaFullname = areaFullname;
        }

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public boolean isApply() {
            return apply;
        }

        public void setApply(boolean apply) {
            this.apply = apply;
        }

        public String getV1() {
            return v1;
        }

        public void setV1(String v1) {
            this.v1 = v1;
        }

        public boolean isBranchFlag() {
            return branchFlag;
        }

        public void setBranchFlag(boolean branchFlag) {
            this.branchFlag = branchFlag;
        }

        public StoreLevelBean getStoreLevel() {
            return storeLevel;
        }

        public void setStoreLevel(StoreLevelBean storeLevel) {
            this.storeLevel = storeLevel;
        }

        public String getNaturalPerson() {
            return naturalPerson;
        }

        public void setNaturalPerson(String naturalPerson) {
            this.naturalPerson = naturalPerson;
        }

        public String getShopLocation() {
            return shopLocation;
        }

        public void setShopLocation(String shopLocation) {
            this.shopLocation = shopLocation;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public String getLegalId() {
            return legalId;
        }

        public void setLegalId(String legalId) {
            this.legalId = legalId;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public void setLicenseName(String licenseName) {
            this.licenseName = licenseName;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSanitaryImg() {
            return sanitaryImg;
        }

        public void setSanitaryImg(String sanitaryImg) {
            this.sanitaryImg = sanitaryImg;
        }

        public String getFoodImg() {
            return foodImg;
        }

        public void setFoodImg(String foodImg) {
            this.foodImg = foodImg;
        }

        public String getMedicalImg() {
            return medicalImg;
        }

        public void setMedicalImg(String medicalImg) {
            this.medicalImg = medicalImg;
        }

        public String getLicenseType() {
            return licenseType;
        }

        public void setLicenseType(String licenseType) {
            this.licenseType = licenseType;
        }

        public String getLicenseAddress() {
            return licenseAddress;
        }

        public void setLicenseAddress(String licenseAddress) {
            this.licenseAddress = licenseAddress;
        }

        public String getLicenseRegisterTime() {
            return licenseRegisterTime;
        }

        public void setLicenseRegisterTime(String licenseRegisterTime) {
            this.licenseRegisterTime = licenseRegisterTime;
        }

        public String getLicensePlace() {
            return licensePlace;
        }

        public void setLicensePlace(String licensePlace) {
            this.licensePlace = licensePlace;
        }

        public String getLicenseImg() {
            return licenseImg;
        }

        public void setLicenseImg(String licenseImg) {
            this.licenseImg = licenseImg;
        }

        /**
         * StoreLevelBean holds only a primitive double, reserve, so a fresh instance reports 0.0
         * and there is no way to mark the value as missing.
         */
        public static class StoreLevelBean implements Serializable {
            private double reserve;

            public double getReserve() {
                return reserve;
            }

            public void setReserve(double reserve) {
                this.reserve = reserve;
            }
        }
    }

    /**
     * ListBean carries a state, several title strings, a path, a selection flag and a background
     * type for one row. It declares only the two constructors below, so there is no no-arg
     * constructor, and every row is built through one of them and then adjusted with setters.
     */
    public static class ListBean implements Serializable {
        private String state;
        private String title1;
        private String title2;
        private String title3;
        private String title4;
        private String title5;
        private String titleResubmit;
        private String path;
        private String tobeSub;
        /**
         * select is primitive, so a row built with the three-argument constructor starts
         * unselected.
         */
        private boolean select;
        /**
         * Neither constructor sets backgroundType, so every new row starts at 0 until
         * setBackgroundType is called.
         */
        private int backgroundType;
        /**
         * Neither constructor sets fitUpProcess, so it starts null on every row.
         */
        private FixtureProcessBean fitUpProcess;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getTitle3() {
            return title3;
        }

        public void setTitle3(String title3) {
            this.title3 = title3;
        }

        public String getTitle4() {
            return title4;
        }

        public void setTitle4(String title4) {
            this.title4 = title4;
        }

        public String getTitle5() {
            return title5;
        }

        public void setTitle5(String title5) {
            this.title5 = title5;
        }

        public String getTitleResubmit() {
            return titleResubmit;
        }

        public void setTitleResubmit(String titleResubmit) {
            this.titleResubmit = titleResubmit;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTobeSub() {
            return tobeSub;
        }

        public void setTobeSub(String tobeSub) {
            this.tobeSub = tobeSub;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getBackgroundType() {
            return backgroundType;
        }

        public void setBackgroundType(int backgroundType) {
            this.backgroundType = backgroundType;
        }

        public FixtureProcessBean getFitUpProcess() {
            return fitUpProcess;
        }

        public void setFitUpProcess(FixtureProcessBean fitUpProcess) {
            this.fitUpProcess = fitUpProcess;
        }

        /**
         * Sets only state and the first two titles. select stays false and backgroundType stays 0,
         * while title3 to title5, titleResubmit, path, tobeSub and fitUpProcess all stay null. For
         * example, new ListBean("1", "a", "b") gives a row where isSelect() is false and
         * getTitle3() is null.
         */
        public ListBean(String state, String title1, String title2) {
            this.state = state;
            this.title1 = title1;
            this.title2 = title2;
        }

        /**
         * The parameter order differs from the field order: select comes fourth, before title3,
         * tobeSub and path. For example, new ListBean("2", "a", "b", true, "c", "d", "e") sets
         * title3 to "c", tobeSub to "d" and path to "e". Swapping the last three Strings still
         * compiles because they share a type. title4, title5 and titleResubmit stay null.
         */
        public ListBean(String state, String title1, String title2, boolean select, String title3, String tobeSub, String path) {
            this.state = state;
            this.title1 = title1;
            this.title2 = title2;
            this.select = select;
            this.title3 = title3;
            this.tobeSub = tobeSub;
            this.path = path;
        }
    }

    /**
     * FixtureProcessBean pairs an entityId with a fitUpStatus string, and nothing here checks that
     * entityId matches the id of the EntityBean that holds it.
     */
    public static class FixtureProcessBean implements Serializable {
        private String entityId;
        private String fitUpStatus;

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getFitUpStatus() {
            return fitUpStatus;
        }

        public void setFitUpStatus(String fitUpStatus) {
            this.fitUpStatus = fitUpStatus;
        }
    }
}
