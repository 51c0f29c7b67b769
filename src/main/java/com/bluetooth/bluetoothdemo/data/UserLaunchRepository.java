/*
 * Saves profile and cycle edits locally through SpDateSource, then forwards them to
 * RemoteDataSource unless the stored consumer id is "visitor". In the visitor case an Observable
 * that emits "" is returned instead. The local write happens right away, before anyone subscribes
 * to the returned Observable.
 */
package com.bluetooth.bluetoothdemo.data;

import rx.Observable;

public class UserLaunchRepository {


    private static UserLaunchRepository INSTANCE = null;


    private final RemoteDataSource mRemoteDataSource;
    private final SpDateSource mSpDateSource;


    private UserLaunchRepository(RemoteDataSource RemoteDataSource, SpDateSource spDateSource) {

        mRemoteDataSource = RemoteDataSource;
        mSpDateSource =spDateSource;

    }


    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @return the {@link UserLaunchRepository} instance
     */

    public static UserLaunchRepository getInstance() {
        if (INSTANCE == null) {
            // SpDateSource.getInstance() is captured once, so SpDateSource.init must already have
            // run, or the repository keeps a null source for good.
            INSTANCE = new UserLaunchRepository(RemoteDataSource.getInstance(), SpDateSource.getInstance());
        }

        return INSTANCE;
    }




    public Observable<String> saveUser(String name, int age, int weight, int height, int gender) {

        mSpDateSource.saveUserInfo(name,age,weight,height,gender);

        // A consumer id that was never saved reads as "", which is not "visitor", so it takes the
        // remote path.
        if (mSpDateSource.getConsumerId().equals("visitor")) {
            return Observable.just("");
        } else {
            return mRemoteDataSource.putConsumer( name,  age,  weight,  height,  gender, 8000);

        }
    }


    public Observable<String> saveMenstruation(int cycle, int period, String last) {
        mSpDateSource.saveMenstruation(cycle,period,last);
        if (mSpDateSource.getConsumerId().equals("visitor")) {
            return Observable.just("");
        } else {
            return mRemoteDataSource.postMenstruation(cycle,period,last);
        }
    }

    public Object getConsumerId() {
        // Returns the stored id string typed as Object; it is "" when none was saved.
        return mSpDateSource.getConsumerId();
    }
}
