/*
 * Wraps the greenDAO DAO for TableSport rows in a lazily created singleton. The private
 * constructor fetches the DAO from DatabaseHelp once. Every method checks that reference and
 * returns null, 0 or false, or does nothing, when it is missing. Rows are written with
 * insertOrReplace and read back by consumer id, by date or by upload flag.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.jalravex.studygreendao.greendao.TableSportDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SportDaoHelper {

    private TableSportDao mSportDao;

    private static SportDaoHelper instance;

    private SportDaoHelper() {
        //防止直接new出对象
        try {
            // An exception here is printed and leaves mSportDao null for the life of the
            // singleton, because getInstance never builds a second instance.
            mSportDao = DatabaseHelp.getSportDao();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SportDaoHelper getInstance() {
        if (instance == null) {
            instance = new SportDaoHelper();
        }
        return instance;
    }


    public void addData(TableSport tableSport) {

        if (mSportDao == null || tableSport == null) {
            return;
        }
        // insertOrReplace overwrites an existing row with the same primary key instead of adding a
        // second row.
        mSportDao.insertOrReplace(tableSport);
    }


    public List<TableSport> getAllData(String consumer) {
        if (mSportDao != null) {
            // Returns every row for this consumer; greenDAO gives an empty list when none match.
            return mSportDao.queryBuilder().where(TableSportDao.Properties.ConsumerId.eq(consumer)).build().list();
        } else {
            return null;
        }
    }

    /**
     * Matches on SportDate, the primary key, across all consumers.
     */
    public boolean hasKey(String id) {
        if (mSportDao == null || id == null) {
            return false;
        }
        boolean has_key;
        QueryBuilder<TableSport> queryBuilder = mSportDao.queryBuilder();
        queryBuilder.where(TableSportDao.Properties.SportDate.eq(id));
        long count = queryBuilder.buildCount().count();
        if (count > 0) {
            has_key = true;
        } else {
            has_key = false;
        }
        return has_key;
    }

    /**
     * 查询记录总数量
     */
    public long getTotalCount() {
        if (mSportDao == null) {
            return 0;
        }
        QueryBuilder<TableSport> queryBuilder = mSportDao.queryBuilder();
        return queryBuilder.buildCount().count();
    }

    public void deleteAll() {

        if (mSportDao != null) {
            mSportDao.deleteAll();
        }
    }

    public TableSport getData(String date, String consumer) {
        if (mSportDao != null) {
            // unique() returns null when no row matches, and throws if more than one row has this
            // consumer and date.
            return mSportDao.queryBuilder().where(TableSportDao.Properties.ConsumerId.eq(consumer), TableSportDao.Properties.SportDate.eq(date)).build().unique();
        } else {
            return null;
        }
    }

    public List<TableSport> getUnUpdate() {
        if (mSportDao != null) {
            // Selects rows whose Update flag is false, across every consumer.
            return mSportDao.queryBuilder().where(TableSportDao.Properties.Update.eq(false)).build().list();
        } else {
            return null;
        }
    }
}
