/*
 * Game GL surface view that sends a back key press to the SDK wrapper's back handler, then still
 * lets the base view process the key normally.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.view.KeyEvent;

import com.common.hummingbird.sdk.SDKWrapper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppSurfaceView extends Cocos2dxGLSurfaceView
{

	public AppSurfaceView(Context context) {
		super(context);
	}

	public boolean onKeyDown (final int pKeyCode, KeyEvent pKeyEvent){
		switch (pKeyCode){
			case KeyEvent.KEYCODE_BACK:
				SDKWrapper.getInstance().onBackPressed();
		}
		return super.onKeyDown(pKeyCode,pKeyEvent);
    }
}
