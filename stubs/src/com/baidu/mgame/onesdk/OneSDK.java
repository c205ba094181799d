/*
 * Stand-in for the channel SDK (OneSDK). Login and pay services are not rebuilt: login is a guest
 * login, and a pay is placed but stays unpaid (a test alone may set paid). It answers through the
 * listener with the channel's result codes, as the real one does, and prints every other call.
 */
package com.baidu.mgame.onesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mgame.onesdk.callbacks.OneSDKListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OneSDK {
    /** The functions this channel serves; a test may change it. */
    public static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList("getDeviceId", "getSdkChannel",
            "getSubSdkChannel", "openLogin", "extendInfoSubmit", "gameActionStatistics", "getProductDetails", "pay",
            "queryOrderDetail", "exitSDK"));
    /** Whether a pay is answered as paid; only a test sets it. */
    public static boolean paid = false;

    /** The channel's products, in the fields of its product details. */
    private static final JSONArray PRODUCTS = JSON.parseArray("["
            + "{\"ProductNo\":\"gems_100\",\"ProductName\":\"100 Gems\",\"ProductDesc\":\"A pouch of gems\","
            + "\"Currency\":\"USD\",\"MicrosPrice\":990000},"
            + "{\"ProductNo\":\"gems_550\",\"ProductName\":\"550 Gems\",\"ProductDesc\":\"A chest of gems\","
            + "\"Currency\":\"USD\",\"MicrosPrice\":4990000},"
            + "{\"ProductNo\":\"no_ads\",\"ProductName\":\"No Ads\",\"ProductDesc\":\"Removes interstitial ads\","
            + "\"Currency\":\"USD\",\"MicrosPrice\":2990000}]");

    private static final OneSDK INSTANCE = new OneSDK();

    private final String deviceId = UUID.randomUUID().toString();
    private final Map<String, String> orders = new HashMap<>();
    private OneSDKListener listener;

    public static OneSDK getInstance() {
        return INSTANCE;
    }

    public void setListener(OneSDKListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity, Map<String, Object> params) {
        System.out.println("OneSDK.init " + params.keySet());
        listener.onCallBack(1, "init success");
    }

    public boolean isSupportFunction(String name) {
        return SUPPORTED.contains(name);
    }

    public void callFunction(String name) {
        callFunction(name, new HashMap());
    }

    public void callFunction(String name, Map params) {
        System.out.println("OneSDK." + name + " " + JSON.toJSONString(params));
        switch (name) {
            case "openLogin":
                JSONObject login = new JSONObject();
                login.put("uid", "guest-" + deviceId.substring(0, 8));
                login.put("token", UUID.randomUUID().toString());
                listener.onCallBack(11, login.toJSONString());
                break;
            case "getProductDetails":
                JSONArray found = new JSONArray();
                for (Object product : PRODUCTS) {
                    if (((JSONObject) product).getString("ProductNo").equals(params.get("productId"))) {
                        found.add(product);
                    }
                }
                listener.onCallBack(45, found.toJSONString());
                break;
            case "pay":
                String orderNo = (String) params.get("orderNo");
                JSONObject order = new JSONObject();
                order.put("gameTradeNo", orderNo);
                orders.put(orderNo, paid ? "paid" : "unpaid");
                listener.onCallBack(44, order.toJSONString());
                listener.onCallBack(paid ? 31 : 33, paid ? order.toJSONString() : "unpaid");
                break;
            case "exitSDK":
                listener.onCallBack(91, "exit");
                break;
            default:
                break;
        }
    }

    public String callStringFunction(String name) {
        return callStringFunction(name, new HashMap());
    }

    public String callStringFunction(String name, Map params) {
        switch (name) {
            case "getDeviceId":
                return deviceId;
            case "getSdkChannel":
                return "standin";
            case "getSubSdkChannel":
                return "standin-sub";
            case "queryOrderDetail":
                String orderNo = (String) params.get("orderNumber");
                String state = orders.getOrDefault(orderNo, "unknown");
                System.out.println("OneSDK.queryOrderDetail " + orderNo + " " + state);
                listener.onCallBack("paid".equals(state) ? 32 : 39, orderNo + " " + state);
                return state;
            default:
                return "";
        }
    }

    private static void say(String call) {
        System.out.println("OneSDK." + call);
    }

    public void onNewIntent(Intent intent) {
        say("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        say("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onDestroy() {
        say("onDestroy");
    }

    public void onPause() {
        say("onPause");
    }

    public void onResume() {
        say("onResume");
    }

    public void onStart() {
        say("onStart");
    }

    public void onStop() {
        say("onStop");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        say("onConfigurationChanged");
    }

    public void onBackPressed() {
        say("onBackPressed");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        say("onRequestPermissionsResult " + requestCode);
    }
}
