// Stand-in for the QuickSDK channel SDK (sign-in and billing), which cannot be had here:
// init and exit always succeed; the lifecycle calls are logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i(QuickSDK.TAG, "init " + productCode + " " + productKey);
        QuickSDK.getInstance().initNotifier.onSuccess();
        Log.i(QuickSDK.TAG, "init success");
    }

    public void onCreate(Activity activity) { Log.i(QuickSDK.TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.i(QuickSDK.TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.i(QuickSDK.TAG, "onRestart"); }
    public void onResume(Activity activity) { Log.i(QuickSDK.TAG, "onResume"); }
    public void onPause(Activity activity) { Log.i(QuickSDK.TAG, "onPause"); }
    public void onStop(Activity activity) { Log.i(QuickSDK.TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.i(QuickSDK.TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(QuickSDK.TAG, "onNewIntent " + intent); }


    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void exit(Activity activity) {
        Log.i(QuickSDK.TAG, "exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
