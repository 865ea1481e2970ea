/*
 * Search history for the search screen, kept in a SQLite database of its own. addRecords deletes
 * any row with the same keyword and then inserts it again, so the autoincrement id reflects how
 * recently each keyword was searched. getRecordsList reads rows by descending id, which gives
 * newest first. The open helper creates the table on the first getReadableDatabase or
 * getWritableDatabase call, so nothing touches the disk until a method runs.
 */
package com.evrivex.pandaski.ui.activity_search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: the keywords searched, newest first, each kept once. Stored in its own database.
 */
public class RecordsDao {
    /**
     * A separate file from any other app database, so its version and schema are managed only by
     * RecordsOpenHelper below.
     */
    private static final String DB_NAME = "search_records.db";
    private static final String TABLE = "records";

    private final RecordsOpenHelper helper;

    public RecordsDao(Context context) {
        helper = new RecordsOpenHelper(context);
    }

    /**
     * Stores keyword as the newest record; a keyword searched before moves to the front.
     */
    public void addRecords(String keyword) {
        // Null or empty keywords are ignored and never stored.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and insert commit together. If either throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, so the old row survives.
        db.beginTransaction();
        try {
            // For example, with rows a(id 1) and b(id 2), adding a deletes id 1 and inserts id 3,
            // and the list becomes a, b.
            db.delete(TABLE, "name = ?", new String[]{keyword});
            ContentValues values = new ContentValues();
            values.put("name", keyword);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All keywords, newest first.
     */
    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase()
                .query(TABLE, new String[]{"name"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so a failed read does not leak the cursor.
            cursor.close();
        }
        return list;
    }

    public void deleteAllRecords() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static class RecordsOpenHelper extends SQLiteOpenHelper {
        RecordsOpenHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // name is not declared unique; one row per keyword is kept only by the delete in
            // addRecords.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
