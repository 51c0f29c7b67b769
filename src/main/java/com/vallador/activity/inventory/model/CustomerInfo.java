/*
 * Holds one customer and carries it between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same order and types: the twelve own fields, then firstLetter and
 * type inherited from GroupListItem. CREATOR rebuilds instances from that stream, so a field added
 * on one side only shifts every later read and corrupts them.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallador.model.GroupListItem;

/**
 * A customer of the store. The client lists group customers by the first letter of nickName;
 * rows of type 1 are the letter headers.
 */
public class CustomerInfo extends GroupListItem implements Parcelable {

    private String id;
    private String nickName;
    private String phone;
    private String sex;
    private long birthday;
    /** 经期, epoch millis */
    private long periodDate;
    /** area code */
    private String area;
    private String areaFullname;
    private String address;
    private String memo;
    private long createDate;
    private long modifyDate;

    /**
     * Empty instance, filled later through the setters.
     */
    public CustomerInfo() {
    }

    protected CustomerInfo(Parcel in) {
        id = in.readString();
        nickName = in.readString();
        phone = in.readString();
        sex = in.readString();
        birthday = in.readLong();
        periodDate = in.readLong();
        area = in.readString();
        areaFullname = in.readString();
        address = in.readString();
        memo = in.readString();
        createDate = in.readLong();
        modifyDate = in.readLong();
        // firstLetter travels as an int and is cast back to char, e.g. 'A' is written as 65 and
        // read back as 'A'.
        firstLetter = (char) in.readInt();
        // type is read last because writeToParcel writes it last.
        type = in.readInt();
    }

    /**
     * Parcelable requires this; Android calls it to rebuild a CustomerInfo from a parcel or to
     * make an array of them.
     */
    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel in) {
            return new CustomerInfo(in);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(long periodDate) {
        this.periodDate = periodDate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset strings are written and read back as null.
        dest.writeString(id);
        dest.writeString(nickName);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeLong(birthday);
        dest.writeLong(periodDate);
        dest.writeString(area);
        dest.writeString(areaFullname);
        dest.writeString(address);
        dest.writeString(memo);
        dest.writeLong(createDate);
        dest.writeLong(modifyDate);
        // The char widens to int here; the constructor casts it back.
        dest.writeInt(firstLetter);
        dest.writeInt(type);
    }
}
