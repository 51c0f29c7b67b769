/*
 * Models a response with an int status, a success flag, a message and an optional content object.
 * TraceBnContent carries a sku, a product name and a list of code id strings, so callers check
 * success and then read content. Both levels are Serializable.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class TraceBnApiResponse implements Serializable {
    /**
     * Held apart from success; the class never derives one from the other.
     */
    private int status;
    private boolean success;
    private String message;
    /**
     * Null until set, so reading content without checking can fail.
     */
    private TraceBnContent content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TraceBnContent getContent() {
        return content;
    }

    public void setContent(TraceBnContent content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be created without a TraceBnApiResponse.
     */
    public static class TraceBnContent implements Serializable {
        private String sku;
        private String productName;
        /**
         * Null until set; the given list is stored as is, not copied.
         */
        private List<String> codeIdList;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public List<String> getCodeIdList() {
            return codeIdList;
        }

        public void setCodeIdList(List<String> codeIdList) {
            this.codeIdList = codeIdList;
        }
    }
}
