/*
 * Model of a list of return and exchange applications. Each DatasBean carries the application's
 * codes, status, product, quantity, freight, receiver details, images and express data. Codes and
 * most numbers are kept as strings just as received. amount is an int and createDate a long. Image
 * and express number lists stay as JSON text, so a reader must parse them before use. Both classes
 * are Serializable with fixed serialVersionUIDs.
 */
package com.vallador.activity.exchageproduct.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeGoodsLogBean implements Serializable {
    private static final long serialVersionUID = 3034676463868349668L;

    /**
     * Null until setDatas is called, so a reader must check it before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so it can be created and serialized without an ExchangeGoodsLogBean instance.
     */
    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 1866833951096607535L;

        private String id;
        private String sn;
        private String oldSn;
        /** 5 退货, otherwise 换货 */
        private String type;
        /**
         * A separate display text. Nothing here keeps it in step with the type code, so setting
         * one does not update the other.
         */
        private String typeStr;
        /** 1 审核中, 2 审核通过, 3 审核驳回 */
        private String applyStatus;
        /** 1 个人原因, 2 质量问题 */
        private String reason;
        /**
         * categoryId and productId are plain strings and are not checked against each other here.
         */
        private String categoryId;
        private String productId;
        private String productName;
        /**
         * A primitive int, so it reads 0 when never set, unlike the string fields, which stay
         * null.
         */
        private int amount;
        /**
         * A string, not a number, so it must be parsed before any arithmetic.
         */
        private String freight;
        private String memberCardno;
        /**
         * Defaults to 0 when never set, so a reader should not treat 0 as a real date.
         */
        private long createDate;
        private String remark;
        private String applicationDescription;
        /** 地址id */
        private String receiverId;
        /**
         * name, tel, areaFullname and address are free text with no format check here.
         */
        private String name;
        private String tel;
        private String areaFullname;
        private String address;
        /**
         * A single image string kept apart from the JSON lists below and not derived from them.
         */
        private String img0;
        /** JSON array of image URLs */
        private String imgList;
        /** JSON array of image URLs */
        private String imgProblemList;
        /** JSON array of image URLs */
        private String imgProductionNumberList;
        /** JSON array of express numbers */
        private String expressNumList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getOldSn() {
            return oldSn;
        }

        public void setOldSn(String oldSn) {
            this.oldSn = oldSn;
        }

        /**
         * Returns the raw code string. Compare it with equals, since it is a String.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        /**
         * Returns the raw status code as a string. A missing value is null, not one of the listed
         * codes.
         */
        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * No range check: any int, including a negative one, is stored.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getMemberCardno() {
            return memberCardno;
        }

        public void setMemberCardno(String memberCardno) {
            this.memberCardno = memberCardno;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApplicationDescription() {
            return applicationDescription;
        }

        public void setApplicationDescription(String applicationDescription) {
            this.applicationDescription = applicationDescription;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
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

        public String getImg0() {
            return img0;
        }

        public void setImg0(String img0) {
            this.img0 = img0;
        }

        /**
         * Returns the JSON text unchanged, so every caller parses it itself.
         */
        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

        public String getImgProblemList() {
            return imgProblemList;
        }

        public void setImgProblemList(String imgProblemList) {
            this.imgProblemList = imgProblemList;
        }

        public String getImgProductionNumberList() {
            return imgProductionNumberList;
        }

        public void setImgProductionNumberList(String imgProductionNumberList) {
            this.imgProductionNumberList = imgProductionNumberList;
        }

        /**
         * Returns JSON text, not a list. An unset value is null, so parsing needs a null check
         * first.
         */
        public String getExpressNumList() {
            return expressNumList;
        }

        public void setExpressNumList(String expressNumList) {
            this.expressNumList = expressNumList;
        }
    }
}
