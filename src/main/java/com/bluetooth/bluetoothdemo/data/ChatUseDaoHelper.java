/*
 * Keeps one process-wide wrapper around the greenDAO ChatUse table, taking the DAO from
 * DatabaseHelp once in its constructor. If DatabaseHelp.init had not run by then, the DAO stays
 * null and every method returns null, false or 0, or does nothing.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.ChatUse;
import com.jalravex.studygreendao.greendao.ChatUseDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatUseDaoHelper {
  private ChatUseDao chatUseDao;

  private static ChatUseDaoHelper instance;

  /**
   * Exceptions here are printed and swallowed, leaving the DAO null.
   */
  private ChatUseDaoHelper() {
    try {
      chatUseDao = DatabaseHelp.getChatUseDao();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static ChatUseDaoHelper getInstance() {
    if (instance == null) {
      instance = new ChatUseDaoHelper();
    }
    return instance;
  }

  /**
   * insertOrReplace overwrites a row with the same primary key; a null entity is skipped.
   */
  public void addData(ChatUse data) {
    if (chatUseDao == null) {
      return;
    }
    if (data == null) {
      return;
    }
    chatUseDao.insertOrReplace(data);
  }

  /**
   * Filters on the Id column, so the list holds only the rows whose Id equals the argument.
   */
  public List<ChatUse> getAllData(String id) {
    if (chatUseDao == null) {
      return null;
    }
    return chatUseDao.queryBuilder().where(ChatUseDao.Properties.Id.eq(id)).build().list();
  }

  /**
   * The key is matched against the Phone column, not the Id.
   */
  public boolean hasKey(String key) {
    if (chatUseDao == null) {
      return false;
    }
    if (key == null) {
      return false;
    }
    QueryBuilder<ChatUse> query = chatUseDao.queryBuilder();
    query.where(ChatUseDao.Properties.Phone.eq(key));
    if (query.buildCount().count() > 0) {
      return true;
    }
    return false;
  }

  /**
   * 数据库大小
   */
  public long getTotalCount() {
    if (chatUseDao == null) {
      return 0;
    }
    return chatUseDao.queryBuilder().buildCount().count();
  }

  public void deleteAll() {
    if (chatUseDao == null) {
      return;
    }
    chatUseDao.deleteAll();
  }
}
