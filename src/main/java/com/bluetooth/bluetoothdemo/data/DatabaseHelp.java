/*
 * Opens the single greenDAO database file and hands out its table DAOs through static getters.
 * init must run first: it builds a DaoMaster over a writable database from WarmanDevOpenHelper,
 * opens one DaoSession and stores nine DAOs from it in static fields. Until then every getter
 * returns null, which the DaoHelper classes guard against with their null checks. All state is
 * static, so the DatabaseHelp instance itself carries none of it.
 */
package com.bluetooth.bluetoothdemo.data;

import android.content.Context;

import com.jalravex.studygreendao.greendao.ChatUseDao;
import com.jalravex.studygreendao.greendao.DaoMaster;
import com.jalravex.studygreendao.greendao.DaoSession;
import com.jalravex.studygreendao.greendao.ImMsgBeanDao;
import com.jalravex.studygreendao.greendao.TableCalendarDao;
import com.jalravex.studygreendao.greendao.TableFolkDao;
import com.jalravex.studygreendao.greendao.TableSleepDao;
import com.jalravex.studygreendao.greendao.TableSportDao;
import com.jalravex.studygreendao.greendao.TableSportRecordDao;
import com.jalravex.studygreendao.greendao.TableUseDao;
import com.jalravex.studygreendao.greendao.TableWarmDao;

/**
 * 数据库管理
 */
public class DatabaseHelp {

  private static final String DB_NAME = "warman-db.db"; //数据库名字


  private static DaoMaster daoMaster;
  private static DaoSession daoSession;

  private static TableCalendarDao mCalendarDao;
  private static TableFolkDao mFolkDao;
  private static TableSleepDao mSleepDao;
  private static ImMsgBeanDao imMsgBeanDao;
  private static TableSportDao mSportDao;
  private static TableWarmDao mWarmDao;
  private static TableSportRecordDao mSportRecordDao;
  private static TableUseDao mTableUseDao;
  private static ChatUseDao chatUseDao;

  private static DatabaseHelp instance;

  /**
   * Created once: getWritableDatabase opens the file named by DB_NAME, creating it if needed, and
   * later calls reuse the same master.
   */
  private static DaoMaster getDaoMaster(Context context) {
    if (daoMaster == null) {
      WarmanDevOpenHelper helper = new WarmanDevOpenHelper(context, DB_NAME, null);
      daoMaster = new DaoMaster(helper.getWritableDatabase());
    }
    return daoMaster;
  }

  /**
   * The session is created once, so all nine DAOs stored by init come from this one session.
   */
  private static DaoSession getDaoSession(Context context) {
    if (daoSession == null) {
      if (daoMaster == null) {
        daoMaster = getDaoMaster(context);
      }
      daoSession = daoMaster.newSession();
    }
    return daoSession;
  }

  /**
   * Returns null until init has been called.
   */
  public static DatabaseHelp getInstance() {
    return instance;
  }

  /**
   * Calling init again replaces the instance object but reuses the cached master and session, so
   * the DAO fields are refilled from the same session.
   */
  public static void init(Context context) {
    instance = new DatabaseHelp();
    DaoSession daoSession = getDaoSession(context);
    mCalendarDao = daoSession.getTableCalendarDao();
    mFolkDao = daoSession.getTableFolkDao();
    mSleepDao = daoSession.getTableSleepDao();
    mSportDao = daoSession.getTableSportDao();
    mWarmDao = daoSession.getTableWarmDao();
    mSportRecordDao = daoSession.getTableSportRecordDao();
    mTableUseDao = daoSession.getTableUseDao();
    chatUseDao = daoSession.getChatUseDao();
    imMsgBeanDao = daoSession.getImMsgBeanDao();
  }

  /**
   * Returns null before init; CalendarDaoHelper keeps whatever this returns when it is first
   * created.
   */
  public static TableCalendarDao getCalendarDao() {
    return mCalendarDao;
  }

  public static TableFolkDao getFolkDao() {
    return mFolkDao;
  }

  public static TableSleepDao getSleepDao() {
    return mSleepDao;
  }

  public static TableSportDao getSportDao() {
    return mSportDao;
  }

  public static TableWarmDao getWarmDao() {
    return mWarmDao;
  }

  public static TableSportRecordDao getSportRecordDao() {
    return mSportRecordDao;
  }

  public static TableUseDao getTableUseDao() {
    return mTableUseDao;
  }

  public static ChatUseDao getChatUseDao() {
    return chatUseDao;
  }

  public static ImMsgBeanDao getImMsgBeanDao() {
    return imMsgBeanDao;
  }
}
