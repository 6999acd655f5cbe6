/*
 * Stores music activity archives in SQLite: one archive_music row per archive, plus one music_list
 * row for each TextTriple in its music list. Every method gets a handle from
 * DatabaseHelper.getDatabase() and closes it on its normal path. Several methods call others that
 * open and close a handle of their own while the caller's handle is still held: saving uses
 * archiveExists and nextArchiveId, loading uses archiveExists and loadMusicList, and deleting uses
 * findArchiveId. Row ids come from nextArchiveId as max(aid)+1 for the table, and reads pick
 * columns by the positions the insert writes them in.
 */
package com.syridex.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.TextTriple;

import java.util.ArrayList;
import java.util.List;

public class MusicArchiveDao {

    // 获取下一个保存项的编号，没有记录时从1开始
    public static int nextArchiveId(String tableName) {
        // Starts at 1 and is replaced only if the cursor yields a row; with aid values 1 to 5 in
        // the table the query gives 5 and the method returns 6.
        int nextId = 1;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The table name is joined into the SQL text because placeholders bind only values;
        // callers here pass fixed table names.
        Cursor cur = db.rawQuery("select max(aid) from " + tableName, null);
        // The body returns on its first pass and closes the cursor and handle there; the lines
        // after the loop run only when no row comes back.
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
     * 保存指定的音乐活动存档
     * 
     * @param activityId
     *            活动编号
     * @param archiveItem
     *            存档条目
     * @return 是否保存成功
     */
    public static boolean saveMusicArchive(String activityId,
            ActivityDetail archiveItem) {
        // Null arguments are refused before any handle is opened.
        if (archiveItem == null || activityId == null) {
            return false;
        }
        boolean res = true;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The item's id is checked here, and archiveExists matches it against the activityId
        // column; on a match nothing is written and false is returned.
        if (archiveExists(archiveItem.getId())) {
            // 重复ID不保存，返回保存失败
            res = false;
            db.close();
        } else {
            try {
                // The twelve values fill archive_music in column order: new aid, activityId, item
                // id, title, date, head picture, detail url, width, height, columns, rows, type.
                // loadMusicArchive reads positions 2 to 11 in this same order.
                db.execSQL("insert into archive_music values(?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[] {
                                nextArchiveId("archive_music"),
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
                // getMusicList() must not be null. Its rows carry the archive id in their second
                // column as their key.
                List prizes = archiveItem.getMusicList();
                // A failing insert jumps to the catch, so the archive row and any list rows
                // written before it stay in the table.
                for (int i = 0; i < prizes.size(); i++) {
                    TextTriple item = (TextTriple) prizes.get(i);
                    // Each row takes a fresh aid, because nextArchiveId queries max(aid) again
                    // after every insert; three triples added to a table whose top aid is 6 get 7,
                    // 8 and 9.
                    db.execSQL("insert into music_list values(?,?,?,?,?)",
                            new Object[] { nextArchiveId("music_list"),
                            		archiveItem.getId(), item.getFirst(), item.getSecond(), item.getThird() });
                    // The logged id is computed after the insert, so it is one above the aid just
                    // written.
                    System.out.println("添加音乐到本地数据库:"+nextArchiveId("music_list")+
                    		"  "+archiveItem.getId()+"  "+item.getThird());
                }
            } catch (SQLException e) {
                // A SQLException from either the archive insert or a list insert makes the result
                // false.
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
     * 查看某条音乐活动是否已存档
     * 
     * @param archiveId
     *            存档号
     * @return 存档号是否已存在
     */
    public static boolean archiveExists(String archiveId) {
        // Returns true when at least one archive_music row holds the argument in its activityId
        // column. String.valueOf turns a null argument into the text "null" rather than binding
        // null.
        boolean found = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cur = db.rawQuery(
                "select archiveId from archive_music where activityId = ?",
                new String[] { String.valueOf(archiveId) });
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
     * 加载某条音乐活动的存档
     * 
     * @param activityId
     *            活动编号
     * @return 对应的存档
     */
    public static ActivityDetail loadMusicArchive(String activityId) {
        // Stays null for an empty id or when no row matches; a null id throws NullPointerException
        // at equals.
        ActivityDetail archiveItem = null;
        if (activityId.equals(""))
            return archiveItem;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // archiveExists opens and closes its own handle while db is still held.
        if (archiveExists(activityId)) {
            Cursor cur = db.query("archive_music", null, "activityId = ?",
                    new String[] { String.valueOf(activityId) }, null, null,
                    null);
            archiveItem = new ActivityDetail();
            // If several rows share the activityId, each pass overwrites the same object, so the
            // values from the last row win.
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
                // The list is fetched with the activityId argument as its archiveId key, and it is
                // fetched again on every pass of the loop.
                archiveItem.setMusicList(loadMusicList(activityId));
            }
            cur.close();
            db.close();
        } else {
            db.close();
        }
        return archiveItem;
    }

    /**
     * 读取音乐列表
     * 
     * @return 音乐列表
     */
    public static List loadMusicList(String archiveId) {
        // Returns the music_list rows whose archiveId column equals the argument, as TextTriple
        // objects in cursor order; when nothing matches the result is an empty list, not null.
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cur = db.query("music_list", null, "archiveId = ?",
                new String[] { String.valueOf(archiveId) }, null, null, null);
        List musics = new ArrayList();
        while (cur.moveToNext()) {// 从头开始逐个读取
            TextTriple item = new TextTriple();
            // Columns 2 to 4 hold first, second and third in the order saveMusicArchive inserts
            // them.
            String first = cur.getString(2);
            String second = cur.getString(3);
            String third = cur.getString(4);
            item.setFirst(first);
            item.setSecond(second);
            item.setThird(third);
            musics.add(item);
        }
        cur.close();
        db.close();
        return musics;
    }

    /**
     * 删除指定活动存档
     * 
     * @param activityId
     *            活动编号
     */
    public static void deleteMusicArchive(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The list rows are keyed by the id of the activity's archive, so it is looked up
        // before the archive row goes.
        String archiveId = findArchiveId(activityId);
        // The archive row is matched by comparing its archiveId column with the activityId
        // argument.
        db.execSQL("delete from archive_music where archiveId = ?",
                new Object[] { activityId });
        // When the lookup found nothing, the list rows are left untouched.
        if (!"".equals(archiveId))
        {
        	db.execSQL("delete from music_list where archiveId = ?",
                    new Object[] { archiveId });
        }
        db.close();
    }
    /**
     * Returns the id of the activity's first archive, the key of its list rows, or an empty
     * string when none matches.
     */
    public static String findArchiveId(String activityId) {
        // res keeps the empty string when the query yields no row; otherwise only the first row's
        // activityId column is returned.
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        String res = "";
        Cursor cur = db.rawQuery(
                "select activityId from archive_music where archiveId = ?",
                new String[] { String.valueOf(activityId) });
        if (cur.moveToNext()) {
            res = cur.getString(0);
        }
        db.close();
        cur.close();
        return res;
    }
}
