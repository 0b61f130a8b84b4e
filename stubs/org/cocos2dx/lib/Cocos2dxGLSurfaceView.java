// Stand-in for the Cocos2d-x engine's surface view: no renderer; it takes the back key for the game.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Takes the back key and drops it; Cocos2d-x passes it on to the game.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
