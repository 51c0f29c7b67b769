/*
 * Serializable outer class with no fields of its own. Its nested ContentBean holds a list of
 * DatasBean entries, each made of a remark, a long createDate and an int offsetValue.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class WrapDiscountTransBean implements Serializable {

    public static class ContentBean implements Serializable {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean implements Serializable {
            private String remark;
            /**
             * A long, unlike the String createDate in WaitReceiptOrderBean, so it holds a number
             * rather than formatted text.
             */
            private long createDate;
            /**
             * An int that defaults to 0 when never set, so an entry with no value cannot be told
             * apart from one whose offset really is 0.
             */
            private int offsetValue;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getOffsetValue() {
                return offsetValue;
            }

            public void setOffsetValue(int offsetValue) {
                this.offsetValue = offsetValue;
            }
        }
    }
}
