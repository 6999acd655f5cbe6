/*
 * Turns server replies into model objects for activities, id lists and prizes. Each reply is a
 * JSON array whose first object carries a returnCode, and each parser builds a result only when
 * that code is 100. A missing required key throws JSONException to the caller. parseActivity hands
 * each content section to ContentParser, and server times arrive as Unix seconds that formatDate
 * turns into readable text.
 */
package com.syridex.guagua.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syridex.guagua.model.AwardInfo;
import com.syridex.guagua.model.IdListBean;
import com.syridex.guagua.model.ItemInfo;
import com.syridex.guagua.model.ProductInfo;

public class ActivityParser {

	public static ProductInfo parseActivity(JSONArray array)
			throws JSONException {
		ProductInfo product = null;
		// Only the first element is read, and an empty array throws here rather than returning
		// null.
		if (array != null && array.getJSONObject(0).getInt("returnCode") == 100) {
			product = new ProductInfo();
			JSONObject activity = array.getJSONObject(0).getJSONObject(
					"activity");
			product.setId(activity.getString("id"));
			product.setTitle(activity.getString("title"));
			product.setHeadPic(activity.getString("headPic"));
			product.setType(activity.getString("type"));
			if (!activity.isNull("videoName")) {
				product.setVideoName(activity.getString("videoName"));
			}
			product.setDate(formatDate(array.getJSONObject(0).getString(
					"serverTime")));
			product.setContents(parseContentList(array.getJSONObject(0)
					.getJSONObject("contentList")));
		}
		return product;
	}

	public static String formatDate(String time) {
		String displayTime = "00-00 00:00";
		if (!"".equals(time) && time != null) {
			// Appending three zeros turns seconds into milliseconds without arithmetic, so
			// "1400000000" becomes 1400000000000. A non-numeric string throws
			// NumberFormatException.
			long lcc_time = Long.parseLong(time + "000");
			Date currentTime = new Date(lcc_time);
			// The text is formatted in the device's default time zone. The fallback "00-00 00:00"
			// is returned only for null or empty input.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			displayTime = formatter.format(currentTime);
		}
		return displayTime;
	}

	/**
	 * 解析内容列表
	 */
	public static List parseContentList(JSONObject jo) throws JSONException {
		if (jo == null) {
			return null;
		}
		// Sections are added in a fixed order: article, music, image, video, vote, shopguide. A
		// missing section is skipped, so the list can be empty but never holds a null entry.
		List contents = new ArrayList();
		// The section must be a JSON object, so a string or JSON null under the key is skipped.
		if (jo.optJSONObject("article") != null && !jo.isNull("article")
				&& jo.get("article") != JSONObject.NULL) {
			contents.add(ContentParser.parseArticle(jo.getJSONObject("article")));
		}

		// 音乐
		if (jo.optJSONObject("music") != null && !jo.isNull("music")
				&& jo.get("music") != JSONObject.NULL) {
			contents.add(ContentParser.parseMusic(jo.getJSONObject("music")));
		}

		// 图片
		if (jo.optJSONObject("image") != null && !jo.isNull("image")
				&& jo.get("image") != JSONObject.NULL) {
			contents.add(ContentParser.parseImage(jo.getJSONObject("image")));
		}

		// 视频
		if (jo.optJSONObject("video") != null && !jo.isNull("video")
				&& jo.get("video") != JSONObject.NULL) {
			contents.add(ContentParser.parseVideo(jo.getJSONObject("video")));
		}

		// 投票
		if (jo.optJSONObject("vote") != null && !jo.isNull("vote")
				&& jo.get("vote") != JSONObject.NULL) {
			contents.add(ContentParser.parseVote(jo.getJSONObject("vote")));
		}

		// 导购
		if (jo.optJSONObject("shopguide") != null && !jo.isNull("shopguide")
				&& jo.get("shopguide") != JSONObject.NULL) {
			contents.add(ContentParser.parseShopguide(jo
					.getJSONObject("shopguide")));
		}
		return contents;
	}

	public static IdListBean parseGuaqu(JSONArray array) throws JSONException {
		if (array == null) {
			return null;
		}
		if (array.getJSONObject(0).getInt("returnCode") == 100) {
			IdListBean po = new IdListBean();
			// The server time, converted by DateUtil.toDateLong, becomes the bean's id.
			long time = DateUtil.toDateLong(array.getJSONObject(0).getString(
					"serverTime"));
			List items = new ArrayList();
			JSONArray jsonItems = array.getJSONObject(0).getJSONArray("guaqu");
			// Each entry of guaqu is read as a string and kept in server order.
			for (int x = 0; x < jsonItems.length(); x++) {
				String item = jsonItems.getString(x);
				items.add(item);
			}
			po.setId(time);
			po.setItems(items);
			return po;
		}
		return null;
	}

	public static ItemInfo parsePrize(JSONArray array) throws JSONException {
		ItemInfo prize = null;
		if (array != null && array.length() != 0) {
			if (array.getJSONObject(0).getInt("returnCode") == 100) {
				prize = new ItemInfo();
				JSONObject prizeObj = array.getJSONObject(0).getJSONObject(
						"prize");
				prize.setId(prizeObj.getString("id"));
				prize.setTitle(prizeObj.getString("title"));
				prize.setDescription(prizeObj.getString("description"));
				prize.setHeadPic(prizeObj.getString("headPic"));
				prize.setTemplate(prizeObj.getInt("template"));
				prize.setIsWin(prizeObj.getInt("isWin"));
				// A freshly parsed prize always starts with isOpen set to 0.
				prize.setIsOpen(0);
				// Winners get the giftInfo fields. Everyone else gets an AwardInfo with empty
				// strings and awardWay 0, so a parsed prize never has a null award.
				if (prizeObj.getInt("isWin") == 1) {
					// 奖品详细
					JSONObject awardObj = prizeObj.getJSONObject("giftInfo");
					AwardInfo award = new AwardInfo();
					award.setName(awardObj.getString("name"));
					award.setGiftNum(awardObj.getString("giftNum"));
					award.setAwardWay(awardObj.getInt("awardWay"));
					award.setGiftSrc(awardObj.getString("giftSrc"));
					prize.setAward(award);
				} else {
					// 未中奖结果
					AwardInfo award = new AwardInfo();
					award.setName("");
					award.setGiftNum("");
					award.setAwardWay(0);
					award.setGiftSrc("");
					prize.setAward(award);
				}
			}
		}
		return prize;
	}

	public static boolean isSuccess(JSONArray array2) {
		int returnCode = 0;
		// Every element is scanned, but only the last one's returnCode counts. An element that
		// fails to parse keeps the previous value, and an empty array leaves 0, which gives false.
		for (int i = 0; i < array2.length(); i++) {
			try {
				returnCode = Integer.parseInt((array2.getJSONObject(i))
						.getString("returnCode"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return (returnCode == 100);
	}
}
