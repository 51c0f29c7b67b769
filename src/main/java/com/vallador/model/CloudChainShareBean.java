/*
 * Wraps one ShareCountDtoBean holding three int counters for shared, registered and paid counts.
 * shareCountDto stays null until setShareCountDto is called, while each counter defaults to 0
 * until its setter runs.
 */
package com.vallador.model;

public class CloudChainShareBean {

    private ShareCountDtoBean shareCountDto;

    public ShareCountDtoBean getShareCountDto() {
        return shareCountDto;
    }

    public void setShareCountDto(ShareCountDtoBean shareCountDto) {
        this.shareCountDto = shareCountDto;
    }

    /**
     * Static nested, so it can be created and filled without any outer CloudChainShareBean
     * instance.
     */
    public static class ShareCountDtoBean {

        private int sharedCount;
        private int registerCount;
        private int payedCount;

        public int getSharedCount() {
            return sharedCount;
        }

        public void setSharedCount(int sharedCount) {
            this.sharedCount = sharedCount;
        }

        public int getRegisterCount() {
            return registerCount;
        }

        public void setRegisterCount(int registerCount) {
            this.registerCount = registerCount;
        }

        public int getPayedCount() {
            return payedCount;
        }

        public void setPayedCount(int payedCount) {
            this.payedCount = payedCount;
        }
    }
}
