/*
 * Wraps a list of push records, each with a creation date, a title, content and a viceId. The list
 * is typed as List, so any List implementation can be set. It is held by reference, not copied,
 * and is null until setList is called.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class InterviewInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record. createDate is plain text, so ordering records by it is string comparison unless
     * the caller parses it.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String createDate;
        private String pushTitle;
        private String pushContent;
        private String viceId;

        public String getCreateDate() {
            return createDate;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getPushContent() {
            return pushContent;
        }

        public String getViceId() {
            return viceId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        public void setViceId(String viceId) {
            this.viceId = viceId;
        }
    }

    /**
     * Keeps the caller's list itself, so items added or removed by the caller afterwards show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
