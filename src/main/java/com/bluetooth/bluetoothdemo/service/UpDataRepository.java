/*
 * Singleton created lazily, holding the local, remote and shared-preference data sources in final
 * fields. getInstance is synchronized, so concurrent first calls create only one instance. The
 * private constructor fetches each source's own singleton.
 */
package com.bluetooth.bluetoothdemo.service;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.RemoteDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;

public class UpDataRepository {
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;
    private final SpDateSource spDateSource;

    private static UpDataRepository INSTANCE = null;

    public synchronized static UpDataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UpDataRepository();
        }
        return INSTANCE;
    }
    private UpDataRepository() {
        localDataSource = LocalDataSource.getInstance();
        remoteDataSource = RemoteDataSource.getInstance();
        spDateSource = SpDateSource.getInstance();
    }
}
