/*
 * Holds one process-wide wrapper around the greenDAO sleep table, used by LocalDataSource for
 * saves and lookups. The DAO is copied from DatabaseHelp once, when the instance is first created,
 * so DatabaseHelp.init must come first. If it did not, the field stays null and every method
 * returns null, false or 0, or does nothing. Lookups filter by consumer ID, sleep date or the
 * update flag.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.jalravex.studygreendao.greendao.TableSleepDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SleepDaoHelper {
  private TableSleepDao mSleepDao;

  private static SleepDaoHelper instance;

  /**
   * Exceptions are printed and swallowed, leaving the DAO null.
   */
  private SleepDaoHelper() {
    try {
      mSleepDao = DatabaseHelp.getSleepDao();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static SleepDaoHelper getInstance() {
    if (instance == null) {
      instance = new SleepDaoHelper();
    }
    return instance;
  }

  /**
   * insertOrReplace overwrites a row with the same primary key; a null entity is skipped.
   */
  public void addData(TableSleep data) {
    if (mSleepDao == null) {
      return;
    }
    if (data == null) {
      return;
    }
    mSleepDao.insertOrReplace(data);
  }

  /**
   * Returns all sleep rows of one consumer, in no explicit order.
   */
  public List<TableSleep> getAllData(String userId) {
    if (mSleepDao == null) {
      return null;
    }
    return mSleepDao.queryBuilder().where(TableSleepDao.Properties.ConsumerId.eq(userId)).build()
        .list();
  }

  /**
   * Checks the date across all consumers, so another consumer's row on that date also gives true.
   */
  public boolean hasKey(String key) {
    if (mSleepDao == null) {
      return false;
    }
    if (key == null) {
      return false;
    }
    QueryBuilder<TableSleep> query = mSleepDao.queryBuilder();
    query.where(TableSleepDao.Properties.SleepDate.eq(key));
    if (query.buildCount().count() > 0) {
      return true;
    }
    return false;
  }

  /**
   * 数据库大小
   */
  public long getTotalCount() {
    if (mSleepDao == null) {
      return 0;
    }
    return mSleepDao.queryBuilder().buildCount().count();
  }

  public void deleteAll() {
    if (mSleepDao == null) {
      return;
    }
    mSleepDao.deleteAll();
  }

  /**
   * Both consumer and date must match; unique() returns null for no match and throws if two rows
   * match.
   */
  public TableSleep getData(String date, String user_id) {
    if (mSleepDao == null) {
      return null;
    }
    return mSleepDao.queryBuilder()
        .where(TableSleepDao.Properties.ConsumerId.eq(user_id),
            TableSleepDao.Properties.SleepDate.eq(date))
        .build()
        .unique();
  }

  /**
   * Rows whose Update column is false, for every consumer; LocalDataSource.getUnUpdateSleep
   * returns this list.
   */
  public List<TableSleep> getUnUpdate() {
    if (mSleepDao == null) {
      return null;
    }
    return mSleepDao.queryBuilder().where(TableSleepDao.Properties.Update.eq(false)).build().list();
  }
}
