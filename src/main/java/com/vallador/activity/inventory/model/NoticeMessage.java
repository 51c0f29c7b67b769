/*
 * Holds a notice list plus an unread count, both passable between Android components as
 * Parcelables. A Parcel is read positionally, so writeToParcel and the Parcel constructors must
 * touch fields in exactly the same order. The outer object writes its list and then the count, and
 * each ListBean writes twelve of its sixteen fields. Any field added to either class must be added
 * to both the write and the read side at the same position.
 */
package com.vallador.activity.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoticeMessage implements Parcelable {

    /**
     * The unread total is stored as sent and is not derived from list; it stays 0 when unset, even
     * if the list holds entries.
     */
    private int noReadCount;
    private List<ListBean> list;

    /**
     * Leaves list null and noReadCount 0 until the setters run.
     */
    public NoticeMessage() {
    }

    /**
     * Reads the list before the count, mirroring writeToParcel. A list written as null comes back
     * as null; otherwise it comes back as a new ArrayList of ListBean.
     */
    protected NoticeMessage(Parcel in) {
        list = in.createTypedArrayList(ListBean.CREATOR);
        noReadCount = in.readInt();
    }

    /**
     * Android locates this public static CREATOR field to rebuild instances; newArray only
     * allocates an array of the requested size.
     */
    public static final Creator<NoticeMessage> CREATOR = new Creator<NoticeMessage>() {
        @Override
        public NoticeMessage createFromParcel(Parcel in) {
            return new NoticeMessage(in);
        }

        @Override
        public NoticeMessage[] newArray(int size) {
            return new NoticeMessage[size];
        }
    };

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each ListBean's writeToParcel in turn, so the nested fields follow
        // the ListBean order.
        dest.writeTypedList(list);
        dest.writeInt(noReadCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static class ListBean implements Parcelable{

        private String id;
        private String applicationId;
        private String receiverId;
        private String masterId;
        private String viceId;
        private String location;
        private String pushTitle;
        private String pushContent;

        /**
         * pushUrl, pushImage and obj are typed as Object. Together with location they are not
         * written to the Parcel, so a copy rebuilt from a Parcel has all four null.
         */
        private Object pushUrl;
        private Object pushImage;

        /**
         * Status codes are stored as raw ints with no range check.
         */
        private int status;
        private int pushState;
        private int acceptState;

        private Object obj;

        /**
         * Both timestamps are longs carried through the Parcel as written; no unit or time zone is
         * applied here.
         */
        private long createDate;
        private long modifyDate;

        public ListBean() {
        }

        /**
         * Reads seven strings, then three ints, then two longs, the same sequence writeToParcel
         * emits. Reordering either side shifts every later value into the wrong field.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            applicationId = in.readString();
            receiverId = in.readString();
            masterId = in.readString();
            viceId = in.readString();
            pushTitle = in.readString();
            pushContent = in.readString();
            status = in.readInt();
            pushState = in.readInt();
            acceptState = in.readInt();
            createDate = in.readLong();
            modifyDate = in.readLong();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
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

        public Object getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(Object pushUrl) {
            this.pushUrl = pushUrl;
        }

        public Object getPushImage() {
            return pushImage;
        }

        public void setPushImage(Object pushImage) {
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

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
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

        /**
         * Write order must stay id, applicationId, receiverId, masterId, viceId, pushTitle,
         * pushContent, status, pushState, acceptState, createDate, modifyDate. A null string is
         * written and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(applicationId);
            dest.writeString(receiverId);
            dest.writeString(masterId);
            dest.writeString(viceId);
            dest.writeString(pushTitle);
            dest.writeString(pushContent);
            dest.writeInt(status);
            dest.writeInt(pushState);
            dest.writeInt(acceptState);
            dest.writeLong(createDate);
            dest.writeLong(modifyDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
