/*
 * Holds one record of sixteen fields (ten strings, three ints, one more string, two longs) and
 * moves it between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order. The two must stay in step, or every later field gets the wrong bytes. The public
 * no-argument constructor plus the setters build an instance by hand, leaving unset strings null
 * and numbers 0.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BillFailedMessage implements Parcelable {

    private String id;
    private String applicationId;
    private String receiverId;
    private String masterId;
    private String viceId;
    private String location;
    private String pushTitle;
    private String pushContent;
    private String pushUrl;
    private String pushImage;
    /**
     * The three int states have no range check here; whatever is set is written and read back
     * as-is, and 0 when never set.
     */
    private int status;
    private int pushState;
    private int acceptState;
    /**
     * obj is serialized as a plain String between the int states and the dates, so any structured
     * content has to be text already when it is set.
     */
    private String obj;
    private long createDate;
    private long modifyDate;

    /**
     * Leaves every field at its Java default (null strings, zero numbers), for code that fills the
     * object through setters rather than from a Parcel.
     */
    public BillFailedMessage() {

    }

    /**
     * Reads ten strings, three ints, obj, then two longs. A Parcel carries no field names, so
     * adding, removing or reordering a field here without the same change in writeToParcel shifts
     * every later read.
     */
    protected BillFailedMessage(Parcel in) {
        id = in.readString();
        applicationId = in.readString();
        receiverId = in.readString();
        masterId = in.readString();
        viceId = in.readString();
        location = in.readString();
        pushTitle = in.readString();
        pushContent = in.readString();
        pushUrl = in.readString();
        pushImage = in.readString();
        status = in.readInt();
        pushState = in.readInt();
        acceptState = in.readInt();
        obj = in.readString();
        createDate = in.readLong();
        modifyDate = in.readLong();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel, such
     * as one read out of an Intent extra or Bundle. newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<BillFailedMessage> CREATOR = new Creator<BillFailedMessage>() {
        @Override
        public BillFailedMessage createFromParcel(Parcel in) {
            return new BillFailedMessage(in);
        }

        @Override
        public BillFailedMessage[] newArray(int size) {
            return new BillFailedMessage[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getViceId() {
        return viceId;
    }

    public void setViceId(String viceId) {
        this.viceId = viceId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushImage() {
        return pushImage;
    }

    public void setPushImage(String pushImage) {
        this.pushImage = pushImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public int getAcceptState() {
        return acceptState;
    }

    public void setAcceptState(int acceptState) {
        this.acceptState = acceptState;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset string
        // fields survive the round trip.
        dest.writeString(id);
        dest.writeString(applicationId);
        dest.writeString(receiverId);
        dest.writeString(masterId);
        dest.writeString(viceId);
        dest.writeString(location);
        dest.writeString(pushTitle);
        dest.writeString(pushContent);
        dest.writeString(pushUrl);
        dest.writeString(pushImage);
        // Ints and longs are written as fixed-width values; the constructor relies on their
        // position in this sequence, not on their names.
        dest.writeInt(status);
        dest.writeInt(pushState);
        dest.writeInt(acceptState);
        dest.writeString(obj);
        dest.writeLong(createDate);
        dest.writeLong(modifyDate);
    }
}
