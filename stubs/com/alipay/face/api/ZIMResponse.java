// Stand-in for the Aliyun/Alipay face-verification SDK (com.alipay.face.api, ZIM), which no Maven
// registry serves.
// The outcome of one verification: a code, a reason and messages.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
    public String retMessageSub;
}
