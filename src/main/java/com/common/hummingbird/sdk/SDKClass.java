/*
 * Does nothing on each of its fourteen hooks and keeps no state. Every argument is ignored,
 * including the view passed to setGLSurfaceView and the context passed to init.
 */
package com.common.hummingbird.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Empty implementation of every SDKInterface hook; each SDK overrides the ones it needs.
 */
public class SDKClass implements SDKInterface {
    public void setGLSurfaceView(GLSurfaceView glView) {}
    public void init(Context context) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onNewIntent(Intent intent) {}
    public void onRestart() {}
    public void onStop() {}
    public void onBackPressed() {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onRestoreInstanceState(Bundle savedInstanceState) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onStart() {}
}
