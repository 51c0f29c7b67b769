/*
 * Wraps a success flag and a content object that holds the number of available vouchers.
 */
package com.vallador.model;

import java.io.Serializable;

public class AvailableVoucherSummaryWrapBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean success;
    private ContentBean content;

    public boolean isSuccess() {
        return success;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * This is an Integer rather than an int, so the count can be null. Unboxing it into an int
         * throws NullPointerException when it is absent, and content itself may also be null.
         */
        private Integer availableVoucherQty;

        public Integer getAvailableVoucherQty() {
            return availableVoucherQty;
        }

        public void setAvailableVoucherQty(Integer availableVoucherQty) {
            this.availableVoucherQty = availableVoucherQty;
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }
}
