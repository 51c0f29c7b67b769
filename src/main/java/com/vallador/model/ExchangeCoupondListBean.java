/*
 * Wraps a list of log entries, each holding an offset value, remark, creation time and lastNum as
 * strings, so no number or date parsing happens here. logList is null until setLogList runs.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeCoupondListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<LogListBean> logList;

    public List<LogListBean> getLogList() {
        return logList;
    }

    /**
     * Static nested and Serializable, so entries can be created without an outer instance and
     * written out with the list.
     */
    public static class LogListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String offsetValue;
        private String remark;
        private String createTime;
        private String lastNum;

        public String getOffsetValue() {
            return offsetValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLastNum() {
            return lastNum;
        }

        public void setOffsetValue(String offsetValue) {
            this.offsetValue = offsetValue;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLastNum(String lastNum) {
            this.lastNum = lastNum;
        }
    }

    public void setLogList(List<LogListBean> logList) {
        this.logList = logList;
    }
}
