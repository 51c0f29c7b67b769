/*
 * Models a response with a message, an int status and a nested ContentBean of settings: a
 * month-end flag, a daily warning count, two close times, and transfer, image and customer
 * strings. Both classes are plain field holders whose getters and setters neither check nor
 * convert values.
 */
package com.vallador.model;

public class UsePermissionBean {
    /**
     * 提示信息
     */
    private String message;
    /**
     * content is null until set, so check it before calling methods on getContent().
     */
    private ContentBean content;
    /**
     * 请求结果状态
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }


    /**
     * status is a primitive int, so an unset status reads 0 and cannot be told apart from a status
     * of 0 that was set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an enclosing UsePermissionBean instance.
     */
    public static class ContentBean {
        /**
         * 是否允许进行月底申请操作
         */
        private int endOfMonth;

        /**
         * 每日关店预警提示次数
         */
        private int everyDayCloseWarnTipCount;

        /**
         * 门店关闭订单时间
         */
        private String closeOrderTime;
        /**
         * 门店关闭支付时间
         */
        private String closePayTime;
        /**
         * 是否能进行转账操作
         */
        private String transfer;
        /**
         * Online Order Show Image
         */
        private String onlineOrderShowImage;
        /**
         * 客服标识
         */
        private String customer;

        /**
         * endOfMonth is an int rather than a boolean, and this class gives no meaning to
         * particular values, so callers decide how each value is read.
         */
        public int getEndOfMonth() {
            return endOfMonth;
        }

        public void setEndOfMonth(int endOfMonth) {
            this.endOfMonth = endOfMonth;
        }


        public int getEveryDayCloseWarnTipCount() {
            return everyDayCloseWarnTipCount;
        }

        public void setEveryDayCloseWarnTipCount(int everyDayCloseWarnTipCount) {
            this.everyDayCloseWarnTipCount = everyDayCloseWarnTipCount;
        }

        /**
         * Both close times are kept as raw strings; no parsing or format check happens here.
         */
        public String getCloseOrderTime() {
            return closeOrderTime;
        }

        public void setCloseOrderTime(String closeOrderTime) {
            this.closeOrderTime = closeOrderTime;
        }

        public String getClosePayTime() {
            return closePayTime;
        }

        public void setClosePayTime(String closePayTime) {
            this.closePayTime = closePayTime;
        }

        public String getTransfer() {
            return transfer;
        }

        public void setTransfer(String transfer) {
            this.transfer = transfer;
        }

        public String getOnlineOrderShowImage() {
            return onlineOrderShowImage;
        }

        public void setOnlineOrderShowImage(String onlineOrderShowImage) {
            this.onlineOrderShowImage = onlineOrderShowImage;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }
    }
}
