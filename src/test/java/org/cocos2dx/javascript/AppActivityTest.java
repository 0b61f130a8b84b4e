package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.common.hummingbird.sdk.NativeSDK;
import com.common.hummingbird.sdk.SDKWrapper;
import com.quicksdk.QuickSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Kept so a test can drive the same activity through further lifecycle steps after setup.
     */
    private ActivityController<AppActivity> controller;

    @Before
    public void startApp() {
        // Each test starts the app as a new process would, with a new SDKWrapper.
        ReflectionHelpers.setStaticField(SDKWrapper.class, "mInstance", null);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> sdkLog() {
        return ShadowLog.getLogsForTag(QuickSDK.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Sends a key down and a key up, as a real press would, then runs what was posted to the main
     * looper, so any dialog or finish has happened before the test checks.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheGameViewAndInitsTheSdk() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof AppSurfaceView);
        List<String> log = sdkLog();
        // containsAll checks only that these calls are present, not their order.
        assertTrue(log.toString(), log.containsAll(List.of("init success", "onCreate", "onStart", "onResume")));
        assertEquals("{\"isInit\":true}", NativeSDK.isSdkInit("{}"));
    }

    @Test
    public void backKeyAsksTheGamesDialogUnlessTheChannelHasOne() {
        AppActivity activity = controller.get();
        // Without a channel exit dialog, the back key shows the game's own dialog and leaves the
        // activity running.
        pressBack(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(activity.isFinishing());

        // Cancel closes the dialog without calling the SDK's exit and without finishing the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(sdkLog().contains("exit"));

        pressBack(activity);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Confirm makes the SDK log exit and the activity finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdkLog().contains("exit"));
        assertTrue(activity.isFinishing());

        // showExitDialog is set on the QuickSDK singleton, which outlives each test, so finally
        // restores it; a new activity is started with the setting in place.
        ReflectionHelpers.setField(QuickSDK.getInstance(), "showExitDialog", true);
        try {
            activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            pressBack(activity);
            // No new dialog appears, since the latest is still the earlier one, and the activity
            // finishes straight away.
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(activity.isFinishing());
        } finally {
            ReflectionHelpers.setField(QuickSDK.getInstance(), "showExitDialog", false);
        }
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Drops the start-up log so that only the steps below are compared.
        ShadowLog.clear();
        // restart runs onRestart and then onStart, which is the order expected below.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent("again"));
        Intent request = new Intent("pick");
        controller.get().startActivityForResult(request, 5);
        // RESULT_OK is -1, so the SDK logs request 5, result -1 and the returned intent.
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent("picked"));
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent Intent { act=again }", "onActivityResult 5 -1 Intent { act=picked }"), sdkLog());

        AppActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        // Saves the state, starts a new activity and restores the state into it.
        controller.recreate();
        assertNotSame(activity, controller.get());
        // Cleared again so that the old activity's teardown and the new one's start-up during
        // recreate are not counted; only the last pause, stop and destroy are compared.
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertEquals(List.of("onPause", "onStop", "onDestroy"), sdkLog());
    }
}
