/*
 * Hands out SQLite handles on guagua.db. getDatabase opens the file, and when its user_version is
 * 0 it runs every create statement in TABLES and sets the version to 1. ActivityTable and the DAOs
 * call it for each query and close the handle themselves. Their index-based reads and writes
 * depend on the column layout built here.
 */
package com.syridex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syridex.guagua.util.SharedState;

/**
 * Opens the app's database. Every DAO method closes the handle it gets, and the saves ask for the
 * next id while their own handle is still open, so each call opens a handle of its own.
 */
public class DatabaseHelper {

    private static final String DATABASE_NAME = "guagua.db";

    // Columns follow the order in which the DAOs write and read them by index.
    private static final String[] TABLES = {
            "create table if not exists ggks (gid integer primary key, ggkId text, title text,"
                    + " description text, headPic text, template integer, isWin integer,"
                    + " giftName text, giftNum text, awardWay integer, giftSrc text, isOpen integer)",
            "create table if not exists video_position (vid integer primary key, video_id text,"
                    + " position integer)",
            "create table if not exists archive_textpic (" + archiveColumns() + ")",
            "create table if not exists archive_music (" + archiveColumns() + ")",
            "create table if not exists archive_video (" + archiveColumns() + ")",
            "create table if not exists archive_shopguide (" + archiveColumns() + ")",
            "create table if not exists archive_vote (" + archiveColumns()
                    + ", voteLimit integer, votedNum integer, multipleChoice integer,"
                    + " displayResult integer, isPay integer, maxNum integer)",
            "create table if not exists music_list (aid integer primary key, archiveId text,"
                    + " pic text, description text, url text)",
            "create table if not exists video_list (aid integer primary key, archiveId text,"
                    + " title text, description text, pic text, url text, duration text)",
            "create table if not exists shopguide_list (aid integer primary key, archiveId text,"
                    + " pic text, description text, url text)",
            "create table if not exists vote_list (aid integer primary key, archiveId text,"
                    + " optionId integer, name text, voteNum integer, spNum text, spCode text)",
            "create table if not exists activity (aid integer primary key, activityId text,"
                    + " title text, headPic text, type text, videoName text, date text)" };

    // The archive DAOs write the activity id into archiveId and the content's own id into
    // activityId, then the nine fields of the content.
    private static String archiveColumns() {
        // Shared by the five archive tables; archive_vote adds six vote columns after type, so its
        // vote fields start at index 12 (aid 0 through type 11).
        return "aid integer primary key, archiveId text, activityId text, title text, date text,"
                + " headPic text, detailUrl text, clickNum integer, weiboNum integer,"
                + " smsNum integer, commentNum integer, type integer";
    }

    /**
     * Opens a new writable handle on the database in the app's database folder, creating the
     * tables the first time. The caller closes it.
     */
    public static SQLiteDatabase getDatabase() {
        // MODE_PRIVATE keeps the file to this app. SharedState.activity supplies the Context, so
        // it must be set before the first call.
        SQLiteDatabase db = SharedState.activity.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        // A new file has user_version 0. Creation runs only at version 0, so a table added to
        // TABLES is not created in a database that is already at version 1.
        if (db.getVersion() == 0) {
            for (int i = 0; i < TABLES.length; i++) {
                db.execSQL(TABLES[i]);
            }
            // The version is set only after every statement has run, so a create that throws
            // leaves the version at 0; the next open then runs them all again, which if not exists
            // allows.
            db.setVersion(1);
        }
        return db;
    }
}
