/*
 * Wraps greenDAO access to the calendar table in one process-wide instance. The constructor copies
 * the DAO from DatabaseHelp once, so DatabaseHelp.init must have run before the first getInstance
 * call. Otherwise the field stays null for the life of the process, and every method returns early
 * with null, false or 0, or does nothing. Queries filter by consumer ID, date, the menstruation
 * flag or the update flag.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.jalravex.studygreendao.greendao.TableCalendarDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CalendarDaoHelper {
  private TableCalendarDao mCalendarDao;

  private static CalendarDaoHelper instance;

  /**
   * Any exception from DatabaseHelp is printed and swallowed, leaving the DAO null.
   */
  private CalendarDaoHelper() {
    try {
      mCalendarDao = DatabaseHelp.getCalendarDao();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static CalendarDaoHelper getInstance() {
    if (instance == null) {
      instance = new CalendarDaoHelper();
    }
    return instance;
  }

  /**
   * insertOrReplace overwrites an existing row with the same primary key instead of adding a
   * second one; a null entity is ignored.
   */
  public void addData(TableCalendar data) {
    if (mCalendarDao == null) {
      return;
    }
    if (data == null) {
      return;
    }
    mCalendarDao.insertOrReplace(data);
  }

  public void deleteData(String key) {
    if (mCalendarDao == null) {
      return;
    }
    if (key == null) {
      return;
    }
    mCalendarDao.deleteByKey(key);
  }

  /**
   * The key is compared with the Date column, not the primary key, together with the consumer ID.
   * unique() gives null when no row matches and throws when more than one does.
   */
  public TableCalendar getDataById(String key, String ConsumerId) {
    if (mCalendarDao == null) {
      return null;
    }
    if (key == null) {
      return null;
    }
    return mCalendarDao.queryBuilder()
        .where(TableCalendarDao.Properties.ConsumerId.eq(ConsumerId),
            TableCalendarDao.Properties.Date.eq(key)).build().unique();
  }

  public List getAllData() {
    if (mCalendarDao == null) {
      return null;
    }
    return mCalendarDao.loadAll();
  }

  /**
   * Returns the consumer's rows whose IsMenstruation column equals 1.
   */
  public List<TableCalendar> getCalendarMenu(String ConsumerId) {
    if (mCalendarDao == null) {
      return null;
    }
    return mCalendarDao.queryBuilder()
        .where(TableCalendarDao.Properties.ConsumerId.eq(ConsumerId),
            TableCalendarDao.Properties.IsMenstruation.eq(1)).build().list();
  }

  /**
   * Matches the date across every consumer, so a row belonging to another consumer also yields
   * true.
   */
  public boolean hasKey(Date key) {
    if (mCalendarDao == null) {
      return false;
    }
    if (key == null) {
      return false;
    }
    QueryBuilder<TableCalendar> query = mCalendarDao.queryBuilder();
    query.where(TableCalendarDao.Properties.Date.eq(key));
    if (query.buildCount().count() > 0) {
      return true;
    }
    return false;
  }

  /**
   * 数据库大小
   */
  public long getTotalCount() {
    // A missing DAO also yields 0, which callers cannot tell apart from an empty table.
    if (mCalendarDao == null) {
      return 0;
    }
    return mCalendarDao.queryBuilder().buildCount().count();
  }

  public void deleteAll() {
    if (mCalendarDao == null) {
      return;
    }
    mCalendarDao.deleteAll();
  }

  /**
   * Rows whose Update column is false, across all consumers; LocalDataSource.getUnCalendar exposes
   * this list.
   */
  public List<TableCalendar> getUnUpdate() {
    if (mCalendarDao == null) {
      return null;
    }
    return mCalendarDao.queryBuilder()
        .where(TableCalendarDao.Properties.Update.eq(false)).build().list();
  }
}
