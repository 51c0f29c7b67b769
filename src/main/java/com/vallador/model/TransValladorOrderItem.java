/*
 * Describes one line of an order: product identity and names, an optional nested product and
 * review, prices in double and BigDecimal, several quantity counts, flags, dates and a list of id
 * codes. Most members are plain getters and setters; the two that compute something are
 * getIdCodes, which creates its list on first use, and getTotalPrice, which multiplies quantity by
 * price.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializing an item also serializes product and review, so ValladorProductBean and ValladorReview must
 * be Serializable too. Boxed fields such as quantity, isGift and isOk stay null when absent, so
 * unbox them only after a null check.
 */
public class TransValladorOrderItem implements Serializable {

    /**
     * Fixed stream version id of 1; changing it makes items serialized earlier unreadable by this
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String sn;
    private String pname;
    private String fullname;
    private String productId;
    private ValladorProductBean product;
    private String productSn;
    private String runStore;
    private String unit;
    private Integer weight;
    /**
     * price is a primitive double (0.0 when unset) while truePrice, feePoint and feeGold are
     * BigDecimal and stay null until set; getTotalPrice reads only price.
     */
    private double price;
    private BigDecimal truePrice;
    private BigDecimal feePoint;
    private BigDecimal feeGold;
    /**
     * Six counts are tracked separately (quantity, salesQuantity, recepQuantity, returnQuantity,
     * shippedQuantity, deliveryQuantity); no method in this class relates or validates them
     * against one another.
     */
    private Integer quantity;
    private Integer salesQuantity;
    private Integer recepQuantity;//收货数量
    private Integer returnQuantity;
    private Integer shippedQuantity;
    private Integer deliveryQuantity;
    private Boolean isGift;
    private Boolean isOk;
    private String thumbnailImage;//缩略图
    private Integer orders;
    private Date createDate;
    private Date modifyDate;
    private Integer storestock;
    /**
     * radix and askPack are boxed and unchecked, and no method in this class uses them in a
     * calculation.
     */
    private Integer radix;//计数
    private Integer askPack;   //最小访问包装值
    private String attributeValue14;
    /**
     * Primitive flag, so it reads false when unset, unlike the boxed isGift and isOk.
     */
    private boolean isPanicbuying;
    private ArrayList<String> idCodes;
    private String standard;//规格
    private String categoryId;//分类 ID
    private ValladorReview review;//当前商品评论对象

    public String getAttributeValue14() {
        return attributeValue14;
    }

    public void setAttributeValue14(String attributeValue14) {
        this.attributeValue14 = attributeValue14;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getAskPack() {
        return askPack;
    }

    public void setAskPack(Integer askPack) {
        this.askPack = askPack;
    }

    public Integer getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(Integer salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public ArrayList<String> getIdCodes() {
        // Lazy creation: the first call stores a new empty list in the field, so items added to
        // the returned list stay on this item, and a call after setIdCodes(null) again yields a
        // fresh empty list.
        if (idCodes == null) idCodes = new ArrayList<String>();
        return idCodes;
    }

    public void setIdCodes(ArrayList<String> idCodes) {
        this.idCodes = idCodes;
    }

    public boolean isPanicbuying() {
        return isPanicbuying;
    }

    /**
     * Named setIsPanicbuying while the getter is isPanicbuying, so bean-style introspection sees
     * the getter's property as panicbuying and the setter's as isPanicbuying.
     */
    public void setIsPanicbuying(boolean isPanicbuying) {
        this.isPanicbuying = isPanicbuying;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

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

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns the nested product object, which may be null even when productId or productSn are
     * set, since none of these setters keeps them in step.
     */
    public ValladorProductBean getProduct() {
        return product;
    }

    public void setProduct(ValladorProductBean product) {
        this.product = product;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getRunStore() {
        return runStore;
    }

    public void setRunStore(String runStore) {
        this.runStore = runStore;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public BigDecimal getTruePrice() {
        return truePrice;
    }

    public void setTruePrice(BigDecimal truePrice) {
        this.truePrice = truePrice;
    }

    public BigDecimal getFeePoint() {
        return feePoint;
    }

    public void setFeePoint(BigDecimal feePoint) {
        this.feePoint = feePoint;
    }

    public BigDecimal getFeeGold() {
        return feeGold;
    }

    public void setFeeGold(BigDecimal feeGold) {
        this.feeGold = feeGold;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getRadix() {
        return radix;
    }

    public void setRadix(Integer radix) {
        this.radix = radix;
    }

    /**
     * Any Integer, including null or a negative value, is stored unchanged; getTotalPrice needs it
     * to be non-null.
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getShippedQuantity() {
        return shippedQuantity;
    }

    public void setShippedQuantity(Integer shippedQuantity) {
        this.shippedQuantity = shippedQuantity;
    }

    public Integer getRecepQuantity() {
        return recepQuantity;
    }

    public void setRecepQuantity(Integer recepQuantity) {
        this.recepQuantity = recepQuantity;
    }

    public Integer getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(Integer returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public Integer getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(Integer deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public Boolean getIsGift() {
        return isGift;
    }

    public void setIsGift(Boolean isGift) {
        this.isGift = isGift;
    }

    public Boolean getIsOk() {
        return isOk;
    }

    public void setIsOk(Boolean isOk) {
        this.isOk = isOk;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this item's createDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Unboxes quantity, so it throws NullPointerException while quantity is null. Example:
     * quantity 3 and price 2.5 give 7.5. The result is a double product, so it carries double
     * rounding and ignores truePrice.
     */
    public double getTotalPrice() {
        return quantity * price;
    }

    public Integer getStorestock() {
        return storestock;
    }

    public void setStorestock(Integer storestock) {
        this.storestock = storestock;
    }

    public ValladorReview getReview() {
        return review;
    }

    public void setReview(ValladorReview review) {
        this.review = review;
    }
}
