/*
 * Wraps the greenDAO DAO for TableWarm rows in a lazily created singleton whose private
 * constructor fetches the DAO from DatabaseHelp once. Each method first checks the DAO and any
 * Long id, returning null, 0 or false, or doing nothing, when either is missing. Rows are keyed by
 * a Long id. New rows are written with insertOrReplace, and rows still to be uploaded are found by
 * their Update flag.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableWarm;
import com.jalravex.studygreendao.greendao.TableWarmDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WarmDaoHelper {
    private TableWarmDao mWarmDao;

    private static WarmDaoHelper instance;

    private WarmDaoHelper() {
        //防止直接new出对象
        try {
            // An exception here is printed and leaves mWarmDao null, so every method of the
            // singleton falls back to its empty result.
            mWarmDao = DatabaseHelp.getWarmDao();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WarmDaoHelper getInstance() {
        if (instance == null) {
            instance = new WarmDaoHelper();
        }
        return instance;
    }


    public void addData(TableWarm tableWarm) {

        if (mWarmDao == null || tableWarm == null) {
            return;
        }
        // insertOrReplace overwrites a stored row with the same id rather than duplicating it.
        mWarmDao.insertOrReplace(tableWarm);
    }


    public void deleteData(Long id) {
        if (mWarmDao == null || id == null) {
            return;
        }

        // Deleting an id with no matching row changes nothing.
        mWarmDao.deleteByKey(id);
    }

    public TableWarm getDataById(Long id) {
        if (mWarmDao == null || id == null) {
            return null;
        }
        // load returns null when no row has this id.
        return mWarmDao.load(id);
    }

    public List getAllData() {
        if (mWarmDao != null) {
            return mWarmDao.loadAll();
        } else {
            return null;
        }
    }

    /**
     * Like the sport helpers, this checks the primary key, so it agrees with getDataById(id) !=
     * null.
     */
    public boolean hasKey(Long id) {
        if (mWarmDao == null || id == null) {
            return false;
        }
        boolean has_key;
        QueryBuilder<TableWarm> queryBuilder = mWarmDao.queryBuilder();
        queryBuilder.where(TableWarmDao.Properties.Id.eq(id));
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
        if (mWarmDao == null) {
            return 0;
        }
        QueryBuilder<TableWarm> queryBuilder = mWarmDao.queryBuilder();
        return queryBuilder.buildCount().count();
    }

    public void deleteAll() {

        if (mWarmDao != null) {
            mWarmDao.deleteAll();
        }
    }



    public List<TableWarm> getUnUpdate() {
        if (mWarmDao != null) {
            // Selects every row whose Update flag is false.
            return mWarmDao.queryBuilder().where(TableWarmDao.Properties.Update.eq(false)).build().list();
        } else {
            return null;
        }
    }
}
