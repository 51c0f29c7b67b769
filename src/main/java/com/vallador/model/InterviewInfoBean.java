package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class InterviewInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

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
    }
}
