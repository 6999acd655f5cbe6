/*
 * Configures and opens a ShareSDK one-key share with the given title, text and image URL, a fixed
 * site name and link, and the launcher icon and app name for the notification.
 */
package com.syridex.guagua.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.syridex.guagua.R;

public class ShareUtil {
	
	/**
	 * 一键分享
	 */
	public  static void showShare(Context context,String title,String rowtext,String appName,String artwork) {
		// rowtext becomes the share text and artwork the image URL; appPath and comment are set to
		// empty strings.
		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.citynews.example");
		// text是分享文本
		oks.setText(rowtext);
		// imageUrl是图片的网络路径
		oks.setImageUrl(artwork);

		// url是分享的链接
		oks.setUrl("http://www.citynews.example");
		// appPath是待分享应用程序的本地路径
		oks.setAppPath("");
		// comment是对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite("都市呱呱");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.citynews.example");

		// 静默分享
		oks.setSilent(true);
		// 启动分享GUI
		oks.show(context);
	}


}
