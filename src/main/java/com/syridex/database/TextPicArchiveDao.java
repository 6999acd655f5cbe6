/*
 * Saves, checks, loads and deletes text-and-picture activity archives, each stored as a single
 * archive_textpic row with no child list table. Row ids come from nextArchiveId as max(aid)+1.
 * Each method gets a handle from DatabaseHelper.getDatabase() and closes it. Saving and loading
 * first call archiveExists, which opens and closes a handle of its own while the caller's handle
 * is held.
 */
package com.syridex.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.syridex.guagua.model.ActivityDetail;

public class TextPicArchiveDao {

    // 获取下一个保存项的编号，没有记录时从1开始
    public static int nextArchiveId(String tableName) {
        // Replaced only when the cursor yields a row; with aid values 1 to 4 the query gives 4 and
        // the method returns 5.
        int nextId = 1;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The table name is joined into the SQL text because placeholders bind only values.
        Cursor cur = db.rawQuery("select max(aid) from " + tableName, null);
        // Returns on the first pass, closing the cursor and handle there; the code after the loop
        // runs only when no row comes back.
        while (cur.moveToNext()) {
            nextId = cur.getInt(0);
            nextId++;
            cur.close();
            db.close();
            return nextId;
        }
        cur.close();
        db.close();
        return nextId;
    }

    /**
     * 保存指定的图文活动存档
     * 
     * @param activityId
     *            活动编号
     * @param archiveItem
     *            存档条目
     * @return 是否保存成功
     */
    public static boolean saveTextPicArchive(String activityId,
            ActivityDetail archiveItem) {
        // Null arguments are refused before any handle is opened.
        if (archiveItem == null || activityId == null) {
            return false;
        }
        boolean res = true;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The item's id is checked here, and archiveExists matches it against the activityId
        // column; on a match nothing is written.
        if (archiveExists(archiveItem.getId())) {
            // 重复ID不保存，返回保存失败
            res = false;
            // Only the handle is closed here, since no cursor was opened on this path.
            db.close();
        } else {
            try {
                // The twelve values fill archive_textpic in column order: new aid, activityId,
                // item id, title, date, head picture, detail url, width, height, columns, rows,
                // type. loadTextPicArchive reads positions 2 to 11 in this same order.
                db.execSQL("insert into archive_textpic values(?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[] {
                                nextArchiveId("archive_textpic"),
                                activityId,
                                archiveItem.getId(),
                                archiveItem.getTitle(),
                                archiveItem.getDate(),
                                archiveItem.getHeadPic(),
                                archiveItem.getDetailUrl(),
                                archiveItem.getWidth(),
                                archiveItem.getHeight(),
                                archiveItem.getColumns(),
                                archiveItem.getRows(),
                                archiveItem.getType() });
            } catch (SQLException e) {
                // A failed insert leaves no row, and the caller sees false.
                res = false;
                e.printStackTrace();
            } finally {
                // The handle is closed on both the success path and the failure path.
                db.close();
            }
        }
        return res;
    }

    /**
     * 查看某条图文活动是否已存档
     * 
     * @param archiveId
     *            存档号
     * @return 存档号是否已存在
     */
    public static boolean archiveExists(String archiveId) {
        // Returns true when at least one archive_textpic row holds the argument in its activityId
        // column. String.valueOf turns a null argument into the text "null".
        boolean found = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cur = db.rawQuery(
                "select archiveId from archive_textpic where activityId = ?",
                new String[] { String.valueOf(archiveId) });
        // Only the first row matters; both branches close the handle and the cursor before
        // returning.
        if (cur.moveToNext()) {
            found = true;
            db.close();
            cur.close();
        } else {
            db.close();
            cur.close();
        }
        return found;
    }

    /**
     * 加载某条图文活动的存档
     * 
     * @param activityId
     *            活动编号
     * @return 对应的存档
     */
    public static ActivityDetail loadTextPicArchive(String activityId) {
        // Stays null for an empty id or when no archive matches; a null id throws
        // NullPointerException at equals.
        ActivityDetail archiveItem = null;
        if (activityId.equals(""))
            return archiveItem;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        if (archiveExists(activityId)) {
            Cursor cur = db.query("archive_textpic", null, "activityId = ?",
                    new String[] { String.valueOf(activityId) }, null, null,
                    null);
            archiveItem = new ActivityDetail();
            // If several rows share the activityId, each pass overwrites the same object, so the
            // last row's values are returned.
            while (cur.moveToNext()) {// 从头开始逐个读取
                // Column 0 is aid and column 1 is the activityId, so reading starts at the item id
                // in column 2.
                String id = cur.getString(2);
                String title = cur.getString(3);
                String date = cur.getString(4);
                String headPic = cur.getString(5);
                String detailUrl = cur.getString(6);
                Integer width = cur.getInt(7);
                Integer height = cur.getInt(8);
                Integer columns = cur.getInt(9);
                Integer rows = cur.getInt(10);
                int type = cur.getInt(11);
                archiveItem.setId(id);
                archiveItem.setTitle(title);
                archiveItem.setDate(date);
                archiveItem.setHeadPic(headPic);
                archiveItem.setDetailUrl(detailUrl);
                archiveItem.setWidth(width);
                archiveItem.setHeight(height);
                archiveItem.setColumns(columns);
                archiveItem.setRows(rows);
                archiveItem.setType(type);
            }
            cur.close();
            db.close();
        } else {
            db.close();
        }
        return archiveItem;
    }

    /**
     * 删除指定活动存档
     * 
     * @param activityId
     *            活动编号
     */
    public static void deleteTextPicArchive(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // Removes every row whose activityId equals the argument; matching nothing is not an
        // error.
        db.execSQL("delete from archive_textpic where activityId = ?",
                new Object[] { activityId });
        db.close();
    }
}
