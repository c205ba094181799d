/*
 * Tests AppActivity's product, purchase, event and exit calls against OneSDK's fixed product list
 * and order table, reading results from the printed Unity messages. Each test builds a new
 * activity, and the @After method restores the OneSDK statics that tests change, paid and the
 * supported set, so later tests see the defaults. Output is captured with AppActivityTest.printed.
 */
package dortenia.guoyue;

import static dortenia.guoyue.AppActivityTest.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mgame.onesdk.OneSDK;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * A failed call reaches Unity with errCode -1 and no data field.
     */
    static final String FAILED = "AdapterCallBack CommonResult {\"errCode\":-1}";
    AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        // Runs even after a failed assertion. add does nothing when the name is still in the set,
        // so this only restores names that a test removed.
        OneSDK.paid = false;
        OneSDK.SUPPORTED.add("pay");
        OneSDK.SUPPORTED.add("exitSDK");
    }

    @Test
    public void productDetailsAreBoundAndAppended() throws Exception {
        // itemEntries is static and keeps entries across calls and tests, so counts are taken
        // relative to its size before the call.
        int before = AppActivity.itemEntries.size();
        String out = printed(() -> AppActivity.getAllItem("gems_550"));
        assertEquals(before + 1, AppActivity.itemEntries.size());
        assertEquals("gems_550", AppActivity.itemEntries.get(before).ProductNo);
        // 4990000 is the MicrosPrice of gems_550 in OneSDK's list, so this checks that the long
        // field is bound.
        assertEquals(4990000L, AppActivity.itemEntries.get(before).MicrosPrice);
        assertTrue(out.contains("AdapterCallBack CommonResult {\"data\":[") && out.contains("\"ProductNo\":\"gems_550\""));

        // An unknown product gives an empty list from code 45: nothing is appended, yet Unity
        // still gets errCode 0.
        out = printed(() -> AppActivity.getAllItem("unknown"));
        assertEquals(before + 1, AppActivity.itemEntries.size());
        assertTrue(out.contains("\"errCode\":0}"));
    }

    @Test
    public void purchaseAnswersByOutcome() throws Exception {
        // Loading details first puts gems_100 in itemEntries so that buyItem finds it; the unknown
        // product further down shows the path without details.
        AppActivity.getAllItem("gems_100");
        String out = printed(() -> AppActivity.buyItem("gems_100"));
        // With paid false, OneSDK answers 44 and then 33, and the activity reports -1 to Unity
        // after calling pay.
        assertTrue(out.contains("OneSDK.pay ") && out.contains(FAILED));
        // curType is taken from the Currency field of the bought product.
        assertEquals("USD", AppActivity.curType);

        OneSDK.paid = true;
        out = printed(() -> AppActivity.buyItem("gems_100"));
        // A paid order reaches Unity as the order number and currency joined by a bar; the group
        // keeps the order number for the query below.
        Matcher paid = Pattern.compile("CommonResult \\{\"data\":\"([-0-9a-f]+)\\|USD\",\"errCode\":0}").matcher(out);
        assertTrue(out, paid.find());
        // queryOrderDetail answers 32 for an order recorded as paid and 39 for one never placed,
        // and the activity logs the code it receives.
        assertTrue(printed(() -> AppActivity.checkOrder(paid.group(1))).contains("收到CODE========:32"));
        assertTrue(printed(() -> AppActivity.checkOrder("no-such-order")).contains("收到CODE========:39"));

        out = printed(() -> AppActivity.buyItem("unknown"));
        // An unknown product still sends a userPay event, but the purchase fails before OneSDK.pay
        // is called.
        assertTrue(out.contains("\"type\":\"userPay\"") && out.contains(FAILED) && !out.contains("OneSDK.pay "));

        OneSDK.SUPPORTED.remove("pay");
        // With "pay" removed from the supported set, the purchase fails without calling the SDK.
        out = printed(() -> AppActivity.buyItem("gems_100"));
        assertTrue(out.contains(FAILED) && !out.contains("OneSDK.pay "));

        // Code 42 reaches Unity as errCode -2, kept apart from the -1 failure.
        assertTrue(printed(() -> activity.onCallBack(42, "cancel")).contains("CommonResult {\"errCode\":-2}"));
    }

    @Test
    public void eventTakesUserIdAndTokenOnlyWhenAsked() throws Exception {
        // The player_name and session_id given by the caller must come out replaced by the current
        // user id and token.
        String out = printed(() -> AppActivity.reportEvent("e1", "Level", "{\"player_name\":\"p\"}", "{\"session_id\":\"s\"}"));
        String sentBy = "OneSDK.gameActionStatistics ";
        // Parses everything printed after the call name as one JSON object, so nothing else may be
        // printed after it.
        JSONObject sent = JSON.parseObject(out.substring(out.indexOf(sentBy) + sentBy.length()).trim());
        assertEquals(AppActivity.userId, sent.getJSONObject("role_info").getString("player_name"));
        assertEquals(AppActivity.token, sent.getJSONObject("action_result").getString("session_id"));
        // "ver" is not among the arguments, so the activity adds it.
        assertEquals("1.0", sent.getString("ver"));

        out = printed(() -> AppActivity.reportEvent("e2", "Level", "{}", "{\"score\":1}"));
        // Without a session_id key in the action result, the token is not added.
        assertFalse(out.contains("session_id"));
    }

    @Test
    public void exitReachesUnityEitherWay() throws Exception {
        // Exit must reach Unity both with exitSDK supported, through the SDK's code 91, and with
        // it removed, when the SDK is not called at all.
        String out = printed(AppActivity::exitGame);
        assertTrue(out.contains("OneSDK.exitSDK") && out.contains("AdapterCallBack ExitGame "));
        OneSDK.SUPPORTED.remove("exitSDK");
        out = printed(AppActivity::exitGame);
        assertTrue(!out.contains("OneSDK.exitSDK") && out.contains("AdapterCallBack ExitGame "));
    }
}
