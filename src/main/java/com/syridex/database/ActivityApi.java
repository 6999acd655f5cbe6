/*
 * Runs the content server's methods: each call builds one ApiRequest with the method name and app
 * key, adds its own parameters, encrypts them, executes, and hands the answer to ActivityParser.
 * Callers such as LoadTask run these calls off the UI thread. The two methods declaring
 * IOException turn a failed request or an empty parse into that exception, while fetchPrizeById
 * and submitPrizeWinnerInfo ignore the outcome of execute and leave the verdict to the parser.
 * Nothing is shared between calls except the key and the server address.
 */
package com.syridex.database;

import com.syridex.guagua.model.IdListBean;
import com.syridex.guagua.model.ItemInfo;
import com.syridex.guagua.model.ProductInfo;
import com.syridex.guagua.util.ActivityParser;
import com.syridex.guagua.util.ApiRequest;

import java.io.IOException;

import org.json.JSONException;

/**
 * Calls on the content server. Each request carries its method and, encrypted with the app key,
 * its parameters; the answer is read by ActivityParser.
 */
public class ActivityApi {

    // 应用密钥：参数按它的 md5 异或加密，服务器也按它解密
    private static final String APP_KEY = "APP_KEY_PLACEHOLDER";

    // 服务器地址可由系统属性 guagua.server 指定
    private static String serverUrl() {
        // The property is read on every call, so a value set at runtime takes effect on the next
        // request; the path /guagua/api is always appended.
        return System.getProperty("guagua.server", "http://catalog.example:8080") + "/guagua/api";
    }

    /**
     * Every request starts with its method, then appKey; each caller adds its own parameters after
     * these and then calls encryptParameters and execute, in that order.
     */
    private static ApiRequest newRequest(String method) {
        ApiRequest request = new ApiRequest(serverUrl());
        request.addMethod(method);
        request.addParam("appKey", APP_KEY);
        return request;
    }

    /**
     * 活动详情。请求失败或没有该活动时抛出 IOException。
     */
    public static ProductInfo fetchActivityById(String id) throws JSONException, IOException {
        ApiRequest request = newRequest("getActivityById");
        request.addParam("id", id);
        request.encryptParameters();
        if (!request.execute()) {
            throw new IOException("活动请求失败");
        }
        // The body is parsed only after execute has succeeded; a null parse means the server
        // returned no such activity.
        ProductInfo activity = ActivityParser.parseActivity(request.getResult());
        if (activity == null) {
            throw new IOException("没有该活动:" + id);
        }
        return activity;
    }

    /**
     * 刮刮卡编号列表及服务器时间。请求失败或没有返回列表时抛出 IOException。
     */
    public static IdListBean fetchCmsGuaQu() throws JSONException, IOException {
        ApiRequest request = newRequest("getCmsGuaQu");
        request.encryptParameters();
        if (!request.execute()) {
            throw new IOException("刮刮卡列表请求失败");
        }
        IdListBean list = ActivityParser.parseGuaqu(request.getResult());
        if (list == null) {
            throw new IOException("没有刮刮卡列表");
        }
        return list;
    }

    /**
     * 刮刮卡详情；请求失败或没有该刮刮卡时为 null。
     */
    public static ItemInfo fetchPrizeById(String id) throws JSONException {
        ApiRequest request = newRequest("getPrizeById");
        request.addParam("id", id);
        request.encryptParameters();
        // Unlike the two fetch methods above, a failed execute does not throw here; the outcome
        // rests on what parsePrize makes of getResult.
        request.execute();
        return ActivityParser.parsePrize(request.getResult());
    }

    /**
     * 提交领奖信息，服务器接受时返回 true。
     */
    public static boolean submitPrizeWinnerInfo(String giftNum, String address,
            String userName, String phone, String idCard) {
        ApiRequest request = newRequest("submitPrizeWinnerInfo");
        request.addParam("giftNum", giftNum);
        request.addParam("address", address);
        request.addParam("userName", userName);
        request.addParam("phone", phone);
        request.addParam("idCard", idCard);
        request.encryptParameters();
        // Likewise unchecked; isSuccess alone decides the returned boolean.
        request.execute();
        return ActivityParser.isSuccess(request.getResult());
    }
}
