/*
 * Carries one review record and its product lines between Android components as a Parcelable, with
 * plain getters and setters for every field. Writing goes through writeToParcel, which emits the
 * fields in a fixed sequence that differs from the declaration order. Reading goes through
 * CREATOR, which calls the protected Parcel constructor to consume them in that same sequence. The
 * nested ProductsBean follows the same pattern and is written as a typed list inside the parent's
 * parcel, so the parent's write and read both depend on ProductsBean.CREATOR. Nothing is computed
 * or validated here; every value is stored and returned as given.
 */
package com.vallador.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields hold raw values only: the int totals are never derived from products, and the long date
 * and time fields are not interpreted anywhere in this class.
 */
public class ReviewBean implements Parcelable {


    private long zagentReviewDate;
    private String id;
    private String applyMemberId;
    private String applyMicroId;
    private String applyName;
    private String applyLevelnum;
    private String applyAvatar;
    private String applyStatus;
    private String zagent;
    private String zagentMicroId;
    private String zagentName;
    private String zagentAvatar;
    private String overflowType;
    private String relationName;
    private String relationPhone;
    private String overflowReason;
    private String releaseMemberId;
    private String releaseMicroId;
    private String releaseLevelnum;
    private int reviewNum;
    private int totalQty;
    /**
     * Being an int, totalPrice holds whole numbers only, up to 2147483647; the same limit applies
     * to productPrice in ProductsBean.
     */
    private int totalPrice;
    private String rejectReason;
    private long createDate;
    private long reviewDate;
    private String zagentReviewStatus;
    private String customerReviewStatus;
    private long customerReviewDate;
    private String centerReviewStatus;
    private long centerReviewDate;
    /**
     * Held by reference: getProducts returns this exact list and setProducts stores the caller's
     * list, so changes made through either are seen by every holder of this bean.
     */
    private List<ProductsBean> products;

    private String relationSn;
    private String relationId;
    private String centerMicroId;
    private String centerMemberId;
    private String centerName;
    private String relationMciroId;
    private String deliveryType;
    private long deliveryTime;
    private long completeTime;
    private String generateSn;
    private String applyType;
    //本城市
    private String applyCity;
    private String deliveryCity;
    //同城
    private  Boolean sameCity;


    /**
     * Returns the boxed value, which is null when never set or when the parcel carried null;
     * unboxing it straight into a boolean then throws NullPointerException.
     */
    public Boolean getSameCity() {
        return sameCity;
    }

    public void setSameCity(Boolean sameCity) {
        this.sameCity = sameCity;
    }

    public String getApplyCity() {
        return applyCity;
    }

    public void setApplyCity(String applyCity) {
        this.applyCity = applyCity;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }


    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getGenerateSn() {
        return generateSn;
    }

    public void setGenerateSn(String generateSn) {
        this.generateSn = generateSn;
    }


    public String getRelationSn() {
        return relationSn;
    }

