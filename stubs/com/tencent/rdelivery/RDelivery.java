// Stand-in for Tencent Shiply RDelivery (com.tencent.rdelivery), which no Maven registry serves.
// A remote-config client with no server behind it: create() returns an instance that fetches
// nothing and holds no config.
package com.tencent.rdelivery;

import android.content.Context;

public class RDelivery {
    final RDeliverySetting setting;

    private RDelivery(RDeliverySetting setting) {
        this.setting = setting;
    }

    public static RDelivery create(Context context, RDeliverySetting setting, DependencyInjector injector) {
        return new RDelivery(setting);
    }
}
