// Stand-in for Tencent Shiply RDelivery (com.tencent.rdelivery), which no Maven registry serves.
// Holds the network, storage, task and log parts an RDelivery would run on.
package com.tencent.rdelivery;

import com.tencent.rdelivery.dependencyimpl.HandlerTask;
import com.tencent.rdelivery.dependencyimpl.HttpsURLConnectionNetwork;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;
import com.tencent.rdelivery.dependencyimpl.SystemLog;

public class DependencyInjector {
    final HttpsURLConnectionNetwork network;
    final MmkvStorage.MmkvStorageFactory storageFactory;
    final HandlerTask task;
    final SystemLog log;

    public DependencyInjector(HttpsURLConnectionNetwork network, MmkvStorage.MmkvStorageFactory storageFactory,
            HandlerTask task, SystemLog log) {
        this.network = network;
        this.storageFactory = storageFactory;
        this.task = task;
        this.log = log;
    }
}
