/*
 * Holds a decimal stock total and a list of per-member stock entries, and moves both through an
 * Android Parcel. The outer writeToParcel writes totalStock as a string and then the list through
 * writeList, which calls each TeamStockListBean's own writeToParcel. The protected constructor,
 * reached through CREATOR, reads them back in that same order. Writes and reads must stay in
 * lockstep, because a Parcel carries no field names, only values in sequence.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class PartnerHouseBean implements Parcelable {
    /**
     * Travels as its decimal string, so the value round-trips exactly: 12.50 comes back as 12.50,
     * keeping its scale of 2. It must be non-null whenever writeToParcel runs, because toString is
     * called on it there.
     */
    private BigDecimal totalStock;
    private List<TeamStockListBean> teamStockList;

    public PartnerHouseBean() {
    }

    protected PartnerHouseBean(Parcel in) {
        totalStock = new BigDecimal(in.readString());
        // readArrayList needs the nested class's loader to rebuild each element from the class
        // name that writeList stored with it. A list written as null comes back as null; any other
        // list comes back as a new ArrayList.
        teamStockList = in.readArrayList(TeamStockListBean.class.getClassLoader());
    }

    public static final Creator<PartnerHouseBean> CREATOR = new Creator<PartnerHouseBean>() {
        @Override
        public PartnerHouseBean createFromParcel(Parcel in) {
            return new PartnerHouseBean(in);
        }

        @Override
        public PartnerHouseBean[] newArray(int size) {
            return new PartnerHouseBean[size];
        }
    };

    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    public List<TeamStockListBean> getTeamStockList() {
        return teamStockList;
    }

    public void setTeamStockList(List<TeamStockListBean> teamStockList) {
        this.teamStockList = teamStockList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalStock.toString());
        // writeList tags each element with its class name, which is why the reading side must
        // supply a class loader rather than a CREATOR.
        dest.writeList(teamStockList);
    }

    /**
     * Per-member stock entry parceled inside the outer list; unlike the outer bean, its totalStock
     * is a double rather than a BigDecimal.
     */
    public static class TeamStockListBean implements Parcelable {
        private boolean storeManager;

        private String memberId;
        private String mciroName;
        private String levelNum;
        private String userPhoto;
        private double totalStock;

        public TeamStockListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding a field to only one
         * of the two methods shifts every later read onto the wrong bytes.
         */
        protected TeamStockListBean(Parcel in) {
            memberId = in.readString();
            mciroName = in.readString();
            levelNum = in.readString();
            userPhoto = in.readString();
            totalStock = in.readDouble();
            // A boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            storeManager = in.readByte() != 0;
        }

        public static final Creator<TeamStockListBean> CREATOR = new Creator<TeamStockListBean>() {
            @Override
            public TeamStockListBean createFromParcel(Parcel in) {
                return new TeamStockListBean(in);
            }

            @Override
            public TeamStockListBean[] newArray(int size) {
                return new TeamStockListBean[size];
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

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public double getTotalStock() {
            return totalStock;
        }

        public void setTotalStock(double totalStock) {
            this.totalStock = totalStock;
        }

        public boolean isStoreManager() {
            return storeManager;
        }

        public void setStoreManager(boolean storeManager) {
            this.storeManager = storeManager;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(memberId);
            dest.writeString(mciroName);
            dest.writeString(levelNum);
            dest.writeString(userPhoto);
            dest.writeDouble(totalStock);
            // The flag is written last, to match the final readByte in the Parcel constructor.
            dest.writeByte((byte) (storeManager ? 1 : 0));
        }
    }
}
