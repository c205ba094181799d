/*
 * Hosts the Unity player in an Android activity and bridges it to three SDKs: OneSDK for init,
 * login and payments, AppLovin MAX for interstitial and rewarded ads, and MdidSdkHelper for device
 * advertising IDs. onCreate starts all three in order. Their results come back asynchronously
 * through onCallBack, the ad listeners and OnSupport. These store user, device, channel and
 * product data in public static fields and report results through AppActivity.doAdCallback or
 * UnitySendMessage. The lifecycle overrides forward each Android event to the Unity player and,
 * for most events, to OneSDK.
 */
package dortenia.guoyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.baidu.mgame.onesdk.OneSDK;
import com.baidu.mgame.onesdk.callbacks.OneSDKListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.unity3d.player.UnityPlayer;

import dortenia.guoyue.entry.ItemEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing OneSDKListener routes every OneSDK result to onCallBack, and implementing
 * IIdentifierListener routes the advertising ID result to OnSupport; both are registered with this
 * instance in onCreate and getOaid.
 */
public class UnityPlayerActivity extends Activity implements OneSDKListener, IIdentifierListener {
 


    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    /**
     * Fetched once when the class loads and used by the lifecycle forwarders and onCallBack;
     * onCreate calls OneSDK.getInstance() directly instead.
     */
    public static OneSDK onesdk = OneSDK.getInstance();
    /**
     * userId and token stay empty until a code 11 login callback fills them; deviceId is filled on
     * code 1 only if the SDK supports getDeviceId.
     */
    public static String userId = "";
    public static String deviceId = "";
    public static String token = "";
    /**
     * oaid, vaid and aaid are null until OnSupport receives a non-null supplier.
     */
    public static String oaid;
    public static String vaid;
    public static String aaid;
    public static String sdkChannel ="";
    public static String subSdkChannel ="";
    /**
     * Both ad objects stay null until AppLovin finishes initializing, so any code that shows an ad
     * before then gets null.
     */
    public static MaxInterstitialAd interstitialAd;
    public static MaxRewardedAd rewardedAd;
    /**
     * Set in onCreate before initAd runs, because initAd and its callback read these statics
     * instead of this.
     */
    public static Context CONTEXT;
    public static Activity ACTIVITY;

    /**
     * Shared across every code 45 callback for the life of the process, keyed by ProductNo.
     */
    public static List<ItemEntry> itemEntries = new ArrayList<>();

    // Unity Android Connector class constructor
    public UnityPlayerActivity() {
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The listener is set before init so that the code 1 init result reaches onCallBack.
        OneSDK.getInstance().setListener(this);
        Map<String, Object> initParams = new HashMap<>();
        initParams.put("appKey", "YOUR_APP_KEY");
        initParams.put("appSecret", "YOUR_APP_SECRET");
        initParams.put("privateSecret", "YOUR_PRIVATE_SECRET");
        OneSDK.getInstance().init(this, initParams);
        // These assignments must stay ahead of initAd; otherwise AppLovinSdk.getInstance would
        // receive a null context.
        CONTEXT =this;
        ACTIVITY =this;
        initAd();
        getOaid();

    }




    /**
     * Passes this as the listener, so IDs arrive in OnSupport; the return code is only logged, and
     * any value not matched below is reported as success.
     */
    public void getOaid(){
        int result = MdidSdkHelper.InitSdk(this, true, this);

        //根据返回码输出初始化结果
        if (result == INIT_ERROR_DEVICE_NOSUPPORT) {
            System.out.println( "获取OAID：不支持的设备");
        }else if (result == INIT_ERROR_LOAD_CONFIGFILE) {
            System.out.println("获取OAID：加载配置文件出错");
        } else if (result == INIT_ERROR_MANUFACTURER_NOSUPPORT) {
            System.out.println("获取OAID：不支持的设备厂商");
        } else if (result == INIT_ERROR_RESULT_DELAY) {
            // With this code the IDs come later through OnSupport, possibly on a worker thread.
            System.out.println("获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (result == INIT_HELPER_CALL_ERROR) {
            System.out.println("获取OAID：反射调用出错");
        }
        else {
            System.out.println(  "获取OAID：获取成功");
        }
    }


    public void initAd() {

        // The mediation provider is set before initializeSdk; ad objects are created only inside
        // the init callback.
        AppLovinSdk.getInstance(CONTEXT).setMediationProvider("max");
        AppLovinSdk.initializeSdk(CONTEXT, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                interstitialAd =  new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", ACTIVITY);
                // The interstitial listener reloads after the ad is hidden, after a load failure
                // and after a display failure, so a fresh ad is requested each time; load failures
                // retry at once with no delay.
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, int errorCode) {
                        // Interstitial ad failed to load, retry
                        interstitialAd.loadAd();

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

                        interstitialAd.loadAd();
                    }
                });
                interstitialAd.loadAd();



