/*
 * Holds the four order values exactly as given, in final fields, so a product cannot change once
 * built; AliPay and WeChatPay read it only through the getters.
 */
package com.melvetix.utils.pay;

/**
 * What is paid for: title, price (yuan for Alipay, fen for WeChat, as the caller passes it),
 * description and the order's trade number.
 */
public class PayProduct {
    private final String subject;
    private final String price;
    private final String body;
    /**
     * For WeChat this carries the server's prepay id, which WeChatPay puts in the request's
     * prepayId.
     */
    private final String tradeNo;

    public PayProduct(String subject, String price, String body, String tradeNo) {
        this.subject = subject;
        this.price = price;
        this.body = body;
        this.tradeNo = tradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public String getPrice() {
        return price;
    }

    public String getBody() {
        return body;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
