// Stand-in for Tencent Shiply RDelivery (com.tencent.rdelivery), which no Maven registry serves.
// A part handed to DependencyInjector; the stand-in RDelivery never sends anything.
package com.tencent.rdelivery.dependencyimpl;

import android.content.Context;

public class HttpsURLConnectionNetwork {
    public HttpsURLConnectionNetwork(Context context) {
    }
}
