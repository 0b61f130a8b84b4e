// Stand-in for the Cocos2d-x engine's script bridge: there is no script engine here, so the
// script text is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        // Only logs the script; Cocos2d-x evaluates it in its script engine.
        Log.i(TAG, value);
    }
}
