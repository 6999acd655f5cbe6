/*
 * Remembers video playback positions in the video_position table, each row holding vid, video_id
 * and a position in its third column. loadPosition returns 0 unless positionExists finds the
 * video, and otherwise returns the position from the last matching row the cursor yields.
 * savePosition always inserts a new row with a vid from nextVideoId, so saving the same video
 * again adds a row rather than replacing one.
 */
package com.syridex.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class VideoPositionDao {

    // 获取下一个保存项的编号，没有记录时从1开始
    public static int nextVideoId() {
        int nextId = 1;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // With vid values 1 to 8 the query gives 8 and the method returns 9.
        Cursor cur = db.rawQuery("select max(vid) from video_position", null);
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
     * 加载指定视频上一次播放位置
     * 
     * @param videoId
     *            视频编号
     * @return 最后的播放位置
     */
    public static int loadPosition(String videoId) {
        // 0 is returned when no position has been saved for the video.
        int res = 0;
        // 不存在该视频直接返回
        if(!positionExists(videoId)){
        	return res;
        }
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cur = db.rawQuery(
                "select * from video_position where video_id = ?", new String[] {
                		videoId });
        // With several rows for one video, each later row overwrites res.
        while (cur.moveToNext()) {
            res = cur.getInt(2);
        }
        cur.close();
        db.close();
        return res;
    }

    /**
     * 保存指定视频的上次播放位置
     * 
     * @param videoId
     *            视频编号
     * @param position
     *            上次播放的位置
     * @return 是否保存成功
     */
    public static boolean savePosition(String videoId, int position) {
        // Null or empty ids are refused with false before a handle is opened.
        if (videoId == null || videoId.equals("")) {
            return false;
        }
        boolean res = true;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        
        try {
            // The values go in column order: vid, video id, position.
            db.execSQL("insert into video_position values(?,?,?)",
                    new Object[] { nextVideoId(), videoId, position });
        } catch (SQLException e) {
            res = false;
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /**
     * 查看某个视频的位置是否已经保存
     * 
     * @param videoId
     *            视频编号
     * @return 视频播放位置是否已保存
     */
    public static boolean positionExists(String videoId) {
        boolean found = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cur = db.rawQuery(
                "select vid from video_position where video_id = ?",
                new String[] { videoId });
        // Only the first row matters; both branches close the handle and the cursor.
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
}
