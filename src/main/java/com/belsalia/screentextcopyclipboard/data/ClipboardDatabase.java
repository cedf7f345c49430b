/*
 * Stores copied text in SQLite. One of the open methods must run first: it picks the file
 * ("MY_DATABASE" or "favourite_DATABASE"), replaces the shared helper and database fields, and
 * every insert, update, delete and query then works on that file until close or closeConnection
 * releases it. Both files are built by the same helper, so each one holds a history table and a
 * favourite table with the same columns.
 */
package com.belsalia.screentextcopyclipboard.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClipboardDatabase {
    private Context context;
    private SQLiteDatabase database;
    /**
     * Null until an open method runs; every other method uses helper or database, so calling them
     * first throws NullPointerException.
     */
    private ClipDbHelper helper;

    public class ClipDbHelper extends SQLiteOpenHelper {


        public ClipDbHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // Runs only when a file is first created. The UNIQUE rule covers strlang1, strlang2
            // and fav together, so the same text and date-time may appear twice only if the fav
            // value differs.
            db.execSQL("create table history (_id integer primary key autoincrement, "
                    + "strlang1 text not null , strlang2 text not null , taglang1 text not null, taglang2 text not null, fav text not null,UNIQUE ( strlang1, strlang2,fav));");
                    db.execSQL("create table favourite (_id integer primary key autoincrement, "
                    + "strlang1 text not null , strlang2 text not null , taglang1 text not null, taglang2 text not null, fav text not null,UNIQUE ( strlang1, strlang2,fav));");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }

    public ClipboardDatabase(Context context) {
        this.context = context;
    }

    public long insertHistory(String str1,String str2, String tagLang1,String tagLang2, String fav) {
        ContentValues values = new ContentValues();
        values.put("strlang1", str1);
        values.put("strlang2", str2);
        values.put("taglang1", tagLang1);
        values.put("taglang2", tagLang2);
        values.put("fav", fav);
        // With CONFLICT_REPLACE, a row matching an existing strlang1, strlang2 and fav is deleted
        // and inserted again under a new, larger _id, so it moves to the top of getHistory's
        // newest-first order. Returns the new row id, or -1 on error.
        return database.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insertFavourite(String str1,String str2, String tagLang1,String tagLang2, String fav) {
        ContentValues values = new ContentValues();
        values.put("strlang1", str1);
        values.put("strlang2", str2);
        values.put("taglang1", tagLang1);
        values.put("taglang2", tagLang2);
        values.put("fav", fav);
        // Same replace-on-duplicate rule as insertHistory, applied to the favourite table of
        // whichever file is open.
        return database.insertWithOnConflict("favourite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateHistory(int key,String name) {
        ContentValues value = new ContentValues();
        value.put("strlang1", name);
        // Changes only the text column; the key goes straight into the where clause, and a key
        // with no matching row updates nothing.
        database.update("history", value, "_id=" + key, null);
    }

    public void updateFavourite(int key,String name) {
        ContentValues value = new ContentValues();
        value.put("strlang1", name);
        database.update("favourite", value, "_id=" + key, null);
    }

    public void deleteFavourite(int name) {
        // A missing _id deletes nothing and raises no error.
        database.delete("favourite", "_id=" + name, null);
    }

    public void deleteHistory(int name) {
        database.delete("history", "_id=" + name, null);
    }

    public void closeConnection() {
        helper.close();
    }

    public Cursor getFavourites() {
        // Autoincrement ids only grow, so descending _id lists the newest rows first. The caller
        // owns the Cursor and must read it before close.
        return database.rawQuery("select * from favourite order by _id desc", null);
    }

    public ClipboardDatabase openFavouriteReadable() {
        // Each call builds a fresh helper, so close acts only on the latest one. Version 2 is
        // passed on every open.
        helper = new ClipDbHelper(context, "favourite_DATABASE", null, 2);
        database = helper.getReadableDatabase();
        return this;
    }

    public ClipboardDatabase openFavouriteWritable() {
        helper = new ClipDbHelper(context, "favourite_DATABASE", null, 2);
        database = helper.getWritableDatabase();
        return this;
    }

    public Cursor getHistory() {
        return database.rawQuery("select * from history order by _id desc", null);
    }

    public ClipboardDatabase openReadable() {
        helper = new ClipDbHelper(context, "MY_DATABASE", null, 2);
        database = helper.getReadableDatabase();
        return this;
    }

    public ClipboardDatabase openWritable() {
        helper = new ClipDbHelper(context, "MY_DATABASE", null, 2);
        database = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

}
