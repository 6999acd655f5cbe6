/*
 * Builds ActivityDetail objects from the per-section JSON that ActivityParser.parseContentList
 * passes in, with one parser for each kind of section. Every parser reads the same common fields
 * and then sets a fixed type code: 1 article, 2 image, 8 music, 3 video, 5 vote, 6 shopguide. List
 * entries are stored in reused model classes whose setter names do not match the JSON keys, so
 * each method's mapping is the only record of which key lands where. A missing required key throws
 * JSONException.
 */
package com.syridex.guagua.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.CodeInfo;
import com.syridex.guagua.model.Contact;
import com.syridex.guagua.model.ContactDetail;
import com.syridex.guagua.model.NameValue;
import com.syridex.guagua.model.TextTriple;

public class ContentParser {
	/**
	 * 解析新闻信息
	 */
	public static ActivityDetail parseArticle(JSONObject jo)
			throws JSONException {
		ActivityDetail detail = new ActivityDetail();
		detail.setId(jo.getString("id"));
		detail.setTitle(jo.getString("title"));
		detail.setDate(formatDate(jo.getString("date")));
		detail.setHeadPic(jo.getString("headPic"));
		// The four counters go into fields named for layout: clickNum to width, weiboNum to
		// height, smsNum to columns and commentNum to rows. Every parser here repeats this
		// mapping, and code that reads these counters must use it too.
		detail.setWidth(jo.getInt("clickNum"));
		detail.setHeight(jo.getInt("weiboNum"));
		detail.setColumns(jo.getInt("smsNum"));
		detail.setRows(jo.getInt("commentNum"));
		detail.setType(1);
		detail.setDetailUrl(jo.getString("detailUrl"));
		return detail;
	}

	public static String formatDate(String time) {
		String displayTime = "00-00 00:00";
		if (!"".equals(time) && time != null) {
			// This is the same conversion as ActivityParser.formatDate: seconds with "000"
			// appended become milliseconds, which are formatted as yyyy-MM-dd HH:mm.
			long lcc_time = Long.parseLong(time + "000");
			Date currentTime = new Date(lcc_time);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			displayTime = formatter.format(currentTime);
		}
		return displayTime;
	}

