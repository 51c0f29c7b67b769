/*
 * Wraps the greenDAO DAO for TableSportRecord rows in a lazily created singleton whose private
 * constructor fetches the DAO from DatabaseHelp once. Each method first checks the DAO and any id
 * argument, returning null, 0 or false, or doing nothing, when either is missing. Writes use
 * insertOrReplace, while load and deleteByKey address rows by their String primary key. Queries
 * select records by date and consumer or by upload flag.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;
import com.jalravex.studygreendao.greendao.TableSportRecordDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SportRecordDaoHelper {
    private TableSportRecordDao mSportRecordDao;


    private static SportRecordDaoHelper instance;

    private SportRecordDaoHelper() {
        //防止直接new出对象
        try {
            // An exception here is printed and leaves mSportRecordDao null for the life of the
            // singleton, so every later call takes its fallback path.
            mSportRecordDao = DatabaseHelp.getSportRecordDao();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SportRecordDaoHelper getInstance() {
        if (instance == null) {
            instance = new SportRecordDaoHelper();
        }
        return instance;
    }


    public void addData(TableSportRecord tableSport) {

        if (mSportRecordDao == null || tableSport == null) {
            return;
        }
        // insertOrReplace overwrites a stored record with the same primary key rather than
        // duplicating it.
        mSportRecordDao.insertOrReplace(tableSport);
    }


    public void deleteData(String id) {
        if (mSportRecordDao == null || id == null) {
            return;
        }

        // Removes the row whose primary key equals id; an id with no row leaves the table
        // unchanged.
        mSportRecordDao.deleteByKey(id);
    }

    public TableSportRecord getDataById(String id) {
        if (mSportRecordDao == null || id == null) {
            return null;
        }
        // load returns null when no row has this primary key.
        return mSportRecordDao.load(id);
    }

    public List getAllData() {
        if (mSportRecordDao != null) {
            // Returns a raw List holding every record for all consumers.
            return mSportRecordDao.loadAll();
        } else {
            return null;
        }
    }

    public boolean hasKey(String id) {
        if (mSportRecordDao == null || id == null) {
            return false;
        }
        boolean has_key;
        QueryBuilder<TableSportRecord> queryBuilder = mSportRecordDao.queryBuilder();
        // Matches on the SportOrder column, not on the primary key that load and deleteByKey use.
        queryBuilder.where(TableSportRecordDao.Properties.SportOrder.eq(id));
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
        if (mSportRecordDao == null) {
            return 0;
        }
        QueryBuilder<TableSportRecord> queryBuilder = mSportRecordDao.queryBuilder();
        return queryBuilder.buildCount().count();
    }

    public void deleteAll() {

        if (mSportRecordDao != null) {
            mSportRecordDao.deleteAll();
        }
    }

    public List<TableSportRecord> getData(String date, String consumer) {
        if (mSportRecordDao != null) {
            // Both conditions must hold, and every matching record is returned; the list is empty
            // when none match.
            return mSportRecordDao.queryBuilder().where(TableSportRecordDao.Properties.SportDate.eq(date),
                    TableSportRecordDao.Properties.ConsumerID.eq(consumer)).build().list();
        } else {
            return null;
        }
    }

    public List<TableSportRecord> getUnUpdate() {
        if (mSportRecordDao != null) {
            // Selects records whose Update flag is false, for all consumers.
            return mSportRecordDao.queryBuilder().where(TableSportRecordDao.Properties.Update.eq(false)).build().list();
        } else {
            return null;
        }
    }
}