                // Unlike the interstitial, the rewarded ad is obtained through a per-unit instance
                // getter rather than constructed.
                rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", ACTIVITY );
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onRewardedVideoStarted(MaxAd ad){

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {

                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {
                        // The reward is reported as a CommonResult with status 0 and the payload
                        // "AdRes", the same channel used for payment and product results.
                        AppActivity.doAdCallback("CommonResult", 0, "AdRes");

                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        AppActivity.doAdCallback("ReportAdLoaded", 0, null);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        System.out.println( "======:adShow");
                        AppActivity.doAdCallback("ReportShowAd", 0, null);
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        System.out.println("======:adHide");
                        // The next rewarded ad is requested as soon as the current one closes.
                        rewardedAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        System.out.println("======:adClick");
                        AppActivity.doAdCallback("ReportClickAd", 0, null);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, int errorCode) {
                        // Reloads at once, then reports the failure with status 0.
                        rewardedAd.loadAd();
                        AppActivity.doAdCallback("ReportAdLoadFailed", 0, null);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                        rewardedAd.loadAd();
                    }
                });
                rewardedAd.loadAd();


            }
        });

    }

    /**
     * setIntent makes later getIntent calls return this intent rather than the one that started
     * the activity.
     */
    @Override
    protected void onNewIntent(Intent intent){
        this.setIntent(intent);
        onesdk.onNewIntent(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        onesdk.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        // The Unity player quits before the activity is torn down; OneSDK is told last.
        mUnityPlayer.quit();
        super.onDestroy();
        onesdk.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Unity player pauses after super.onPause, while resume and start below follow their
        // super calls in the same way.
        mUnityPlayer.pause();
        onesdk.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        onesdk.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
        onesdk.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
        onesdk.onStop();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Only the running-critical trim level is passed on, as a low-memory signal.
     */
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    // Pass configuration changes to the player
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        onesdk.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onesdk.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onesdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event); }
    /**
     * Key-up, key-down, touch and generic motion events all go straight to the Unity player, and
     * its result is returned as handled or not.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)         { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

    public boolean ExitGame()
    {
        return false;
    }

    public void StartPurchase(String productId)
    {
    }
    public String GetDeviceID()
    {
        return "12345678012345";
    }
    public String ChannelID()
    {
        return "";
    }
    public void StartGift()
    {
    }
    public void CheckOrdersWhenStartGame()
    {
    }

    public int MusicStatus()
    {
        return 1;
    }
    
    public void exitApp()  {}
    public void onGamePause()  {}
    public void record(String category, String action, String label, int value, int newPlayer)  {}
    public void startApp()  {}
    public void Login()  { }

    /**
     * Does nothing when OneSDK lacks extendInfoSubmit. Role fields are fixed values, so only the
     * type differs between calls, e.g. "enterServer" from the code 1 branch.
     */
    public static void uploadRoleInfo(String code) {
        if (!onesdk.isSupportFunction("extendInfoSubmit")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roleId", "");
        map.put("roleName", "");
        map.put("roleLevel", 0);
        map.put("roleCTime", "0");
        map.put("serverId", "0");
        map.put("serverName", "无");
        map.put("type",code);
        onesdk.callFunction("extendInfoSubmit", map);
    }

    /**
     * Dispatches on OneSDK result codes. Login and payment branches parse message as JSON, and
     * malformed JSON there makes fastjson throw out of this callback. Unhandled codes fall to
     * default and do nothing.
     */
    @Override
    public void onCallBack(int code, String message) {
        System.out.println( "收到CODE========:"+code);
        // 登录成功的消息含token，不输出
        System.out.println( "收到MSG========:"+(code == 11 ? "" : message));
        /**
         * 处理SDK回调信息，根据错误码做相关逻辑
         */
        switch (code) {
            // 初始化成功
            case 1:

                // Each getter is guarded by isSupportFunction; an unsupported one leaves its field
                // at the empty string.
                if (onesdk.isSupportFunction("getDeviceId")) {
                    deviceId = onesdk.callStringFunction("getDeviceId");
                }

                if (onesdk.isSupportFunction("getSdkChannel")) {
                    sdkChannel = onesdk.callStringFunction("getSdkChannel");
                }

                if (onesdk.isSupportFunction("getSubSdkChannel")) {
                    subSdkChannel = onesdk.callStringFunction("getSubSdkChannel");
                }

                // Role info is submitted before the login screen is opened.
                uploadRoleInfo("enterServer");

                if (onesdk.isSupportFunction("openLogin")) {
                    onesdk.callFunction("openLogin");
                }

                System.out.println("=====:"+deviceId);
                System.out.println("=====:"+sdkChannel);
                System.out.println("=====:"+subSdkChannel);
                break;


            // 异常退出游戏
            case 91:
                // Sends to the Unity GameObject "AdapterCallBack", calling its ExitGame method
                // with an empty argument.
                UnityPlayer.UnitySendMessage("AdapterCallBack", "ExitGame","");
                break;

            // 登录成功
            case 11:
                System.out.println( "登录成功MSG========");
                // getString returns null for a missing key, so userId or token can become null
                // here.
                JSONObject jsonObject = JSON.parseObject(message);
                userId = jsonObject.getString("uid");
                token = jsonObject.getString("token");

                break;

            // 登录取消
            case 13:
                System.out.println( "登录取消MSG========:"+message);

                break;

            // 支付成功
            case 31:
                // The payload joins the trade number and AppActivity.curType with a bar; for
                // example, gameTradeNo "A100" yields "A100|" followed by curType.
                String tradeNo = JSON.parseObject(message).getString("gameTradeNo");
                System.out.println( "支付成功MSG========:"+AppActivity.curType);
                AppActivity.doAdCallback("CommonResult", 0, tradeNo + "|" +AppActivity.curType );
                break;

            // 补单成功
            case 32:
                System.out.println( "补单成功MSG========:"+message);
                
                break;

            // 支付取消
            case 42:
                System.out.println( "取消支付MSG========:"+message);
                // Statuses passed with CommonResult are 0 for success, -1 for payment failure and
                // -2 for cancel.
                AppActivity.doAdCallback("CommonResult", -2, null );
                break;


            // 支付失败
            case 33:
                System.out.println( "支付失败MSG========:"+message);
                AppActivity.doAdCallback("CommonResult", -1, null );

                break;

            // 补单失败
            case 39:
                System.out.println( "补单失败MSG========:"+message);

                break;

            // 获取商品详细信息
            case 45:
                System.out.println( "获取商品详细MSG========:"+message);
                JSONArray items = JSON.parseArray(message);
                System.out.println( "获取商品详细MSG========:"+items);

                // Items are appended to the static list and the whole list is passed on, so
                // entries from earlier code 45 callbacks stay in it; a product sent again
                // replaces its earlier entry.
                for (int index = 0;index < items.size(); index++) {
                    // Turning each element back into text and parsing it maps the JSON keys onto
                    // ItemEntry fields by name.
                    ItemEntry itemEntry = JSON.parseObject(JSON.toJSONString(items.get(index)),ItemEntry.class);   //将获取到的Json对象转化类对象。
                    System.out.println( "获取商品详细MSGdetails========:"+itemEntry);

                    // TextUtils.equals treats two null ProductNo values as equal, so entries
                    // without a product number replace each other too.
                    itemEntries.removeIf(entry -> TextUtils.equals(entry.ProductNo, itemEntry.ProductNo));
                    itemEntries.add(itemEntry);
                }
                // Passes the whole accumulated list, not only the items from this message.
                AppActivity.doAdCallback("CommonResult", 0,itemEntries);
                break;

            // 下单成功
            case 44:
                System.out.println( "下单成功MSG========:"+message);
                break;

            case 83:

                break;

            default:
                break;
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier leaves earlier ID values unchanged; isSupport is not checked, so the
        // getters run whenever a supplier is given.
        if (supplier == null) return;
        oaid = supplier.getOAID();//获取OAID
        vaid = supplier.getVAID();//获取VAID
        aaid = supplier.getAAID();//获取AAID
        System.out.println("OAID========: "+oaid);
        System.out.println("VAID========: "+vaid);
        System.out.println("AAID========: "+aaid);
    }


      /**
       * 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
       */
      public static final int INIT_ERROR_RESULT_DELAY = 1008614;
      /**
       * 反射调用出错
       */
      public static final int INIT_HELPER_CALL_ERROR = 1008615;
      /**
       * 不支持的设备厂商
       */
      public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;
      /**
       * 不支持的设备
       */
      public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
      /**
       * 加载配置文件出错
       */
      public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008613;
}
