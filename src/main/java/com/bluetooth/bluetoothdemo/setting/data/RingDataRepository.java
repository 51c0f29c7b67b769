/*
 * A lazily created singleton that reads and writes the wear address and firmware version through
 * SpDateSource.
 */
package com.bluetooth.bluetoothdemo.setting.data;

import com.bluetooth.bluetoothdemo.data.RemoteDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;

/**
 * @description :暖宝宝
 */
public class RingDataRepository {
    private final SpDateSource mSpDateSource;
    private static RingDataRepository INSTANCE = null;
    private final RemoteDataSource mRemoteDataSource;

    private RingDataRepository(SpDateSource spDateSource, RemoteDataSource remoteDataSource) {
        this.mSpDateSource = spDateSource;
        mRemoteDataSource=remoteDataSource;
    }

    /**
     * The first call builds the instance from the SpDateSource and RemoteDataSource singletons,
     * and later calls return that same object.
     */
    public static RingDataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RingDataRepository(SpDateSource.getInstance(),
                    RemoteDataSource.getInstance());
        }
        return INSTANCE;
    }

    public String getWareAddress(){
        return mSpDateSource.getWareAddress();
    }
    public String getVersion(){
        return mSpDateSource.getWarmanVersion();
    }

    /**
     * The int is stored as its decimal string, so a version of 12 is saved as "12", which suits
     * getVersion()'s String return.
     */
    public void saveVersion(int Version){
        mSpDateSource.saveWarmanVersion(String.valueOf(Version));
    }

    public void clearWearAddress(){
        // Clearing writes an empty string instead of removing the entry.
        mSpDateSource.saveWareAddress("");
    }


}
