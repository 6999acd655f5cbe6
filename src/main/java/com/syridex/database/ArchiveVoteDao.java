/*
 * Stores activity details for offline viewing in two SQLite tables: each saved detail becomes one
 * archive_vote row, and each of its vote options becomes one vote_list row keyed by the detail id.
 * saveVote rejects a detail that hasVote already finds and takes a fresh aid from nextId for every
 * row it inserts. loadVote rebuilds the detail and gets its options through loadVoteItems. On
 * their normal paths the methods get the database from DatabaseHelper.getDatabase and close it
 * before returning, so helpers called part way through open and close their own.
 */
package com.syridex.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.CodeInfo;

import java.util.ArrayList;
import java.util.List;

public class ArchiveVoteDao {

	// Returns the next free aid of the given table (max + 1, or 1).
	public static int nextId(String tableName) {
		SQLiteDatabase db = DatabaseHelper.getDatabase();
		int nextId;
		// The table name is joined into the SQL text, so only the fixed table names used in this
		// class should be passed. With a largest aid of 7 the result is 8. On an empty table max()
		// still returns one row holding NULL, which getInt reads as 0, so the result is 1.
		Cursor cursor = db.rawQuery("select max(aid) from " + tableName, null);
		if (cursor.moveToNext()) {
			nextId = cursor.getInt(0);
			nextId += 1;
			cursor.close();
			db.close();
			return Integer.valueOf(nextId);
		} else {
			cursor.close();
			db.close();
			return Integer.valueOf(1);
		}
	}

	/**
	 * Returns false for a null argument, for a detail whose id is already stored, or when an
	 * insert throws SQLException. Returns true once the detail row and one vote_list row per
	 * option are written.
	 */
	public static boolean saveVote(String type, ActivityDetail detail) {

		if (detail == null || type == null) {
			return false;
		}

		SQLiteDatabase db = DatabaseHelper.getDatabase();

		if (hasVote(detail.getId())) {
			db.close();
			return false;
		}

		try {
			// Column order matters because loadVote reads the values back by position: aid at 0,
			// type at 1, the detail id at 2 and level at 17.
			db.execSQL(
					"insert into archive_vote values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { nextId("archive_vote"), type,
							detail.getId(), detail.getTitle(),
							detail.getDate(), detail.getHeadPic(),
							detail.getDetailUrl(), detail.getWidth(),
							detail.getHeight(), detail.getColumns(),
							detail.getRows(), detail.getType(),
							detail.getStatus(), detail.getMaxCount(),
							detail.getMinCount(), detail.getSold(),
							detail.getRemaining(),detail.getLevel() });
			List voteDetail = detail.getVoteOptions();
			// Each option row calls nextId again, and that call sees the rows inserted on earlier
			// passes, so item aids keep counting up. If an insert fails, the rows written before
			// it are not removed.
			for (int i = 0; i < voteDetail.size(); i++) {
				CodeInfo item = (CodeInfo) voteDetail.get(i);
				// Items are keyed by detail.getId(), which loadVoteItems matches against
				// archiveId.
				db.execSQL("insert into vote_list values(?,?,?,?,?,?,?)",
						new Object[] { ArchiveVoteDao.nextId("vote_list"),
								detail.getId(), item.getType(),
								item.getCode(), item.getScore(),
								item.getCreateTime(), item.getExpireTime() });
			}
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
	}

	public static boolean hasVote(String activityId) {
		SQLiteDatabase db = DatabaseHelper.getDatabase();
		Cursor cursor = db.rawQuery("select archiveId from archive_vote where activityId = ?",
				new String[] { String.valueOf(activityId) });
		boolean exist = false;
		if (cursor.moveToNext()) {
			exist = true;
			db.close();
			cursor.close();
		} else {
			exist = false;
			db.close();
			cursor.close();
		}

		return exist;
	}

