/*
 * Holds three strings, trade_no, out_trade_no and qr_code_url, with underscore-named accessors; it
 * is the content payload that ValladorOrderAggregateResponse carries, and nothing here validates
 * or parses the values.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorOrderAggregateBean implements Serializable {
    private String trade_no;
    private String out_trade_no;
    private String qr_code_url;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }
}
