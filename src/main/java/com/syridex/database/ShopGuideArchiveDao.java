package com.syridex.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores shopping guide archives in archive_shopguide, with contact rows in shopguide_list; ids
 * come from max(aid) plus one.
 */
public class ShopGuideArchiveDao {

    // 获取下一个保存项的编号，没有记录时从1开始
    public static int nextArchiveId(String tableName) {
        int nextId = 1;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The table name is concatenated, not bound, so only fixed table names with an aid column
        // may be passed. An empty table gives 1.
        Cursor cur = db.rawQuery("select max(aid) from " + tableName, null);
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
     * 保存指定的导购活动存档
     * 
     * @param activityId
     *            活动编号
     * @param archiveItem
     *            存档条目
     * @return 是否保存成功
     */
    public static boolean saveShopGuideArchive(String activityId,
            ActivityDetail archiveItem) {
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
                // No transaction spans these inserts: if a contact insert fails, the archive row
                // stays and false is returned.
                db.execSQL("insert into archive_shopguide values(?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[] {
                                nextArchiveId("archive_shopguide"),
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
                // getShopguideList() must not be null and must hold Contact items; each row is keyed by
                // the archive id.
                List list = archiveItem.getShopguideList();
                for (int i = 0; i < list.size(); i++) {
                    Contact item = (Contact) list.get(i);
                    db.execSQL("insert into shopguide_list values(?,?,?,?,?)",
                            new Object[] { nextArchiveId("shopguide_list"),
                            		archiveItem.getId(), item.getName(), item.getPhone(), item.getAddress() });
                }
            } catch (SQLException e) {
                res = false;
                e.printStackTrace();
            } finally {
                db.close();
            }
        }
        return res;
    }

    /**
     * 查看某条导购活动是否已存档
     * 
     * @param archiveId
     *            存档号
     * @return 存档号是否已存在
     */
    public static boolean archiveExists(String archiveId) {
        boolean found = false;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // String.valueOf turns a null argument into the text "null".
        Cursor cur = db.rawQuery(
                "select archiveId from archive_shopguide where activityId = ?",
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
     * 加载某条导购活动的存档
     * 
     * @param activityId
     *            活动编号
     * @return 对应的存档
     */
    public static ActivityDetail loadShopGuideArchive(String activityId) {
        ActivityDetail archiveItem = null;
        // A null activityId throws here; an empty one returns null without opening the database.
        if (activityId.equals(""))
            return archiveItem;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        if (archiveExists(activityId)) {
            Cursor cur = db.query("archive_shopguide", null, "activityId = ?",
                    new String[] { String.valueOf(activityId) }, null, null,
                    null);
            archiveItem = new ActivityDetail();
            // With several matching rows, each pass overwrites the fields, so the last row read
            // wins.
            while (cur.moveToNext()) {// 从头开始逐个读取
                String id = cur.getString(2);
                String title = cur.getString(3);
                String date = cur.getString(4);
                String headPic = cur.getString(5);
                String detailUrl = cur.getString(6);
                // getInt returns 0 for a NULL column, so these boxed values are never null.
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
                // Contacts are loaded by the id from column 2, the same key saveShopGuideArchive
                // writes into shopguide_list.
                archiveItem.setShopguideList(loadShopGuideList(id));
            }
            cur.close();
            db.close();
        } else {
            db.close();
        }
        return archiveItem;
    }

    /**
     * 读取导购列表
     * 
     * @return 导购列表
     */
    public static List loadShopGuideList(String archiveId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cur = db.query("shopguide_list", null, "archiveId = ?",
                new String[] { String.valueOf(archiveId) }, null, null, null);
        List res = new ArrayList();
        while (cur.moveToNext()) {// 从头开始逐个读取
            Contact contact = new Contact();
            // Columns 2 to 4 are name, phone and address in insert order; column 1 is the archive
            // id.
            String name = cur.getString(2);
            String phone = cur.getString(3);
            String address = cur.getString(4);
            contact.setName(name);
            contact.setPhone(phone);
            contact.setAddress(address);
            res.add(contact);
        }
        cur.close();
        db.close();
        return res;
    }

    /**
     * 删除指定活动存档
     * 
     * @param activityId
     *            活动编号
     */
    public static void deleteShopGuideArchive(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The list rows are keyed by the id of the activity's archive, so it is looked up
        // before the archive row goes.
        String archiveId = findArchiveId(activityId);
        db.execSQL("delete from archive_shopguide where archiveId = ?",
                new Object[] { activityId });
        if (!"".equals(archiveId))
        {
        	db.execSQL("delete from shopguide_list where archiveId = ?",
                    new Object[] { archiveId });
        }
        db.close();
    }
    /**
     * Returns the id of the activity's first archive, the key of its list rows, or an empty
     * string when none matches.
     */
    public static String findArchiveId(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        String res = "";
        Cursor cur = db.rawQuery(
                "select activityId from archive_shopguide where archiveId = ?",
                new String[] { String.valueOf(activityId) });
        if (cur.moveToNext()) {
            res = cur.getString(0);
        }
        db.close();
        cur.close();
        return res;
    }
}
