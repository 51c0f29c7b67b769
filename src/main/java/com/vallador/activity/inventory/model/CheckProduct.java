/*
 * Carries one product's fields between Android components as a Parcelable. An instance is built
 * either by hand, with the no-argument constructor and setters, or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor walk the same fixed field sequence, encoding each
 * boolean as a single byte and reading any non-zero byte back as true. The wildcard list
 * mciroProducts can be set but sits outside that sequence, so it is not carried across a parcel
 * round trip, and an unparceled instance holds null there.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckProduct implements Parcelable {

    private String id;
    private String sn;
    private String categoryId;
    private String brandId;
    private String pname;
    private String fullName;
    private String pImage;
    private String unit;
    private int weight;
    private double radix;
    /**
     * salesPrice is a double here, written with writeDouble; read and write types must match,
     * since reading a double where an int was written misaligns every later field.
     */
    private double salesPrice;
    /**
     * Primitive booleans are not written with a boolean call but as one byte each.
     */
    private boolean isPanicbuying;
    private String seoDescription;
    private String attributeValue1;
    private boolean attributeValue2;
    private int attributeValue3;
    private String attributeValue4;
    private int attributeValue5;
    private boolean attributeValue9;
    private String attributeValue10;
    private String attributeValue11;
    private boolean attributeValue12;
    private String attributeValue15;
    private int askPack;
    private String createStore;
    /**
     * Has accessors but no place in the parcel sequence, so its value is lost whenever the object
     * goes through a Parcel.
     */
    private List<?> mciroProducts;

    /**
     * Leaves strings and the list null, and numbers and flags at zero or false, until setters are
     * called.
     */
    public CheckProduct() {
    }

    /**
     * Reads eight strings, an int, two doubles and a flag byte, then the attribute block, askPack
     * and createStore. Any field added to the class must be added at the same position in both
     * this constructor and writeToParcel.
     */
    protected CheckProduct(Parcel in) {
        id = in.readString();
        sn = in.readString();
        categoryId = in.readString();
        brandId = in.readString();
        pname = in.readString();
        fullName = in.readString();
        pImage = in.readString();
        unit = in.readString();
        weight = in.readInt();
        radix = in.readDouble();
        salesPrice = in.readDouble();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0, so a flag set
        // to true comes back true.
        isPanicbuying = in.readByte() != 0;
        seoDescription = in.readString();
        attributeValue1 = in.readString();
        attributeValue2 = in.readByte() != 0;
        attributeValue3 = in.readInt();
        attributeValue4 = in.readString();
        attributeValue5 = in.readInt();
        attributeValue9 = in.readByte() != 0;
        attributeValue10 = in.readString();
        attributeValue11 = in.readString();
        attributeValue12 = in.readByte() != 0;
        attributeValue15 = in.readString();
        askPack = in.readInt();
        createStore = in.readString();
    }

    /**
     * Android finds this field by name when unmarshalling. createFromParcel hands the parcel
     * straight to the constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<CheckProduct> CREATOR = new Creator<CheckProduct>() {
        @Override
        public CheckProduct createFromParcel(Parcel in) {
            return new CheckProduct(in);
        }

        @Override
        public CheckProduct[] newArray(int size) {
            return new CheckProduct[size];
        }
    };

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPImage() {
        return pImage;
    }

    public void setPImage(String pImage) {
        this.pImage = pImage;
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

    public double getRadix() {
        return radix;
    }

    public void setRadix(double radix) {
        this.radix = radix;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public boolean isIsPanicbuying() {
        return isPanicbuying;
    }

    public void setIsPanicbuying(boolean isPanicbuying) {
        this.isPanicbuying = isPanicbuying;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public String getAttributeValue1() {
        return attributeValue1;
    }

    public void setAttributeValue1(String attributeValue1) {
        this.attributeValue1 = attributeValue1;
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

    public String getAttributeValue10() {
        return attributeValue10;
    }

    public void setAttributeValue10(String attributeValue10) {
        this.attributeValue10 = attributeValue10;
    }

    public String getAttributeValue11() {
        return attributeValue11;
    }

    public void setAttributeValue11(String attributeValue11) {
        this.attributeValue11 = attributeValue11;
    }

    public boolean isAttributeValue12() {
        return attributeValue12;
    }

    public void setAttributeValue12(boolean attributeValue12) {
        this.attributeValue12 = attributeValue12;
    }

    public String getAttributeValue15() {
        return attributeValue15;
    }

    public void setAttributeValue15(String attributeValue15) {
        this.attributeValue15 = attributeValue15;
    }

    public int getAskPack() {
        return askPack;
    }

    public void setAskPack(int askPack) {
        this.askPack = askPack;
    }

    public String getCreateStore() {
        return createStore;
    }

    public void setCreateStore(String createStore) {
        this.createStore = createStore;
    }

    /**
     * Returns the stored reference without copying; after unparceling it is null unless set again.
     */
    public List<?> getMciroProducts() {
        return mciroProducts;
    }

    public void setMciroProducts(List<?> mciroProducts) {
        this.mciroProducts = mciroProducts;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored; each field is written unconditionally, and
        // Parcel.writeString accepts null strings.
        parcel.writeString(id);
        parcel.writeString(sn);
        parcel.writeString(categoryId);
        parcel.writeString(brandId);
        parcel.writeString(pname);
        parcel.writeString(fullName);
        parcel.writeString(pImage);
        parcel.writeString(unit);
        parcel.writeInt(weight);
        parcel.writeDouble(radix);
        parcel.writeDouble(salesPrice);
        // Booleans become byte 1 or 0. For example, isPanicbuying true writes 1, and the
        // constructor's != 0 test turns it back into true.
        parcel.writeByte((byte) (isPanicbuying ? 1 : 0));
        parcel.writeString(seoDescription);
        parcel.writeString(attributeValue1);
        parcel.writeByte((byte) (attributeValue2 ? 1 : 0));
        parcel.writeInt(attributeValue3);
        parcel.writeString(attributeValue4);
        parcel.writeInt(attributeValue5);
        parcel.writeByte((byte) (attributeValue9 ? 1 : 0));
        parcel.writeString(attributeValue10);
        parcel.writeString(attributeValue11);
        parcel.writeByte((byte) (attributeValue12 ? 1 : 0));
        parcel.writeString(attributeValue15);
        parcel.writeInt(askPack);
        parcel.writeString(createStore);
    }


}
