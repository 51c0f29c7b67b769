/*
 * Groups products under a series name and carries them across Android Parcels. The outer
 * writeToParcel writes the name and then the list with writeTypedList, which calls each
 * ProductsBean's writeToParcel without tagging class names. The protected constructor reads the
 * name back and rebuilds the list through ProductsBean.CREATOR. ProductsBean writes 26 of its 27
 * fields in a fixed sequence that its Parcel constructor mirrors, storing each boolean as a single
 * byte. mciroProducts is left out of that sequence.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductSelectBean implements Parcelable {

    private String seriesName;
    private List<ProductsBean> products;

    public ProductSelectBean() {
    }

    /**
     * Reads the name first and the list second, matching the order used by writeToParcel.
     */
    protected ProductSelectBean(Parcel in) {
        seriesName = in.readString();
        // createTypedArrayList is the counterpart of writeTypedList. It reads the element count
        // and then calls ProductsBean.CREATOR once per element. A list written as null comes back
        // as null.
        products = in.createTypedArrayList(ProductsBean.CREATOR);
    }

    /**
     * Framework entry point for rebuilding a series from a Parcel; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<ProductSelectBean> CREATOR = new Creator<ProductSelectBean>() {
        @Override
        public ProductSelectBean createFromParcel(Parcel in) {
            return new ProductSelectBean(in);
        }

        @Override
        public ProductSelectBean[] newArray(int size) {
            return new ProductSelectBean[size];
        }
    };

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seriesName);
        // writeTypedList stores no class names, so the data can only be read back with the
        // matching CREATOR. This keeps the parcel smaller than the writeList approach in
        // PartnerHouseBean.
        dest.writeTypedList(products);
    }

    /**
     * One product row. Its scalar fields are parceled field by field, each with the Parcel method
     * that matches its Java type.
     */
    public static class ProductsBean implements Parcelable {

        private String id;
        private String sn;
        private String categoryId;
        private String brandId;
        private String pname;
        private String fullName;
        private String pImage;
        private String unit;
        /**
         * weight is an int, so it holds only whole values.
         */
        private int weight;
        /**
         * radix and the two prices are doubles, so arithmetic on them can drift slightly; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double radix;
        private double mciroPrice;
        private double salesPrice;
        /**
         * Its accessors are named isIsPanicbuying and setIsPanicbuying, so anything that maps bean
         * properties by accessor name sees those exact names.
         */
        private boolean isPanicbuying;
        private String seoDescription;
        /**
         * The numbered attribute fields skip numbers and mix String, boolean and int types. Each
         * must be written and read with the Parcel method for its own type, or every field after
         * it misaligns.
         */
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
         * This list is neither written nor read in the Parcel methods, so a bean rebuilt from a
         * Parcel has it null, whatever it held before.
         */
        private List<?> mciroProducts;

        /**
         * The no-arg constructor leaves every String and the list null, the numbers at 0 and the
         * booleans false.
         */
        public ProductsBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Swapping two adjacent
         * readString calls would silently exchange values such as id and sn. Swapping a readInt
         * with a readDouble would shift every later field onto the wrong bytes.
         */
        protected ProductsBean(Parcel in) {
            id = in.readString();
            sn = in.readString();
            categoryId = in.readString();
            brandId = in.readString();
            pname = in.readString();
            fullName = in.readString();
            pImage = in.readString();
            unit = in.readString();
            // readInt for weight comes directly after the eight String reads, matching the write
            // side.
            weight = in.readInt();
            // The three doubles are read as radix, mciroPrice and salesPrice; reordering them
            // would swap the values without any error.
            radix = in.readDouble();
            mciroPrice = in.readDouble();
            salesPrice = in.readDouble();
            // The byte is nonzero only if the writer stored true.
            isPanicbuying = in.readByte() != 0;
            seoDescription = in.readString();
            attributeValue1 = in.readString();
            // attributeValue2 is a boolean, so it is read as a byte, unlike its String and int
            // neighbours.
            attributeValue2 = in.readByte() != 0;
            attributeValue3 = in.readInt();
            attributeValue4 = in.readString();
            attributeValue5 = in.readInt();
            attributeValue9 = in.readByte() != 0;
            attributeValue10 = in.readString();
            attributeValue11 = in.readString();
            // attributeValue12 follows the same byte rule as the other booleans.
            attributeValue12 = in.readByte() != 0;
            attributeValue15 = in.readString();
            // askPack and createStore are the last two values read; mciroProducts has no read
            // here.
            askPack = in.readInt();
            createStore = in.readString();
        }

        /**
         * This CREATOR is also what the outer bean passes to createTypedArrayList, so both the
         * single-item and list paths rebuild products through the Parcel constructor.
         */
        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel in) {
                return new ProductsBean(in);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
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

        /**
         * The accessor is named getPImage for the field pImage.
         */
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

        public double getMciroPrice() {
            return mciroPrice;
        }

        public void setMciroPrice(double mciroPrice) {
            this.mciroPrice = mciroPrice;
        }

        public double getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(double salesPrice) {
            this.salesPrice = salesPrice;
        }

        /**
         * Returns the flag restored from its byte form after unparcelling.
         */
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
         * Returns whatever list was last set; it is null after a bean has been rebuilt from a
         * Parcel.
         */
        public List<?> getMciroProducts() {
            return mciroProducts;
        }

        public void setMciroProducts(List<?> mciroProducts) {
            this.mciroProducts = mciroProducts;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must write fields in the same order the Parcel constructor reads them. A new field needs
         * a matching write and read at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(sn);
            dest.writeString(categoryId);
            dest.writeString(brandId);
            dest.writeString(pname);
            dest.writeString(fullName);
            dest.writeString(pImage);
            dest.writeString(unit);
            dest.writeInt(weight);
            dest.writeDouble(radix);
            dest.writeDouble(mciroPrice);
            dest.writeDouble(salesPrice);
            // Each boolean is written as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isPanicbuying ? 1 : 0));
            dest.writeString(seoDescription);
            dest.writeString(attributeValue1);
            dest.writeByte((byte) (attributeValue2 ? 1 : 0));
            dest.writeInt(attributeValue3);
            dest.writeString(attributeValue4);
            dest.writeInt(attributeValue5);
            dest.writeByte((byte) (attributeValue9 ? 1 : 0));
            dest.writeString(attributeValue10);
            dest.writeString(attributeValue11);
            dest.writeByte((byte) (attributeValue12 ? 1 : 0));
            dest.writeString(attributeValue15);
            dest.writeInt(askPack);
            // createStore is the final value written, mirroring the last readString on the reading
            // side.
            dest.writeString(createStore);
        }
    }
}
