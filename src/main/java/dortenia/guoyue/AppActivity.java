/*
 * Static bridge between Unity script calls and the onesdk object, for ads, exit, analytics,
 * product queries and payment. Each SDK call is first checked with isSupportFunction, and
 * unsupported calls are skipped or answered with a failure callback. Results go back to Unity
 * through doAdCallback, which sends a JSON-serialised AdapterResult to the "AdapterCallBack"
 * object. buyItem looks the product up in itemEntries, records its currency in curType and hands a
 * pay request to the SDK.
 */
package dortenia.guoyue;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

import dortenia.guoyue.entry.AdapterResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppActivity extends UnityPlayerActivity {

    /**
     * Holds the Currency of the item most recently sent to pay by buyItem; empty until a purchase
     * starts and shared by all callers because it is static.
     */
    public static String curType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The msg argument names the Unity method called on "AdapterCallBack"; errCode and data are
     * wrapped together so Unity receives one JSON string.
     */
    public static void doAdCallback(String msg, int errCode, Object data) {
        AdapterResult adapterResult = new AdapterResult();
        adapterResult.errCode = errCode;
        adapterResult.data = data;
        UnityPlayer.UnitySendMessage("AdapterCallBack", msg, JSON.toJSONString(adapterResult));
    }

    public static void showVideoAd() {
        // When the ad is not ready nothing is shown and Unity gets no callback.
        if(rewardedAd.isReady())
            rewardedAd.showAd();
    }
    public static void showInsertAd() {
        if(interstitialAd.isReady()){
            interstitialAd.showAd();
        }
    }

    public static void exitGame() {
        // If the SDK handles exit itself, Unity is not told; otherwise Unity receives ExitGame
        // with an empty payload and must quit on its own.
        if (onesdk.isSupportFunction("exitSDK")) {
            onesdk.callFunction("exitSDK");
        } else {
            //角色退出游戏
            UnityPlayer.UnitySendMessage("AdapterCallBack", "ExitGame", "");
        }
    }
    /**
     * roleInfo and eventInfo must be JSON object text. Reading the app's versionName can throw
     * NameNotFoundException, which is passed to the caller.
     */
    public static void reportEvent(String eventId, String name, String roleInfo, String eventInfo) throws PackageManager.NameNotFoundException {
        Map params = new HashMap();
        // Formatted in the device's default time zone as year-month-day and 24-hour time to the
        // second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        String version = CONTEXT.getPackageManager().getPackageInfo(CONTEXT.getPackageName(), 0).versionName;
        JSONObject roleInfoObj = JSON.parseObject(roleInfo);
        // Any player_name sent by the caller is overwritten with userId.
        roleInfoObj.put("player_name", userId);
        JSONObject actionInfoObj = JSON.parseObject(eventInfo);
        // session_id is replaced with token only when the caller already included that key;
        // otherwise none is added.
        if(actionInfoObj.containsKey("session_id")){
            actionInfoObj.put("session_id", token);
        }

        params.put("type_track", 2);
        params.put("action", eventId);
        params.put("dt", date);
        params.put("game", "ZombeastRampage");
        params.put("ver", version);
        params.put("server", "android");
        params.put("sdkver", "1.2.4.3");
        params.put("deviceid", deviceId);
        // deviceId is sent three times, as deviceid, androidid and roleid.
        params.put("androidid", deviceId);
        params.put("user_ip", "");
        params.put("oaid", oaid);
        params.put("uid", userId);
        params.put("fchannel", sdkChannel);
        params.put("channel", subSdkChannel);
        params.put("roleid", deviceId);
        params.put("platform", "android");
        params.put("role_info", roleInfoObj);
        params.put("action_name", name);
        params.put("action_result", actionInfoObj);

        System.out.println("打点数据======:" + JSON.toJSONString(params));
        // Unsupported statistics are dropped after the log line, with no callback to Unity.
        if (onesdk.isSupportFunction("gameActionStatistics")) {
            onesdk.callFunction("gameActionStatistics", params);
        }
    }

    public static void getAllItem(String productNo) {
        if (onesdk.isSupportFunction("getProductDetails")) {
            System.out.println("try获取商品详细MSG========:");
            HashMap reqData = new HashMap();
            reqData.put("productId", productNo);
            onesdk.callFunction("getProductDetails", reqData);
        }
    }

    public static void checkOrder(String productNo) {
        if (onesdk.isSupportFunction("queryOrderDetail")) {
            Map queryParam = new HashMap();
            queryParam.put("orderNumber", productNo);
            // The returned string is discarded, and productNo is passed as the order number.
            onesdk.callStringFunction("queryOrderDetail", queryParam);
        }
    }

    public static void buyItem(String productNo) {
        // Role info is uploaded before the lookup, so it runs even when the product is not found.
        uploadRoleInfo("userPay");
        boolean found = false;
        // Linear search by ProductNo; the break stops at the first match, so duplicates after it
        // are ignored.
        for (int i = 0; i < itemEntries.size(); i++) {
            if (itemEntries.get(i).ProductNo.equals(productNo)) {
                found = true;
                if (onesdk.isSupportFunction("pay")) {
                    // 调用支付方法
                    HashMap<String, Object> reqData = new HashMap<String, Object>();
                    // 随机生成订单号
                    reqData.put("orderNo", UUID.randomUUID().toString());
                    // 支付金额
                    reqData.put("money", itemEntries.get(i).MicrosPrice);
                    // 商品ID
                    reqData.put("productId", itemEntries.get(i).ProductNo);
                    // 商品名称。
                    reqData.put("productName", itemEntries.get(i).ProductName);
                    // 商品描述
                    reqData.put("productDesc", itemEntries.get(i).ProductDesc);
                    curType = itemEntries.get(i).Currency;
                    // product count
                    reqData.put("count", 1);
                    // product unit
                    reqData.put("productUnit", "个");
                    // extend information
                    reqData.put("extendInfo", "extinfo");
                    // 调用支付功能
                    onesdk.callFunction("pay", reqData);
                } else {
                    // 不支持支付
                    doAdCallback("CommonResult", -1, null);
                }
                break;
            }
        }
        if (!found) {
            // 未找到商品
            doAdCallback("CommonResult", -1, null);
        }

    }


}
