/*
 * Opens the greenDAO database and migrates stored rows when the schema version changes. The
 * constructor only passes its arguments to DaoMaster.OpenHelper, which creates the tables on first
 * open. onUpgrade hands the listed DAO classes to MigrationHelper, together with a listener that
 * drops and recreates every table through DaoMaster.
 */
package com.bluetooth.bluetoothdemo.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.jalravex.studygreendao.greendao.ChatUseDao;
import com.jalravex.studygreendao.greendao.DaoMaster;
import com.jalravex.studygreendao.greendao.ImMsgBeanDao;
import com.jalravex.studygreendao.greendao.TableCalendarDao;
import com.jalravex.studygreendao.greendao.TableFolkDao;
import com.jalravex.studygreendao.greendao.TableSleepDao;
import com.jalravex.studygreendao.greendao.TableSportDao;
import com.jalravex.studygreendao.greendao.TableSportRecordDao;
import com.jalravex.studygreendao.greendao.TableUseDao;
import com.jalravex.studygreendao.greendao.TableWarmDao;

import org.greenrobot.greendao.database.Database;

public class WarmanDevOpenHelper extends DaoMaster.OpenHelper {

    public WarmanDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Logs only the old version number; for example, an upgrade from version 2 logs "2".
        Log.d("测试greendao",oldVersion+"");
        // Data is carried over only for the DAO classes listed at the end; a table whose DAO is
        // missing from that list comes back empty after the listener drops and recreates all
        // tables.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, TableCalendarDao.class, TableFolkDao.class, TableSleepDao.class, TableSportDao.class, TableSportRecordDao.class, TableWarmDao.class, TableUseDao.class, ChatUseDao.class, ImMsgBeanDao.class);
    }
}
