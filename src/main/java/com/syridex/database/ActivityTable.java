/*
 * Persists fetched activities for the History screen and reads them back. save writes the activity
 * row, then sends each content by its type to the matching archive DAO; loadAll rebuilds each
 * activity from its row plus the archive rows keyed by its id; delete removes both. Every helper
 * opens its own handle through DatabaseHelper and closes it before returning, so no handle is held
 * across DAO calls. The raw Lists hold ProductInfo, ActivityDetail or String values.
 */
package com.syridex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities kept for History. Each activity is a row of the activity table; its contents go
 * through the archive DAOs with the activity id (ProductInfo.getId()) as their archiveId, so the
 * archive tables tell which contents belong to an activity.
 */
public class ActivityTable {

    // The archive tables in the order their contents are loaded back (by count: 1 and 2, 3, 5,
    // 6, 8).
    private static final String[] ARCHIVES = { "archive_textpic", "archive_video",
            "archive_vote", "archive_shopguide", "archive_music" };

    /**
     * Stores the activity and each of its contents. Returns false when the activity is already
     * stored, and then stores nothing.
     */
    public static boolean save(ProductInfo info) {
        String activityId = info.getId();
        // The duplicate check is by activityId; a second save of the same activity leaves the
        // first copy and its contents untouched.
        if (exists(activityId)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("activityId", activityId);
        values.put("title", info.getTitle());
        values.put("headPic", info.getHeadPic());
        values.put("type", info.getType());
        values.put("videoName", info.getVideoName());
        values.put("date", info.getDate());
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        db.insert("activity", null, values);
        // The activity row is written and its handle closed before any content is saved.
        db.close();

        List contents = info.getContents();
        for (int i = 0; i < contents.size(); i++) {
            ActivityDetail detail = (ActivityDetail) contents.get(i);
            // Types 1 and 2 share the text-and-picture archive; type 4, type 7 and any other value
            // fall to default and are not stored, so they are absent after loadAll.
            switch (detail.getType()) {
            case 1:
            case 2:
                TextPicArchiveDao.saveTextPicArchive(activityId, detail);
                break;
            case 3:
                VideoArchiveDao.saveVideoArchive(activityId, detail);
                break;
            case 5:
                ArchiveVoteDao.saveVote(activityId, detail);
                break;
            case 6:
                ShopGuideArchiveDao.saveShopGuideArchive(activityId, detail);
                break;
            case 8:
                MusicArchiveDao.saveMusicArchive(activityId, detail);
                break;
            default:
                break;
            }
        }
        return true;
    }

    private static boolean exists(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cursor = db.rawQuery("select aid from activity where activityId = ?",
                new String[] { activityId });
        // True as soon as one row matches; only the first row is looked at.
        boolean found = cursor.moveToNext();
        cursor.close();
        db.close();
        return found;
    }

    /**
     * Every stored activity with its contents, the latest stored first; an empty list when none.
     */
    public static List loadAll() {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // aid is the row's integer primary key, which SQLite assigns in rising order, so
        // descending order puts the latest stored first.
        Cursor cursor = db.query("activity", null, null, null, null, null, "aid desc");
        List activities = new ArrayList();
        while (cursor.moveToNext()) {
            ProductInfo info = new ProductInfo();
            // Indexes follow the activity table's column order: 0 is aid, 1 is activityId, and so
            // on up to 6, which is date.
            info.setId(cursor.getString(1));
            info.setTitle(cursor.getString(2));
            info.setHeadPic(cursor.getString(3));
            info.setType(cursor.getString(4));
            info.setVideoName(cursor.getString(5));
            info.setDate(cursor.getString(6));
            activities.add(info);
        }
        cursor.close();
        db.close();

        // Contents are loaded after the activity cursor is closed, one archive table at a time, so
        // they come back grouped in ARCHIVES order, not in the order they were saved: an activity
        // saved as a video then a text returns the text first.
        for (int n = 0; n < activities.size(); n++) {
            ProductInfo info = (ProductInfo) activities.get(n);
            List contents = new ArrayList();
            for (int t = 0; t < ARCHIVES.length; t++) {
                List ids = contentIds(ARCHIVES[t], info.getId());
                for (int i = 0; i < ids.size(); i++) {
                    // t is the index into ARCHIVES and picks the DAO in loadContent.
                    contents.add(loadContent(t, (String) ids.get(i)));
                }
            }
            info.setContents(contents);
        }
        return activities;
    }

    /**
     * archive is an ARCHIVES index: 0 is text-picture, 1 video, 2 vote, 3 shop guide, and 4 or any
     * other value goes to music. Reordering ARCHIVES without changing this switch would send ids
     * to the wrong DAO.
     */
    private static ActivityDetail loadContent(int archive, String contentId) {
        switch (archive) {
        case 0:
            return TextPicArchiveDao.loadTextPicArchive(contentId);
        case 1:
            return VideoArchiveDao.loadVideoArchive(contentId);
        case 2:
            return ArchiveVoteDao.loadVote(contentId);
        case 3:
            return ShopGuideArchiveDao.loadShopGuideArchive(contentId);
        default:
            return MusicArchiveDao.loadMusicArchive(contentId);
        }
    }

    /**
     * Removes the activity and its contents, with their list rows.
     */
    public static void delete(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The activity row is removed first; its contents are removed by separate calls that
        // follow.
        db.delete("activity", "activityId = ?", new String[] { activityId });
        db.close();

        // Text-picture contents are deleted one by one by content id, while the other four archive
        // DAOs are given the activity id directly.
        List textPics = contentIds("archive_textpic", activityId);
        for (int i = 0; i < textPics.size(); i++) {
            TextPicArchiveDao.deleteTextPicArchive((String) textPics.get(i));
        }
        VideoArchiveDao.deleteVideoArchive(activityId);
        ArchiveVoteDao.deleteVote(activityId);
        ShopGuideArchiveDao.deleteShopGuideArchive(activityId);
        MusicArchiveDao.deleteMusicArchive(activityId);
    }

    // The ids of the contents that the activity stored in one archive table, in storing order.
    // tableName is spliced into the SQL, so it must be one of ARCHIVES.
    private static List contentIds(String tableName, String activityId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // In the archive tables, archiveId holds the activity id and activityId holds the content
        // id, so this query returns the content ids that belong to one activity.
        Cursor cursor = db.rawQuery("select activityId from " + tableName
                + " where archiveId = ? order by aid", new String[] { activityId });
        List ids = new ArrayList();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return ids;
    }
}
