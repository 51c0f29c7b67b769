/*
 * A plain data holder for one item record, with a getter and setter per field, that Android can
 * pass between components as a Parcelable. writeToParcel flattens the fields in a fixed order and
 * the protected Parcel constructor reads them back in that same order; CREATOR is the hook Android
 * calls to rebuild an instance from a parcel. The three Object-typed fields (sagent,
 * returnQuantity, useupDay) are kept only in memory and are not part of the parcel. Instances
 * built with the no-arg constructor hold defaults until the setters fill them.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordItemsBean implements Parcelable {

    private String id;
    private String memberId;
    private String mciroId;
    private String mciroName;
    private String mciroLevel;
    /**
     * Carried through the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean storeManager;
    /**
     * Declared as Object and left out of both writeToParcel and the Parcel constructor, so a copy
     * rebuilt from a parcel always has null here.
     */
    private Object sagent;
    private String zagent;
    private String tradeId;
    private String tradeName;
    private String productId;
    private String productSn;
    private String productName;
    private String unit;
    /**
     * Written with writeInt and read with readInt at the same position in the parcel's field
     * order.
     */
    private int commV1;
    private double radix;
    private boolean isOut;
    private String stockType;
    private int quantity;
    private int dealQuantity;
    /**
     * Also an Object field outside the parcel, so it comes back null after a parcel round trip.
     */
    private Object returnQuantity;
    private String codes;
    private double packageQuantity;
    private double price;
    private int stockQuantity;
    private String content;
    private String billType;
    private String billCode;
    private boolean isValid;
    private long createDate;
    private long modifyDate;
    /**
     * Another Object field outside the parcel; an unparcelled copy holds null here whatever the
     * sender had.
     */
    private Object useupDay;
    private String pimage;

    /**
     * Leaves every String and Object field null, every number 0 and every boolean false until the
     * setters run.
     */
    public RecordItemsBean() {
    }

    /**
     * Reads the 30 parcelled fields in exactly the order writeToParcel writes them, because a
     * Parcel stores values without names. Adding, removing or reordering a field on one side
     * without the same change on the other makes each later read take another field's bytes, e.g.
     * radix would read part of the unit string.
     */
    protected RecordItemsBean(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        mciroId = in.readString();
        mciroName = in.readString();
        mciroLevel = in.readString();
        // Any nonzero byte decodes as true; writeToParcel only ever writes 1 or 0, so true comes
        // back as true.
        storeManager = in.readByte() != 0;
        // zagent follows storeManager directly because sagent is skipped on both sides.
        zagent = in.readString();
        tradeId = in.readString();
        tradeName = in.readString();
        productId = in.readString();
        productSn = in.readString();
        productName = in.readString();
        unit = in.readString();
        commV1 = in.readInt();
        radix = in.readDouble();
        isOut = in.readByte() != 0;
        stockType = in.readString();
        quantity = in.readInt();
        dealQuantity = in.readInt();
        codes = in.readString();
        packageQuantity = in.readDouble();
        price = in.readDouble();
        stockQuantity = in.readInt();
        content = in.readString();
        billType = in.readString();
        billCode = in.readString();
        isValid = in.readByte() != 0;
        createDate = in.readLong();
        modifyDate = in.readLong();
        pimage = in.readString();
    }

    /**
     * Android's Parcelable contract looks for a public static field named CREATOR;
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of the given size with every slot null.
     */
    public static final Creator<RecordItemsBean> CREATOR = new Creator<RecordItemsBean>() {
        @Override
        public RecordItemsBean createFromParcel(Parcel in) {
            return new RecordItemsBean(in);
        }

        @Override
        public RecordItemsBean[] newArray(int size) {
            return new RecordItemsBean[size];
        }
    };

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

    public String getMciroId() {
        return mciroId;
    }

    public void setMciroId(String mciroId) {
        this.mciroId = mciroId;
    }

    public String getMciroName() {
        return mciroName;
    }

    public void setMciroName(String mciroName) {
        this.mciroName = mciroName;
    }

    public String getMciroLevel() {
        return mciroLevel;
    }

    public void setMciroLevel(String mciroLevel) {
        this.mciroLevel = mciroLevel;
    }

    public boolean isStoreManager() {
        return storeManager;
    }

    public void setStoreManager(boolean storeManager) {
        this.storeManager = storeManager;
    }

    public Object getSagent() {
        return sagent;
    }

    public void setSagent(Object sagent) {
        this.sagent = sagent;
    }

    public String getZagent() {
        return zagent;
    }

    public void setZagent(String zagent) {
        this.zagent = zagent;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCommV1() {
        return commV1;
    }

    public void setCommV1(int commV1) {
        this.commV1 = commV1;
    }

    public double getRadix() {
        return radix;
    }

    public void setRadix(double radix) {
        this.radix = radix;
    }

    public boolean isIsOut() {
        return isOut;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getDealQuantity() {
        return dealQuantity;
    }

    public void setDealQuantity(int dealQuantity) {
        this.dealQuantity = dealQuantity;
    }

    public Object getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(Object returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public double getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(double packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public Object getUseupDay() {
        return useupDay;
    }

    public void setUseupDay(Object useupDay) {
        this.useupDay = useupDay;
    }

    public String getPimage() {
        return pimage;
    }

    public void setPimage(String pimage) {
        this.pimage = pimage;
    }

    /**
     * Returns 0 because none of the flattened fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 30 of the 33 fields, leaving out the three Object fields; the flags argument i is not
     * used. The order here is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(memberId);
        parcel.writeString(mciroId);
        parcel.writeString(mciroName);
        parcel.writeString(mciroLevel);
        // Booleans go out as a byte, 1 or 0, and the constructor turns them back with != 0; isOut
        // and isValid below use the same scheme.
        parcel.writeByte((byte) (storeManager ? 1 : 0));
        parcel.writeString(zagent);
        parcel.writeString(tradeId);
        parcel.writeString(tradeName);
        parcel.writeString(productId);
        parcel.writeString(productSn);
        parcel.writeString(productName);
        parcel.writeString(unit);
        parcel.writeInt(commV1);
        parcel.writeDouble(radix);
        parcel.writeByte((byte) (isOut ? 1 : 0));
        parcel.writeString(stockType);
        parcel.writeInt(quantity);
        parcel.writeInt(dealQuantity);
        parcel.writeString(codes);
        parcel.writeDouble(packageQuantity);
        parcel.writeDouble(price);
        parcel.writeInt(stockQuantity);
        parcel.writeString(content);
        parcel.writeString(billType);
        parcel.writeString(billCode);
        parcel.writeByte((byte) (isValid ? 1 : 0));
        // The two dates are written as raw longs with no conversion, so the reader gets back the
        // same numbers.
        parcel.writeLong(createDate);
        parcel.writeLong(modifyDate);
        parcel.writeString(pimage);
    }
}
