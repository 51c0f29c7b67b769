// Stand-in for Tencent Shiply RDelivery (com.tencent.rdelivery), which no Maven registry serves.
// A part handed to DependencyInjector; the stand-in RDelivery never stores anything.
package com.tencent.rdelivery.dependencyimpl;

public class MmkvStorage {
    public static class MmkvStorageFactory {
    }
}