    public void setRelationSn(String relationSn) {
        this.relationSn = relationSn;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getCenterMicroId() {
        return centerMicroId;
    }

    public void setCenterMicroId(String centerMicroId) {
        this.centerMicroId = centerMicroId;
    }

    public String getCenterMemberId() {
        return centerMemberId;
    }

    public void setCenterMemberId(String centerMemberId) {
        this.centerMemberId = centerMemberId;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getRelationMciroId() {
        return relationMciroId;
    }

    public void setRelationMciroId(String relationMciroId) {
        this.relationMciroId = relationMciroId;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }


    /**
     * Leaves numeric fields at 0, and sameCity and all other object fields at null, until setters
     * fill them.
     */
    public ReviewBean() {
    }

    public long getZagentReviewDate() {
        return zagentReviewDate;
    }

    public void setZagentReviewDate(long zagentReviewDate) {
        this.zagentReviewDate = zagentReviewDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyMemberId() {
        return applyMemberId;
    }

    public void setApplyMemberId(String applyMemberId) {
        this.applyMemberId = applyMemberId;
    }

    public String getApplyMicroId() {
        return applyMicroId;
    }

    public void setApplyMicroId(String applyMicroId) {
        this.applyMicroId = applyMicroId;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyLevelnum() {
        return applyLevelnum;
    }

    public void setApplyLevelnum(String applyLevelnum) {
        this.applyLevelnum = applyLevelnum;
    }

    public String getApplyAvatar() {
        return applyAvatar;
    }

    public void setApplyAvatar(String applyAvatar) {
        this.applyAvatar = applyAvatar;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getZagent() {
        return zagent;
    }

    public void setZagent(String zagent) {
        this.zagent = zagent;
    }

    public String getZagentMicroId() {
        return zagentMicroId;
    }

    public void setZagentMicroId(String zagentMicroId) {
        this.zagentMicroId = zagentMicroId;
    }

    public String getZagentName() {
        return zagentName;
    }

    public void setZagentName(String zagentName) {
        this.zagentName = zagentName;
    }

    public String getZagentAvatar() {
        return zagentAvatar;
    }

    public void setZagentAvatar(String zagentAvatar) {
        this.zagentAvatar = zagentAvatar;
    }

    public String getOverflowType() {
        return overflowType;
    }

    public void setOverflowType(String overflowType) {
        this.overflowType = overflowType;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationPhone() {
        return relationPhone;
    }

    public void setRelationPhone(String relationPhone) {
        this.relationPhone = relationPhone;
    }

    public String getOverflowReason() {
        return overflowReason;
    }

    public void setOverflowReason(String overflowReason) {
        this.overflowReason = overflowReason;
    }

    public String getReleaseMemberId() {
        return releaseMemberId;
    }

    public void setReleaseMemberId(String releaseMemberId) {
        this.releaseMemberId = releaseMemberId;
    }

    public String getReleaseMicroId() {
        return releaseMicroId;
    }

    public void setReleaseMicroId(String releaseMicroId) {
        this.releaseMicroId = releaseMicroId;
    }

    public String getReleaseLevelnum() {
        return releaseLevelnum;
    }

    public void setReleaseLevelnum(String releaseLevelnum) {
        this.releaseLevelnum = releaseLevelnum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(long reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getZagentReviewStatus() {
        return zagentReviewStatus;
    }

    public void setZagentReviewStatus(String zagentReviewStatus) {
        this.zagentReviewStatus = zagentReviewStatus;
    }

    public String getCustomerReviewStatus() {
        return customerReviewStatus;
    }

    public void setCustomerReviewStatus(String customerReviewStatus) {
        this.customerReviewStatus = customerReviewStatus;
    }

    public long getCustomerReviewDate() {
        return customerReviewDate;
    }

    public void setCustomerReviewDate(long customerReviewDate) {
        this.customerReviewDate = customerReviewDate;
    }


    public String getCenterReviewStatus() {
        return centerReviewStatus;
    }

    public void setCenterReviewStatus(String centerReviewStatus) {
        this.centerReviewStatus = centerReviewStatus;
    }

    public long getCenterReviewDate() {
        return centerReviewDate;
    }

    public void setCenterReviewDate(long centerReviewDate) {
        this.centerReviewDate = centerReviewDate;
    }

    /**
     * May return null when no list was set or a null list was parceled, so code that iterates the
     * result needs a null check first.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data carries no field names, so this sequence and the reads in ReviewBean(Parcel)
     * must match type for type and position for position. Moving, adding or dropping one write
     * without the matching read shifts every later value, for example a string read where a long
     * was written. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.zagentReviewDate);
        dest.writeString(this.id);
        dest.writeString(this.applyMemberId);
        // relationSn and relationId come right after applyMemberId here, not where they are
        // declared, and the reader takes them from this same position.
        dest.writeString(this.relationSn);
        dest.writeString(this.relationId);
        dest.writeString(this.applyMicroId);
        dest.writeString(this.applyName);
        dest.writeString(this.applyLevelnum);
        dest.writeString(this.applyAvatar);
        dest.writeString(this.applyStatus);
        dest.writeString(this.zagent);
        dest.writeString(this.zagentMicroId);
        dest.writeString(this.zagentName);
        dest.writeString(this.zagentAvatar);
        dest.writeString(this.overflowType);
        dest.writeString(this.relationName);
        // The four center and relation fields sit between relationName and relationPhone, again
        // mirrored by the reader.
        dest.writeString(this.centerMicroId);
        dest.writeString(this.centerMemberId);
        dest.writeString(this.centerName);
        dest.writeString(this.relationMciroId);
        dest.writeString(this.relationPhone);
        dest.writeString(this.overflowReason);
        dest.writeString(this.releaseMemberId);
        dest.writeString(this.releaseMicroId);
        dest.writeString(this.releaseLevelnum);
        dest.writeInt(this.reviewNum);
        dest.writeInt(this.totalQty);
        dest.writeInt(this.totalPrice);
        dest.writeString(this.rejectReason);
        // deliveryType sits after rejectReason, and deliveryTime and completeTime follow
        // customerReviewDate below; the constructor reads all three at those positions.
        dest.writeString(this.deliveryType);
        dest.writeLong(this.createDate);
        dest.writeLong(this.reviewDate);
        dest.writeString(this.zagentReviewStatus);
        dest.writeString(this.customerReviewStatus);
        dest.writeLong(this.customerReviewDate);
        dest.writeLong(this.deliveryTime);
        dest.writeLong(this.completeTime);
        dest.writeString(this.centerReviewStatus);
        dest.writeLong(this.centerReviewDate);
        // The four strings from generateSn to deliveryCity are appended after the center review
        // date, in the same order the reader uses.
        dest.writeString(this.generateSn);
        dest.writeString(this.applyType);
        dest.writeString(this.applyCity);
        dest.writeString(this.deliveryCity);
        // writeValue records a type tag before the value, so a null Boolean travels as null
        // instead of being forced to true or false.
        dest.writeValue(this.sameCity);
        // writeTypedList writes the size, then each ProductsBean through its own writeToParcel; a
        // null list is written as size -1 and comes back as null.
        dest.writeTypedList(this.products);
    }

    /**
     * In this file it is reached only through CREATOR. Each read consumes the next value in the
     * order writeToParcel produced, so the two blocks of statements must always be edited
     * together.
     */
    protected ReviewBean(Parcel in) {
        this.zagentReviewDate = in.readLong();
        this.id = in.readString();
        this.applyMemberId = in.readString();
        this.relationSn = in.readString();
        this.relationId = in.readString();
        this.applyMicroId = in.readString();
        this.applyName = in.readString();
        this.applyLevelnum = in.readString();
        this.applyAvatar = in.readString();
        this.applyStatus = in.readString();
        this.zagent = in.readString();
        this.zagentMicroId = in.readString();
        this.zagentName = in.readString();
        this.zagentAvatar = in.readString();
        this.overflowType = in.readString();
        this.relationName = in.readString();
        this.centerMicroId = in.readString();
        this.centerMemberId = in.readString();
        this.centerName = in.readString();
        this.relationMciroId = in.readString();
        this.relationPhone = in.readString();
        this.overflowReason = in.readString();
        this.releaseMemberId = in.readString();
        this.releaseMicroId = in.readString();
        this.releaseLevelnum = in.readString();
        this.reviewNum = in.readInt();
        this.totalQty = in.readInt();
        this.totalPrice = in.readInt();
        this.rejectReason = in.readString();
        this.deliveryType = in.readString();
        this.createDate = in.readLong();
        this.reviewDate = in.readLong();
        this.zagentReviewStatus = in.readString();
        this.customerReviewStatus = in.readString();
        this.customerReviewDate = in.readLong();
        this.deliveryTime = in.readLong();
        this.completeTime = in.readLong();
        this.centerReviewStatus = in.readString();
        this.centerReviewDate = in.readLong();
        this.generateSn = in.readString();
        this.applyType = in.readString();
        this.applyCity = in.readString();
        this.deliveryCity = in.readString();
        // readValue reads the tag written by writeValue and returns either null or a Boolean,
        // which the cast keeps boxed.
        this.sameCity = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Rebuilds each element with ProductsBean.CREATOR; this must stay the last read because
        // products is the last write.
        this.products = in.createTypedArrayList(ProductsBean.CREATOR);
    }

    /**
     * Android looks up this public static field by name to rebuild ReviewBean objects from a
     * parcel, such as when one arrives in a Bundle or Intent.
     */
    public static final Creator<ReviewBean> CREATOR = new Creator<ReviewBean>() {
        @Override
        public ReviewBean createFromParcel(Parcel source) {
            return new ReviewBean(source);
        }

        // Supplies a typed array of the requested size with every slot null, for unparceling
        // arrays of these beans.
        @Override
        public ReviewBean[] newArray(int size) {
            return new ReviewBean[size];
        }
    };

    /**
     * One product line of the review, parceled on its own with its own CREATOR; as a static nested
     * class it holds no reference to an enclosing ReviewBean.
     */
    public static class ProductsBean implements Parcelable {

        private String id;
        private String overflowId;
        private String productId;
        private String productName;
        private String productSn;
        private String productUnit;
        private int productPrice;
        private String productCover;
        private int productQty;
        private String productSpecs;
        /**
         * Parceled as a single byte, 1 for true and 0 for false.
         */
        private boolean attributeValue12;

        public String getProductSpecs() {
            return productSpecs;
        }

        public void setProductSpecs(String productSpecs) {
            this.productSpecs = productSpecs;
        }

        public boolean isAttributeValue12() {
            return attributeValue12;
        }

        public void setAttributeValue12(boolean attributeValue12) {
            this.attributeValue12 = attributeValue12;
        }

        /**
         * Leaves the two ints at 0, the boolean false and all strings null.
         */
        public ProductsBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOverflowId() {
            return overflowId;
        }

        public void setOverflowId(String overflowId) {
            this.overflowId = overflowId;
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

        public String getProductSn() {
            return productSn;
        }

        public void setProductSn(String productSn) {
            this.productSn = productSn;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(int productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductCover() {
            return productCover;
        }

        public void setProductCover(String productCover) {
            this.productCover = productCover;
        }

        public int getProductQty() {
            return productQty;
        }

        public void setProductQty(int productQty) {
            this.productQty = productQty;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in its own fixed order, which the Parcel constructor repeats;
         * ReviewBean.writeToParcel reaches this once for each list element through writeTypedList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.overflowId);
            dest.writeString(this.productId);
            dest.writeString(this.productName);
            // productSpecs is written right after productName rather than in its declared place,
            // and is read back at that same position.
            dest.writeString(this.productSpecs);
            dest.writeString(this.productSn);
            dest.writeString(this.productUnit);
            dest.writeInt(this.productPrice);
            dest.writeString(this.productCover);
            dest.writeInt(this.productQty);
            dest.writeByte(this.attributeValue12 ? (byte) 1 : (byte) 0);
        }

        protected ProductsBean(Parcel in) {
            this.id = in.readString();
            this.overflowId = in.readString();
            this.productId = in.readString();
            this.productName = in.readString();
            this.productSpecs = in.readString();
            this.productSn = in.readString();
            this.productUnit = in.readString();
            this.productPrice = in.readInt();
            this.productCover = in.readString();
            this.productQty = in.readInt();
            // Any non-zero byte reads as true, so the 1 written for true returns true and the 0
            // returns false.
            this.attributeValue12 = in.readByte() != 0;
        }

        /**
         * ReviewBean's parcel constructor uses this to recreate each list entry, so renaming or
         * removing it also breaks unparceling of the parent.
         */
        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel source) {
                return new ProductsBean(source);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };
    }
}
