// Stand-in for the Aliyun/Alipay face-verification SDK (com.alipay.face.api, ZIM), which no Maven
// registry serves.
// Receives the outcome of a verification.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
