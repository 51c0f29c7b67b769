/*
 * Holds one month of stock movements for a product: three int totals and a list of trade rows. The
 * outer bean is Serializable, while each row is Parcelable, so single rows or lists of rows can be
 * written to and rebuilt from a Parcel on their own. A row's Parcel constructor reads its fields
 * in exactly the order writeToParcel writes them, and the two must change together.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A month of stock trades of one product: the totals and the trades.
 */
public class QueryMonthTradtypeBean implements Serializable {
    /**
     * Fixed so that a serialized month still deserializes after fields are added; changing it
     * makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 4719375201838410722L;

    /**
     * The three totals are stored as given; nothing here checks them against the rows in stockList
     * or against each other.
     */
    private int totalStock;
    private int totalIn;
    private int totalOut;
    /**
     * Null until setStockList is called, so callers that walk the list must check for null first.
     */
    private List<StockListBean> stockList;

    public int getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public int getTotalIn() {
        return totalIn;
    }

    public void setTotalIn(int totalIn) {
        this.totalIn = totalIn;
    }

    public int getTotalOut() {
        return totalOut;
    }

    public void setTotalOut(int totalOut) {
        this.totalOut = totalOut;
    }

    public List<StockListBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<StockListBean> stockList) {
        this.stockList = stockList;
    }

    /**
     * Static nested, so rows can be built and parcelled without an outer instance.
     */
    public static class StockListBean implements Parcelable {
        private String memberId;
        private String mciroName;
        private String tradeName;
        /**
         * Goes into the parcel as one byte, 1 for true and 0 for false, because the Parcel
         * constructor turns it back with readByte() != 0.
         */
        private boolean isOut;
        private int packageQuantity;
        /** epoch millis */
        private long createDate;
        private String billCode;
        private String content;
        /** 10 源头码录入, 11 产品纠错, 20 线下零售, 30 批发, 40 赠送/自用, 70 门店A零售 ... */
        private String stockType;

        public StockListBean() {
        }

        /**
         * Reads the nine fields in the same order writeToParcel writes them; moving one read
         * shifts every later field into the wrong slot, for example the long date would be read
         * from the bytes of a string.
         */
        protected StockListBean(Parcel in) {
            memberId = in.readString();
            mciroName = in.readString();
            tradeName = in.readString();
            isOut = in.readByte() != 0;
            packageQuantity = in.readInt();
            createDate = in.readLong();
            billCode = in.readString();
            content = in.readString();
            stockType = in.readString();
        }

        /**
         * The platform looks up this static field by name to rebuild a row, or an array of rows of
         * the given size, from a Parcel.
         */
        public static final Creator<StockListBean> CREATOR = new Creator<StockListBean>() {
            @Override
            public StockListBean createFromParcel(Parcel in) {
                return new StockListBean(in);
            }

            @Override
            public StockListBean[] newArray(int size) {
                return new StockListBean[size];
            }
        };

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMciroName() {
            return mciroName;
        }

        public void setMciroName(String mciroName) {
            this.mciroName = mciroName;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public boolean isIsOut() {
            return isOut;
        }

        public void setIsOut(boolean isOut) {
            this.isOut = isOut;
        }

        public int getPackageQuantity() {
            return packageQuantity;
        }

        public void setPackageQuantity(int packageQuantity) {
            this.packageQuantity = packageQuantity;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        /**
         * 0 because a row holds only strings and numbers, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags are not used; every field is written unconditionally, and null strings go
         * through writeString, which the matching readString calls return as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(memberId);
            dest.writeString(mciroName);
            dest.writeString(tradeName);
            dest.writeByte((byte) (isOut ? 1 : 0));
            dest.writeInt(packageQuantity);
            dest.writeLong(createDate);
            dest.writeString(billCode);
            dest.writeString(content);
            dest.writeString(stockType);
        }
    }
}