	public static ActivityDetail parseImage(JSONObject jo) throws JSONException {
		ActivityDetail detail = new ActivityDetail();
		detail.setId(jo.getString("id"));
		detail.setTitle(jo.getString("title"));
		detail.setDate(formatDate(jo.getString("date")));
		detail.setHeadPic(jo.getString("headPic"));
		detail.setWidth(jo.getInt("clickNum"));
		detail.setHeight(jo.getInt("weiboNum"));
		detail.setColumns(jo.getInt("smsNum"));
		detail.setRows(jo.getInt("commentNum"));
		detail.setType(2);
		detail.setDetailUrl(jo.getString("detailUrl"));
		// A missing or null imageList leaves the list unset, while an empty array still sets an
		// empty list.
		if (!jo.isNull("imageList")) {
			List<NameValue> tickets = new ArrayList<NameValue>();
			JSONArray array = jo.getJSONArray("imageList");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					NameValue nv = new NameValue();
					// Each entry's pic goes into key and its description into value.
					nv.setKey(array.getJSONObject(i).getString("pic"));
					nv.setValue(array.getJSONObject(i).getString("description"));
					tickets.add(nv);
				}
			}
			detail.setImageList(tickets);
		}
		return detail;
	}

	public static ActivityDetail parseMusic(JSONObject jo) throws JSONException {
		ActivityDetail detail = new ActivityDetail();
		detail.setId(jo.getString("id"));
		detail.setTitle(jo.getString("title"));
		detail.setDate(formatDate(jo.getString("date")));
		detail.setHeadPic(jo.getString("headPic"));
		detail.setWidth(jo.getInt("clickNum"));
		detail.setHeight(jo.getInt("weiboNum"));
		detail.setColumns(jo.getInt("smsNum"));
		detail.setRows(jo.getInt("commentNum"));
		detail.setType(8);
		detail.setDetailUrl(jo.getString("detailUrl"));
		// musicList follows the same rule, so an absent or null list leaves it unset.
		if (!jo.isNull("musicList")) {
			List<TextTriple> prizes = new ArrayList<TextTriple>();
			JSONArray array = jo.getJSONArray("musicList");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					TextTriple textTriple = new TextTriple();
					// In each triple, pic is first, description second and the track url third.
					textTriple.setFirst(array.getJSONObject(i).getString("pic"));
					textTriple.setSecond(array.getJSONObject(i).getString(
							"description"));
					textTriple.setThird(array.getJSONObject(i)
							.getString("url"));
					prizes.add(textTriple);
				}
			}
			detail.setMusicList(prizes);
		}
		return detail;
	}

	// 视频
	public static ActivityDetail parseVideo(JSONObject jo) throws JSONException {
		ActivityDetail detail = new ActivityDetail();
		detail.setId(jo.getString("id"));
		detail.setTitle(jo.getString("title"));
		detail.setDate(formatDate(jo.getString("date")));
		detail.setHeadPic(jo.getString("headPic"));
		detail.setWidth(jo.getInt("clickNum"));
		detail.setHeight(jo.getInt("weiboNum"));
		detail.setColumns(jo.getInt("smsNum"));
		detail.setRows(jo.getInt("commentNum"));
		detail.setType(3);
		detail.setDetailUrl(jo.getString("detailUrl"));
		// Each video entry needs title, description, pic, host, formats_url.bq and duration. One
		// missing key throws and aborts the whole section.
		if (!jo.isNull("videoList")) {
			List<ContactDetail> winners = new ArrayList<ContactDetail>();
			JSONArray array = jo.getJSONArray("videoList");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					ContactDetail winInfo = new ContactDetail();
					winInfo.setName(array.getJSONObject(i).getString("title"));
					winInfo.setPhone(array.getJSONObject(i).getString(
							"description"));
					winInfo.setEmail(array.getJSONObject(i).getString("pic"));
					// The playable address is host joined with formats_url.bq and is stored in
					// company. Title, description and pic go into name, phone and email.
					String url = array.getJSONObject(i).getString("host")
							+ array.getJSONObject(i).getJSONObject("formats_url")
									.getString("bq");
					winInfo.setCompany(url);
					// duration is the clip's length in seconds, shown as mm:ss
					winInfo.setPosition(DateUtil.formatDuration(array
							.getJSONObject(i).getInt("duration") * 1000));
					winners.add(winInfo);
				}
			}
			detail.setVideoList(winners);
		}
		return detail;
	}

	// 投票
	public static ActivityDetail parseVote(JSONObject jo) throws JSONException {
		ActivityDetail detail = new ActivityDetail();
		detail.setId(jo.getString("id"));
		detail.setTitle(jo.getString("title"));
		detail.setDate(formatDate(jo.getString("date")));
		detail.setHeadPic(jo.getString("headPic"));
		detail.setWidth(jo.getInt("clickNum"));
		detail.setHeight(jo.getInt("weiboNum"));
		detail.setColumns(jo.getInt("smsNum"));
		detail.setRows(jo.getInt("commentNum"));
		detail.setDetailUrl(jo.getString("detailUrl"));
		detail.setType(5);
		// Vote settings go into general-purpose fields: voteLimit to status, votedNum to maxCount,
		// multiplehoice to minCount, displayResult to sold, isPay to remaining and maxNum to
		// level.
		detail.setStatus(jo.getInt("voteLimit"));
		detail.setMaxCount(jo.getInt("votedNum"));// 总票数
		detail.setMinCount(jo.getInt("multiplehoice"));
		detail.setSold(jo.getInt("displayResult"));// 实时投票结果显示
		detail.setRemaining(jo.getInt("isPay"));// 是否收费
		detail.setLevel(jo.getInt("maxNum"));
		// An absent or null voteOption leaves the options unset, so readers must handle null.
		if (!jo.isNull("voteOption")) {
			List<CodeInfo> codes = new ArrayList<CodeInfo>();
			JSONArray array = jo.getJSONArray("voteOption");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					CodeInfo codeInfo = new CodeInfo();
					// Each option's id goes into type and its vote count into score.
					codeInfo.setType(array.getJSONObject(i).getInt("id"));
					codeInfo.setCode(array.getJSONObject(i)
							.getString("name")); // 投票选项名
					codeInfo.setScore(Integer.valueOf(array.getJSONObject(i).getInt("voteNum")));
					codeInfo.setCreateTime(array.getJSONObject(i).getString(
							"spNum")); // 服务号码
					codeInfo.setExpireTime(array.getJSONObject(i).getString(
							"spCode")); // 服务指令
					codes.add(codeInfo);
				}
			}
			detail.setVoteOptions(codes);
		}
		return detail;
	}

	// 导购
	public static ActivityDetail parseShopguide(JSONObject jo)
			throws JSONException {
		ActivityDetail detail = new ActivityDetail();
		detail.setId(jo.getString("id"));
		detail.setTitle(jo.getString("title"));
		detail.setDate(formatDate(jo.getString("date")));
		detail.setHeadPic(jo.getString("headPic"));
		detail.setWidth(jo.getInt("clickNum"));
		detail.setHeight(jo.getInt("weiboNum"));
		detail.setColumns(jo.getInt("smsNum"));
		detail.setRows(jo.getInt("commentNum"));
		detail.setType(6);
		detail.setDetailUrl(jo.getString("detailUrl"));
		if (!jo.isNull("shopguideList")) {
			List<Contact> rules = new ArrayList<Contact>();
			JSONArray array = jo.getJSONArray("shopguideList");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					Contact contact = new Contact();
					contact.setName(array.getJSONObject(i).getString("pic"));
					// getString throws unless each entry has the key decription, spelled as here.
					// pic and url fill name and address.
					contact.setPhone(array.getJSONObject(i).getString(
							"decription"));
					contact.setAddress(array.getJSONObject(i)
							.getString("url"));
					rules.add(contact);
				}
			}
			detail.setShopguideList(rules);
		}
		return detail;
	}

	/**
	 * Reads only title, type and detailUrl. Unlike the section parsers, it takes the type code
	 * from the JSON instead of fixing it.
	 */
	public static ActivityDetail parseBasic(JSONObject jo) throws JSONException {
		ActivityDetail detail = new ActivityDetail();
		detail.setTitle(jo.getString("title"));
		detail.setType(jo.getInt("type"));
		detail.setDetailUrl(jo.getString("detailUrl"));
		return detail;
	}
}
