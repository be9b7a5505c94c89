/*
 * Keeps favorites in one SQLite table keyed by song id. A single database reference is opened
 * lazily and shared by add, find and delete until closeDb drops it, and the next call then opens
 * it again.
 */
package com.android.pianotilesgame.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.pianotilesgame.model.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorite songs, in tbl_favorite(id, title).
 */
public class FavoriteDbHelper extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public FavoriteDbHelper(Context context) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is the primary key, so a song appears at most once.
        db.execSQL("create table tbl_favorite (id integer primary key, title text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The helper hands every caller one shared database; this takes a reference of its own on it,
    // so that closeDb() releases only that one and leaves the database open for other holders.
    private SQLiteDatabase open() {
        // Only the first call after creation or after closeDb opens and acquires; later calls
        // reuse db.
        if (db == null) {
            db = getWritableDatabase();
            db.acquireReference();
        }
        return db;
    }

    public void addFavorite(FavoriteItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getSongId());
        values.put("title", item.getTitle());
        // CONFLICT_REPLACE overwrites an existing row with the same id, so adding a favorite twice
        // leaves one row with the newer title.
        open().insertWithOnConflict("tbl_favorite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<FavoriteItem> findFavorites(int songId) {
        List<FavoriteItem> list = new ArrayList<>();
        // The id is bound as a parameter, and since it is the primary key the list holds zero or
        // one item.
        Cursor cursor = open().rawQuery("select id, title from tbl_favorite where id = ?",
                new String[]{String.valueOf(songId)});
        while (cursor.moveToNext()) {
            list.add(new FavoriteItem(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void deleteFavorite(FavoriteItem item) {
        open().delete("tbl_favorite", "id = ?", new String[]{String.valueOf(item.getSongId())});
    }

    public void closeDb() {
        if (db != null) {
            // Releases one reference; db is cleared so the next open() acquires again.
            db.close();
            db = null;
        }
    }
}
