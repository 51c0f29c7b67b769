/*
 * Exercises the annotation-driven DAO against a real SQLite file under Robolectric. Helper builds
 * the note table from Note's annotations when the database is first opened, and UserDao binds
 * BaseDaoImpl to that helper. The single test runs insert, raw query, update and delete in that
 * order, so each step depends on the rows the previous step left behind.
 */
package com.melvetix.db.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvetix.utils.TableHelper;
import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Id;
import com.melvetix.db.annotation.Table;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoImplTest {

    /**
     * The table and column names here are the ones the raw SQL in the test uses, so changing a
     * name value breaks those queries.
     */
    @Table(name = "note")
    public static class Note {
        /**
         * The test relies on insert writing the generated key back into this field: it checks
         * first.id right after insert and then queries by it.
         */
        @Id
        @Column(name = "id")
        private int id;
        @Column(name = "uid")
        private String uid;
        @Column(name = "title")
        private String title;
        @Column(name = "done")
        private boolean done;
        @Column(name = "amount")
        private BigDecimal amount;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // The version is fixed at 1 and onUpgrade is empty, so onCreate is the only place the
            // table is built from Note.
            super(context, "dao-test.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            TableHelper.createTablesByClasses(db, Note.class);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static class UserDao extends BaseDaoImpl<Note> {
        UserDao(Context context) {
            super(new Helper(context));
        }
    }

    private UserDao dao;

    @Before
    public void setUp() {
        dao = new UserDao(RuntimeEnvironment.getApplication());
    }

    private static Note note(String uid, String title, boolean done) {
        Note note = new Note();
        note.uid = uid;
        note.title = title;
        note.done = done;
        // Every note gets the same amount with two decimal places. BigDecimal.equals also compares
        // scale, so the later check against "12.50" would fail against a stored "12.5".
        note.amount = new BigDecimal("12.50");
        return note;
    }

    @Test
    public void savesFindsUpdatesAndDeletesRows() {
        Note first = note("u1", "first", true);
        assertTrue(dao.insert(first) > 0);
        assertTrue(first.id > 0);
        dao.insert(note("u2", "second", false));

        List<Note> found = dao.rawQuery("select * from note where uid = ?", new String[]{"u1"});
        assertEquals(1, found.size());
        assertEquals("first", found.get(0).title);
        assertTrue(found.get(0).done);
        assertEquals(new BigDecimal("12.50"), found.get(0).amount);

        first.title = "changed";
        dao.update(first);
        assertEquals("changed", dao.rawQuery("select * from note where id = ?",
                new String[]{String.valueOf(first.id)}).get(0).title);

        // Deleting by column and value returns the number of rows removed. Only the second note
        // has uid u2, so the count is 1 and only the changed first note remains.
        assertEquals(1, dao.delete("uid", "u2"));
        assertEquals(1, dao.find().size());
        // With no arguments, delete removes every remaining row, here just the one, after which
        // find returns an empty list.
        assertEquals(1, dao.delete());
        assertEquals(0, dao.find().size());
    }
}
