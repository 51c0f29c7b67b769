/*
 * Lists the home page entries, each pairing a Chinese label kept in key with an identifier string
 * kept in value.
 */
package com.vallador.activity.personal.model;

public enum HomePageItem {
    /**
     * A value does not always follow its constant's name: EXCHANGE_VOUCHER maps to exchangeTicket,
     * SHUIWU_SEARCH to taxConsultation, and QUALIFICATION_DOWNLOAD keeps an underscore, so
     * matching on an identifier must use getValue, not name().
     */
    WARMHELPER("暖帮手", "warmHelper"), GIRLFRIEND("女盆友", "girlFriend"), STORESERVICECENTRE("店铺服务中心", "storeServiceCentre"),
    PROPERTY("我的资产", "property"), SIGNCONTRACT("加盟店铺", "signContract"), MASTER("纤小主", "master"),
    INFOMANAGEMENT("信息管理", "infoManagement"), COUPON("优惠券", "coupon"), MESSAGECENTRE("消息中心", "messageCentre"),
    CUSTOMERSERVICECENTRE("客服中心", "customerServiceCentre"), THANKSCOUPON("感恩回馈券", "thanksCoupon"),
    INVOICEMANAGE("发票管理", "invoiceManage"), FORFEIT("解约申请", "forfeit"), ORDER("我的订单", "order"),
    STOREBUSINESSDATA("店长经营数据", "storeBusinessData"), MYACTIVITY("我的活动", "myActivity"),
    VIDEOSETTELEDIN("视频号入驻", "weChatChannelEnter"), DOUYINEXCHANGE("抖音兑换码", "tiktok"), CLOUDCHAIN("云连锁", "cloudchain"),
    MIYA("米雅入住", "miyaBind"), RECEIVE_ADDR("收货地址", "receiveAddr"), QUALIFICATION_DOWNLOAD("资质下载", "qualification_download"),
    SHIPPING_LIST("发货清单", "shippingList"), EXCHANGE_VOUCHER("兑换券", "exchangeTicket"), SHUIWU_SEARCH("税务咨询", "taxConsultation"),
    ;
    private final String key;
    private final String value;

    HomePageItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
