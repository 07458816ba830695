/*
 * Keeps the user's friends in one SQLite table whose user_id primary key lets a second store of
 * the same user replace the first. Every method reaches the database through db(), which ties the
 * helper to MyApplication's instance and rebuilds it when that instance changes. Reads map rows
 * back to Friend objects through read().
 */
package com.dalmerex.example.liaodongxueyuan.rongyun.conmmons;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.dalmerex.example.liaodongxueyuan.MyApplication;
import com.dalmerex.example.liaodongxueyuan.rongyun.db.Friend;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.UserInfo;

/**
 * The local store of the user's friends: one SQLite table keyed by userId.
 */
public class SealUserInfoManager {
    private static final String TABLE = "friends";
    /**
     * Created eagerly with the class, so there is one manager for the process.
     */
    private static final SealUserInfoManager instance = new SealUserInfoManager();

    private DbHelper helper;

    public static SealUserInfoManager getInstance() {
        return instance;
    }

    /** Opens the friend database of the running application. */
    public void openDB() {
        db();
    }

    /** Every stored user. */
    public List<Friend> getAllUserInfo() {
        return getFriends();
    }

    /** Stores the friends, replacing a stored friend with the same userId. */
    public void addFriends(List<Friend> friends) {
        SQLiteDatabase db = db();
        // All inserts commit together: if one throws, endTransaction runs without
        // setTransactionSuccessful and every insert of this call is rolled back.
        db.beginTransaction();
        try {
            for (Friend friend : friends) {
                ContentValues values = new ContentValues();
                values.put("user_id", friend.getUserId());
                values.put("name", friend.getName());
                values.put("portrait_uri", friend.getPortraitUri());
                values.put("display_name", friend.getDisplayName());
                // Replaces on the user_id key; when the list repeats a userId, the later entry
                // wins.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** All stored friends, in the order they were stored. */
    public List<Friend> getFriends() {
        List<Friend> friends = new ArrayList<>();
        // Ordered by rowid; a replaced friend is deleted and inserted anew, so it counts as newly
        // stored.
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                friends.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return friends;
    }

    /** The stored friend with this userId, or null. */
    public Friend getFriendByID(String userId) {
        Cursor cursor = db().query(TABLE, null, "user_id = ?", new String[]{userId}, null, null, null);
        try {
            // user_id is the primary key, so at most one row matches.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public void deleteFriend(String userId) {
        // Deleting an id that isn't stored changes nothing.
        db().delete(TABLE, "user_id = ?", new String[]{userId});
    }

    public void deleteFriends() {
        db().delete(TABLE, null, null);
    }

    /** The portrait address of the user, or "" when it has none. */
    public String getPortraitUri(UserInfo userInfo) {
        Uri uri = userInfo.getPortraitUri();
        // A null Uri and one whose text is empty both give an empty string.
        return uri == null || TextUtils.isEmpty(uri.toString()) ? "" : uri.toString();
    }

    private Friend read(Cursor cursor) {
        Friend friend = new Friend();
        // getColumnIndexOrThrow throws if a column is absent, so a table without these four
        // columns fails at once.
        friend.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
        friend.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        friend.setPortraitUri(cursor.getString(cursor.getColumnIndexOrThrow("portrait_uri")));
        friend.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("display_name")));
        return friend;
    }

    private synchronized SQLiteDatabase db() {
        Context context = MyApplication.getInstance();
        // Compares with the application instance on each call; a different instance gets a new
        // helper.
        if (helper == null || helper.context != context) {
            helper = new DbHelper(context);
        }
        // getWritableDatabase opens or creates the file, running onCreate the first time.
        return helper.getWritableDatabase();
    }

    private static class DbHelper extends SQLiteOpenHelper {
        final Context context;

        DbHelper(Context context) {
            super(context, "friends.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (user_id TEXT PRIMARY KEY, name TEXT,"
                    + " portrait_uri TEXT, display_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
