/*
 * Pairs a product id with a quantity, both held as strings, in a Parcelable so the pair can be
 * passed between Android components. writeToParcel and the Parcel constructor both handle
 * productId first and then quantity.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectBean implements Parcelable {
    private String productId;

    /**
     * Quantity is a String, so nothing here parses or checks it; any text or null passed in is
     * kept as is.
     */
    private String quantity;

    public SelectBean(String productId, String quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }


    /**
     * Reads productId before quantity to match writeToParcel; swapping the two reads would
     * silently swap the values.
     */
    protected SelectBean(Parcel in) {
        productId = in.readString();
        quantity = in.readString();
    }

    public static final Creator<SelectBean> CREATOR = new Creator<SelectBean>() {
        @Override
        public SelectBean createFromParcel(Parcel in) {
            return new SelectBean(in);
        }

        @Override
        public SelectBean[] newArray(int size) {
            return new SelectBean[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(quantity);
    }

}
