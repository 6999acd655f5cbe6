/*
 * Keeps scratch cards, each an ItemInfo with a nested AwardInfo, in the ggks table.
 * saveScratchCard flattens a card and its award into one twelve-column row whose id comes from
 * nextGgkId as max(gid)+1. updateOpenState rewrites a card's isOpen flag, loadUnopenedCards
 * rebuilds the cards whose isOpen is 0, and deleteAllCards empties the table. Each method gets its
 * own handle from DatabaseHelper and closes it before returning normally.
 */
package com.syridex.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.syridex.guagua.model.AwardInfo;
import com.syridex.guagua.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 刮刮卡数据库操作
 */
public class ScratchCardDao {

    // 获取下一个刮刮卡的编号，没有记录时从1开始
    public static int nextGgkId() {
        // With gid values 1 to 3 the query gives 3 and the method returns 4; it stays 1 only when
        // the cursor yields no row.
        int nextGgkId = 1;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        Cursor cur = db.rawQuery("select max(gid) from ggks", null);
        // Returns on the first pass; the lines after the loop run only when no row comes back.
        while (cur.moveToNext()) {
            nextGgkId = cur.getInt(0);
            nextGgkId++;
            cur.close();
            db.close();
            return nextGgkId;
        }
        cur.close();
        db.close();
        return nextGgkId;
    }

    /**
     * 保存指定的刮刮卡
     * 
     * @param item
     *            刮刮卡
     * @return 是否保存成功
     */
    public static boolean saveScratchCard(ItemInfo item) {
        // A null card gives false. getAward() must not be null, or building the argument array
        // throws a NullPointerException that the catch does not handle.
        if (item == null) {
            return false;
        }
        boolean res = true;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        try {
            // Column order: gid, card id, title, description, head picture, template, isWin, award
            // name, gift number, award way, gift source, isOpen. loadUnopenedCards reads by these
            // positions.
            db.execSQL("insert into ggks values(?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[] { nextGgkId(), item.getId(),
                            item.getTitle(), item.getDescription(), item.getHeadPic(),
                            item.getTemplate(), item.getIsWin(),
                            item.getAward().getName(),
                            item.getAward().getGiftNum(),
                            item.getAward().getAwardWay(),
                            item.getAward().getGiftSrc(), item.getIsOpen() });
        } catch (SQLException e) {
            // The insert failed, so the card is not stored and the caller sees false.
            res = false;
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /**
     * 设置刮刮卡的开启状态
     * 
     * @param ggkId
     *            活动编号
     * @param isOpen
     *            刮刮卡开启状态
     * @return 设置结果
     */
    public static boolean updateOpenState(String ggkId, int isOpen) {
        // Null or empty ids are refused before a handle is opened.
        if (ggkId == null || ggkId.equals("")) {
            return false;
        }
        boolean res = true;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        try {
            // Every row whose ggkId matches is updated; if no row matches, the call still returns
            // true because no exception is raised.
            db.execSQL("update ggks set isOpen=? where ggkId=?", new Object[] {
                    isOpen, ggkId });
        } catch (SQLException e) {
            res = false;
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /**
     * 加载未开启的刮刮卡
     * 
     * @return 刮刮卡列表
     */
    public static List loadUnopenedCards() {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // Only rows saved or updated with isOpen 0 are returned.
        Cursor cur = db.query("ggks", null, "isOpen = ?",
                new String[] { "0" }, null, null, null);
        List items = new ArrayList();
        while (cur.moveToNext()) {// 从头开始逐个读取
            // Column 0, gid, is not read; the indices follow the order saveScratchCard writes.
            String id = cur.getString(1);
            String title = cur.getString(2);
            String description = cur.getString(3);
            String headPic = cur.getString(4);
            int template = cur.getInt(5);
            int isWin = cur.getInt(6);
            String giftName = cur.getString(7);
            String giftNum = cur.getString(8);
            int awardWay = cur.getInt(9);
            String giftSrc = cur.getString(10);
            int isOpen = cur.getInt(11);
            ItemInfo item = new ItemInfo();
            item.setId(id);
            item.setTitle(title);
            item.setDescription(description);
            item.setHeadPic(headPic);
            item.setTemplate(template);
            item.setIsWin(isWin);
            item.setIsOpen(isOpen);
            // The award fields are regrouped into a fresh AwardInfo, reversing the flattening done
            // in saveScratchCard.
            AwardInfo awardInfo = new AwardInfo();
            awardInfo.setName(giftName);
            awardInfo.setGiftNum(giftNum);
            awardInfo.setAwardWay(awardWay);
            awardInfo.setGiftSrc(giftSrc);
            item.setAward(awardInfo);
            items.add(item);
        }
        cur.close();
        db.close();
        // The list is empty, not null, when no card is unopened.
        return items;
    }

    /**
     * 删除所有刮刮卡
     */
    public static void deleteAllCards() {
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // The where clause "1" is true for every row, so the whole ggks table is cleared.
        db.delete("ggks", "1", null);
        db.close();
    }
}
