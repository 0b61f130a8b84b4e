/*
 * Each test resets the SDKWrapper singleton, starts AppActivity with Robolectric, and then calls
 * NativeSDK's static entry points with JSON arguments as the script would. Some methods answer by
 * returning a JSON string. Others answer later through cc["NativeBridge"].callback with the index
 * named in the request, which the stubbed bridge logs. Login and pay replies only appear after
 * idle() runs the main looper. The QuickSDK notifiers are read from the SDK singleton by
 * reflection, so a test can play the SDK's failure, cancel or success answers.
 */
package com.common.hummingbird.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

import sdk.Quick;

/**
 * The script's calls of NativeSDK on the started app; answers are read from the engine's and the
 * SDK's logs.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSDKTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        // Each test starts the app as a new process would, with a new SDKWrapper and Quick.
        ReflectionHelpers.setStaticField(SDKWrapper.class, "mInstance", null);
        // setup() drives create, start and resume, so the SDK is already initialised when each
        // test begins.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> callbacks() {
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static final String CALLBACK = "cc[\"NativeBridge\"].callback(";

    /**
     * A script reply has the form callback(index,'args',false); callback(4, "") gives
     * cc["NativeBridge"].callback(4,'',false).
     */
    private static String callback(int index, String args) {
        return CALLBACK + index + ",'" + args + "',false)";
    }

    /**
     * Reads a package-private notifier field of the QuickSDK singleton by name, giving the
     * notifier that the app registered.
     */
    private static <T> T notifier(String name) {
        return ReflectionHelpers.getField(QuickSDK.getInstance(), name);
    }

    /**
     * Runs the tasks posted to the main looper; login and pay replies reach the log only after
     * this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelFactsComeFromChannelInfoUnlessAnSdkNamesTheChannel() {
        assertEquals("{\"channel\":\"quick\"}", NativeSDK.getChannel("{}"));
        assertEquals("{\"userType\":\"quick\"}", NativeSDK.getUserType("{}"));
        assertEquals("{\"versionType\":\"release\"}", NativeSDK.getVersionType("{}"));

        // Adding a Quick whose GetChannel returns own to the wrapper's live SDK list changes
        // getChannel's answer at once, so the list is consulted on each call rather than once at
        // start.
        SDKWrapper.getInstance().getSdkClasses().add(new Quick() {
            @Override
            public String GetChannel() {
                return "own";
            }
        });
        assertEquals("{\"channel\":\"own\"}", NativeSDK.getChannel("{}"));
    }

    @Test
    public void packageFactsComeFromTheInstalledPackageAndDevice() {
        assertEquals("{\"version\":\"0.1.6\"}", NativeSDK.getVersionInPackage("{}"));
        // ANDROID_ID is written after start-up and is still read back, so getDeviceId looks it up
        // on each call.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c");
        assertEquals("{\"deviceId\":\"4f3a9c\"}", NativeSDK.getDeviceId("{}"));
    }

    @Test
    public void loginAnswersWithTheSignedInAccount() throws Exception {
        // sdkLogin returns an empty string at once; the account arrives later as a callback to the
        // loginSuccess index 3.
        assertEquals("", NativeSDK.sdkLogin("{\"loginSuccess\":3,\"loginFail\":4,\"loginCancel\":5}"));
        idle();
        String reply = callbacks().get(0);
        assertTrue(reply, reply.startsWith(CALLBACK + "3,'{"));
        // The user is the JSON between the first and last single quote. openid is the channel
        // number 9999, an underscore and the SDK's uid; code is its platform uid and token its
        // token, as the SDK's own login line confirms; time is 0.
        JSONObject user = new JSONObject(reply.substring(reply.indexOf('\'') + 1, reply.lastIndexOf('\'')));
        assertEquals(0, user.getInt("time"));
        String openid = user.getString("openid");
        assertTrue(openid, openid.startsWith("9999_"));
        assertTrue(log(QuickSDK.TAG).contains("login uid=" + openid.substring(5) + " platformUid="
                + user.getString("code") + " token=" + user.getString("token")));
    }

    @Test
    public void loginFailsCancelsAndLogsOutBeforeLoggingInAgain() {
        NativeSDK.registLogOutCallBack("{\"logout\":7}");
        NativeSDK.sdkLogin("{\"loginSuccess\":3,\"loginFail\":4,\"loginCancel\":5}");
        // The second login is requested before idle runs the first. Afterwards the SDK's log ends
        // with a logout of the first account and a new login, and only two replies reach the
        // script, the second to index 6.
        NativeSDK.sdkLogin("{\"loginSuccess\":6}");
        idle();
        List<String> sdk = log(QuickSDK.TAG);
        assertTrue(sdk.toString(), sdk.get(sdk.size() - 2).startsWith("logout uid="));
        assertTrue(sdk.toString(), sdk.get(sdk.size() - 1).startsWith("login uid="));
        List<String> replies = callbacks();
        assertEquals(2, replies.size());
        assertTrue(replies.get(1), replies.get(1).startsWith(CALLBACK + "6,'{"));

        // With the log cleared, the first reply of this login is skipped and the notifier is
        // driven by hand. Failure and cancel each reply at once, with empty arguments, to indices
        // 4 and 5 of this latest request.
        ShadowLog.clear();
        NativeSDK.sdkLogin("{\"loginSuccess\":3,\"loginFail\":4,\"loginCancel\":5}");
        idle();
        LoginNotifier login = notifier("loginNotifier");
        login.onFailed("-1", "failed");
        login.onCancel();
        replies = callbacks();
        assertEquals(List.of(callback(4, ""), callback(5, "")), replies.subList(1, replies.size()));
    }

    @Test
    public void logoutAnswersOnlyARegisteredCallback() {
        // A logout before any registration sends nothing; after index 7 is registered, a logout
        // answers callback(7,'',false) with no idle needed.
        NativeSDK.logout("{}");
        assertEquals(List.of(), callbacks());
        NativeSDK.registLogOutCallBack("{\"logout\":7}");
        NativeSDK.logout("{}");
        assertEquals(List.of(callback(7, "")), callbacks());
    }

    @Test
    public void switchAccountAnswersOnlyARegisteredCallback() {
        // The same notifier instance is used before and after registering, so the registration
        // supplies the index that an existing notifier answers; calling switchAccount sends no
        // reply by itself.
        SwitchAccountNotifier switched = notifier("switchAccountNotifier");
        switched.onSuccess(null);
        NativeSDK.switchAccount("{\"switchAccout\":8}");
        assertEquals(List.of(), callbacks());
        NativeSDK.registSwitchAccountCallBack("{\"switchAccout\":8}");
        switched.onSuccess(null);
        assertEquals(List.of(callback(8, "")), callbacks());
    }

    @Test
    public void roleDataReachesTheSdkForItsThreeTypes() {
        // stateParams is carried as a string value, with its quotes escaped, inside the outer
        // request.
        String state = "{\\\"roleId\\\":\\\"r7\\\",\\\"roleLevel\\\":12,\\\"roleName\\\":\\\"Mei\\\",\\\"serverId\\\":\\\"3\\\","
                + "\\\"serverName\\\":\\\"S3\\\",\\\"coinNum\\\":450,\\\"createTime\\\":\\\"1700000000\\\"}";
        for (String type : List.of("createRole", "enterGame", "upRoleLevel", "loginRole")) {
            NativeSDK.submitDataUserInfo("{\"type\":\"" + type + "\",\"stateParams\":\"" + state + "\"}");
        }
        List<String> roles = log(QuickSDK.TAG).stream().filter(line -> line.startsWith("setGameRoleInfo"))
                .collect(Collectors.toList());
        // roleId, roleLevel, roleName, serverId and coinNum fill gameRoleID, gameUserLevel,
        // gameRoleName, serverID and gameBalance. Fields the state lacks, such as vipLevel and
        // partyId, hold 0, and friendlist holds fixed text.
        String role = "setGameRoleInfo {serverID=3, serverName=S3, gameRoleName=Mei, gameRoleID=r7, gameUserLevel=12, "
                + "vipLevel=0, gameBalance=450, partyName=0, roleCreateTime=1700000000, partyId=0, gameRoleGender=0, "
                + "gameRolePower=0, partyRoleId=0, partyRoleName=0, professionId=0, profession=0, friendlist=无}";
        // Of the four types only three reach the SDK: createRole with create=true, and enterGame
        // and upRoleLevel with create=false; loginRole produces no setGameRoleInfo line.
        assertEquals(List.of(role + " create=true", role + " create=false", role + " create=false"), roles);
    }

    @Test
    public void payHandsTheOrderToBillingWhichAnswersUnpaid() {
        // ppp returns an empty string at once; the order reaches billing only after idle.
        assertEquals("", NativeSDK.ppp("{\"roleName\":\"Mei\",\"roleId\":\"r7\",\"productId\":\"gem60\",\"orderId\":\"o-1\","
                + "\"extra\":\"x\",\"serverId\":\"3\",\"serverName\":\"S3\",\"price\":6,\"level\":12,\"coinNum\":450,"
                + "\"orderName\":\"60 gems\",\"createTime\":\"1700000000\"}"));
        idle();
        List<String> sdk = log(QuickSDK.TAG);
        // A price of 6 gives amount 6 and count 600, a hundred per unit of price. goodsDesc
        // repeats orderName, and the role carries the request's server, name, id, level, creation
        // time and coin balance.
        assertEquals("pay {cpOrderID=o-1, goodsName=60 gems, goodsDesc=60 gems, count=600, amount=6, goodsID=gem60, "
                + "extrasParams=x} role {serverID=3, serverName=S3, gameRoleName=Mei, gameRoleID=r7, gameUserLevel=12, "
                + "roleCreateTime=1700000000, vipLevel=0, gameBalance=450, partyName=0}", sdk.get(sdk.size() - 2));
        assertEquals("pay unpaid", sdk.get(sdk.size() - 1));
    }

    @Test
    public void theChannelHasNoRewardedVideo() {
        // hasADVideo answers false, and advertisement returns an empty string without ever calling
        // the success index 9.
        assertEquals("{\"has\":false}", NativeSDK.hasADVideo("{}"));
        assertEquals("", NativeSDK.advertisement("{\"success\":9}"));
        assertEquals(List.of(), callbacks());
    }

    @Test
    public void sdkStateFollowsTheInitNotifier() {
        // The SDK was initialised during start-up. sdkIsInit returns an empty string, and a later
        // failure from the init notifier turns isSdkInit to false.
        assertEquals("{\"isInit\":true}", NativeSDK.isSdkInit("{}"));
        assertEquals("", NativeSDK.sdkIsInit("{}"));
        InitNotifier init = notifier("initNotifier");
        init.onFailed("-1", "failed");
        assertEquals("{\"isInit\":false}", NativeSDK.isSdkInit("{}"));
    }
}
