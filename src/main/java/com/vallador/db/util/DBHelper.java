/*
 * Opens vallador.db at version 1 and builds its tables from the bean classes in
 * AppConstans.DBTables.clazz with TableHelper.
 */
package com.vallador.db.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallador.engine.AppConstans;
import com.melvetix.utils.TableHelper;

/**
 * The app's database: one table per bean that AppConstans.DBTables lists.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "vallador.db";
    public static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        // The application context stops a helper held by a DAO from pinning an activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableHelper.createTablesByClasses(db, AppConstans.DBTables.clazz);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DB_VERSION is raised above a device's stored version. It repeats the
        // create call instead of migrating rows.
        TableHelper.createTablesByClasses(db, AppConstans.DBTables.clazz);
    }
}
