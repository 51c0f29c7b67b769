/*
 * Opens or creates the private area.db file through the Context and makes sure the province, city
 * and area tables exist before returning the open database. The CREATE TABLE IF NOT EXISTS
 * statements leave existing tables and rows untouched, so repeated openDatabase calls keep the
 * data.
 */
package com.vallador.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The region database (tables province, city and area: id, name, pid and the freight columns
 * fw, fp, cp, ifw, ifp, icp), kept apart from the app's own database. Each openDatabase call
 * opens it afresh; the caller closes it.
 */
public class AreaDBManager {

    public static final String DB_NAME = "area.db";

    private final Context context;

    public AreaDBManager(Context context) {
        // Keeping the application context means a long-held manager does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public SQLiteDatabase openDatabase() {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS province (id TEXT PRIMARY KEY, name TEXT)");
        // city and area share the same column layout.
        for (String table : new String[]{"city", "area"}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id TEXT PRIMARY KEY, name TEXT, pid TEXT,"
                    + " fw REAL, fp REAL, cp REAL, ifw REAL, ifp REAL, icp REAL)");
        }
        return db;
    }
}
