/*
 * Holds one order line as a serializable bean: product identity and names, a double price beside
 * BigDecimal amounts, quantity counters for each stage, flags, timestamps, and links to a
 * ValladorProductBean and a ValladorReview. Nearly every member is a plain accessor over its own
 * field. A few derived methods read quantity, price, feePoint, thumbnailImage and product to
 * produce display totals, a unit price and an image path, and none of them change state.
 */
package com.vallador.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * 交易明细Bean
 */

public class ValladorOrderItem implements Serializable {

    /**
     * The value is fixed so items serialized earlier stay readable; changing it makes those
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;// 订单项ID
    private String categoryId;// 中类Id

    private String sn;// pos条码(唯一)
    private String pname;// 商品名称
    private String fullname;// 商品全称
    private String productId;// 对应 ValladorProductBean 的 id

    private String productSn; // 商品货号
    private String runStore;
    private String unit;// 商品单位
    private Integer weight;// 重量
    /**
     * Every derived amount method below reads this double, and none of them reads truePrice.
     */
    private double price;// 商品价格
    private BigDecimal truePrice;// 商品实际价格
    /**
     * When non-null, it overrides price × quantity in getDisplayLineTotalAmount and is divided by
     * quantity in getDisplayUnitPrice.
     */
    private BigDecimal feePoint;// 实际积分
    private BigDecimal feeGold;
    /**
     * Boxed, so it is null until set. getDisplayLineTotalAmount, getSubtotalByPriceAndQuantity and
     * getDisplayUnitPrice treat null as zero, but getTotalPrice needs it to be set.
     */
    private Integer quantity;// 商品数量
    /**
     * These counters are boxed with no defaults, so unboxing any of them before it is set throws
     * NullPointerException.
     */
    private Integer shippedQuantity;// 已出货数量
    private Integer recepQuantity;// 已收货数量
    private Integer returnQuantity;// 已退货数量
    private Integer deliveryQuantity;// 已邮寄数量
    /**
     * getIsGift and getIsOk return these Boolean values unchanged, so testing either one in a
     * condition while it is unset throws NullPointerException.
     */
    private Boolean isGift;// 是否赠品
    private Boolean isOk;
    private Integer orders;// 订单排序
    private Date createDate;
    private Date modifyDate;

    private String standard; // 商品规格
    private Integer radix;
    private Integer salesQuantity;
    private Integer scanQuantity;
    private Integer askPack;
    private Integer storestock;// 商品库存
    /**
     * A primitive, so it reads false until set. The setter is named setIsPanicbuying while the
     * getter is isPanicbuying.
     */
    private boolean isPanicbuying;// 是否抢购
    private int noScanCount;
    private String thumbnailImage;

    /**
     * Held by reference. resolveThumbnailOrProductImage falls back to its pImage when
     * thumbnailImage is blank, and a null product skips that fallback.
     */
    private ValladorProductBean product;

    // --------以下字段为订单项评论所用
    private transient Bitmap itemBitmap;
    /** 整箱设备ID串 */
    private ArrayList<String> idCodes;

    private boolean isNeedScan; // 是否整箱或需要扫码的商品

    private ValladorReview review;

    // 商品分类标识
    private String attributeValue14;

    public int getNoScanCount() {
        return noScanCount;
    }

    public void setNoScanCount(int noScanCount) {
        this.noScanCount = noScanCount;
    }

    public String getAttributeValue14() {
        return attributeValue14;
    }

    public void setAttributeValue14(String attributeValue14) {
        this.attributeValue14 = attributeValue14;
    }

    public boolean isNeedScan() {
        return isNeedScan;
    }

    public void setNeedScan(boolean isNeedScan) {
        this.isNeedScan = isNeedScan;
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

    public Integer getScanQuantity() {
        return scanQuantity;
    }

    public void setScanQuantity(Integer scanQuantity) {
        this.scanQuantity = scanQuantity;
    }

    /**
     * Never returns null. When the list is unset, the first call creates an empty ArrayList and
     * stores it, so items a caller adds to the returned list stay on this object; after
     * setIdCodes(null) the next call creates a fresh list.
     */
    public ArrayList<String> getIdCodes() {
        if (idCodes == null) {
            idCodes = new ArrayList<>();
        }
        return idCodes;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getIdCodes.
     */
    public void setIdCodes(ArrayList<String> idCodes) {
        this.idCodes = idCodes;
    }

    public boolean isPanicbuying() {
        return isPanicbuying;
    }

    public void setIsPanicbuying(boolean isPanicbuying) {
        this.isPanicbuying = isPanicbuying;
    }

    /**
     * The field is transient, so this returns null after deserialization. android Bitmap is not
     * Serializable, and keeping the field in the serialized form would make serialization throw
     * NotSerializableException.
     */
    public Bitmap getItemBitmap() {
        return itemBitmap;
    }

    public void setItemBitmap(Bitmap itemBitmap) {
        this.itemBitmap = itemBitmap;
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

    /**
     * 明细行合计金额：优先 feePoint，否则 price×quantity。
     */
    public double getDisplayLineTotalAmount() {
        // feePoint wins even when quantity is null or 0. For example, feePoint 40 with price 12.5
        // and quantity 3 gives 40.0, not 37.5.
        if (feePoint != null) {
            return feePoint.doubleValue();
        }
        // A null quantity counts as 0, so this fallback gives 0.0 instead of throwing. Price 12.5
        // with quantity 3 gives 37.5.
        int q = quantity != null ? quantity.intValue() : 0;
        return getPrice() * q;
    }

    /**
     * 按单价×数量计算的小计。
     */
    public double getSubtotalByPriceAndQuantity() {
        // Ignores feePoint entirely, so the result can differ from getDisplayLineTotalAmount
        // whenever feePoint is set.
        int q = quantity != null ? quantity.intValue() : 0;
        return getPrice() * q;
    }

    /**
     * 单价展示：有合计积分且数量大于 0 时，用「合计÷数量」；否则用商品单价 price。
     */
    public double getDisplayUnitPrice() {
        // All three checks guard the division: without them a null feePoint or quantity would
        // throw NullPointerException, and a quantity of 0 would give Infinity or NaN. For example,
        // feePoint 30 with quantity 4 gives 7.5, and quantity 0 falls back to price.
        if (feePoint != null && quantity != null && quantity.intValue() > 0) {
            return feePoint.doubleValue() / quantity.intValue();
        }
        return getPrice();
    }

    /**
     * 订单行缩略图：优先 thumbnailImage；为空时用 product.pImage，都为空时返回空串。
     */
    public String resolveThumbnailOrProductImage() {
        String t = thumbnailImage;
        // A whitespace-only value counts as empty, but a non-blank value comes back untrimmed, so
        // " a.jpg" keeps its leading space.
        if (t != null && t.trim().length() > 0) {
            return thumbnailImage;
        }
        if (product != null) {
            // The product image uses the same blank test. If both images are blank, or the product
            // is null, the method returns an empty string, never null.
            String p = product.getPImage();
            if (p != null && p.trim().length() > 0) {
                return p;
            }
        }
        return "";
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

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
     * Unboxes quantity directly, so quantity must be set before this is called. It also ignores
     * feePoint, and for an item with a set quantity it gives the same value as
     * getSubtotalByPriceAndQuantity.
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