	/**
	 * Returns null for an empty id or when hasVote finds no row. If several rows match, each pass
	 * overwrites the same detail, so the last row read wins, options included.
	 */
	public static ActivityDetail loadVote(String activityId) {
		ActivityDetail detail = null;

		if (activityId.equals("")) {
			return null;
		}

		SQLiteDatabase db = DatabaseHelper.getDatabase();

		if (hasVote(activityId)) {
			Cursor cursor = db.query("archive_vote", null, "activityId = ?",
					new String[] { String.valueOf(activityId) }, null, null,
					null);
			detail = new ActivityDetail();
			while (cursor.moveToNext()) {
				String id = cursor.getString(2);
				String title = cursor.getString(3);
				String date = cursor.getString(4);
				String headPic = cursor.getString(5);
				String detailUrl = cursor.getString(6);
				Integer width = Integer.valueOf(cursor.getInt(7));
				Integer height = Integer.valueOf(cursor.getInt(8));
				Integer columns = Integer.valueOf(cursor.getInt(9));
				Integer rows = Integer.valueOf(cursor.getInt(10));
				int type = cursor.getInt(11);
				int status = cursor.getInt(12);
				int maxCount = cursor.getInt(13);
				int minCount = cursor.getInt(14);
				int sold = cursor.getInt(15);
				int remaining = cursor.getInt(16);
				Integer level = Integer.valueOf(cursor.getInt(17));

				detail.setId(id);
				detail.setTitle(title);
				detail.setDate(date);
				detail.setHeadPic(headPic);
				detail.setDetailUrl(detailUrl);
				detail.setWidth(width);
				detail.setHeight(height);
				detail.setColumns(columns);
				detail.setRows(rows);
				detail.setType(type);
				detail.setStatus(status);
				detail.setMaxCount(maxCount);
				detail.setMinCount(minCount);
				detail.setSold(sold);
				detail.setRemaining(remaining);
				detail.setLevel(level);

				// Options are fetched by the id from column 2, the same value saveVote wrote as
				// their key.
				detail.setVoteOptions(loadVoteItems(id));

			}
			cursor.close();
			db.close();
		} else {
			db.close();
			return null;
		}
		return detail;
	}

	/**
	 * Builds one CodeInfo per matching vote_list row and returns an empty list, not null, when
	 * none match.
	 */
	public static List loadVoteItems(String archiveId) {

		SQLiteDatabase db = DatabaseHelper.getDatabase();

		Cursor cursor = db.query("vote_list", null, "archiveId = ?",
				new String[] { String.valueOf(archiveId) }, null, null, null);

		List voteItems = new ArrayList();

		while (cursor.moveToNext()) {
			CodeInfo item = new CodeInfo();
			// Columns follow the insert order in saveVote: aid 0, owning id 1, then type, code,
			// score, createTime and expireTime.
			int type = cursor.getInt(2);
			String code = cursor.getString(3);
			Integer score = Integer.valueOf(cursor.getInt(4));
			String createTime = cursor.getString(5);
			String expireTime = cursor.getString(6);
			item.setType(type);
			item.setCode(code);
			item.setScore(score);
			item.setCreateTime(createTime);
			item.setExpireTime(expireTime);
			voteItems.add(item);
		}

		cursor.close();
		db.close();

		return voteItems;
	}

	/**
	 * The argument is matched against the archiveId column of archive_vote. The vote_list rows are
	 * removed only when loadArchiveId found that row.
	 */
	public static void deleteVote(String archiveId) {
		SQLiteDatabase db = DatabaseHelper.getDatabase();
		// The vote items are keyed by the vote's id, so it is looked up before the vote row goes.
		// When it finds no row it returns "", and vote_list is left as is.
		String voteId = loadArchiveId(archiveId);
		db.execSQL("delete from archive_vote where archiveId = ?",
				new Object[] { archiveId });

		if (!"".equals(voteId)) {
			db.execSQL("delete from vote_list where archiveId = ?",
					new Object[] { voteId });
		}
		db.close();
	}

	/**
	 * Returns the id of the activity's first vote, the key of its items, or "" when no row
	 * matches.
	 */
	public static String loadArchiveId(String activityId) {

		String archiveId = "";

		SQLiteDatabase db = DatabaseHelper.getDatabase();
		Cursor cursor = db.rawQuery("select activityId from archive_vote where archiveId = ?",
				new String[] { String.valueOf(activityId) });

		if (cursor.moveToNext()) {
			archiveId = cursor.getString(0);
		}
		db.close();
		cursor.close();

		return archiveId;
	}
}
