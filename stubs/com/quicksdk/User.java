// Stand-in for the QuickSDK channel SDK (sign-in and billing), which cannot be had here:
// each login signs a new stand-in account in, with a token of its own.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private int lastUid = 0;
    private UserInfo signedIn;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        lastUid++;
        signedIn = new UserInfo(String.valueOf(lastUid), "platform" + lastUid, UUID.randomUUID().toString());
        Log.i(QuickSDK.TAG, "login uid=" + signedIn.getUID() + " platformUid=" + signedIn.getPlatformUid()
                + " token=" + signedIn.getToken());
        QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
    }

    public void logout(Activity activity) {
        Log.i(QuickSDK.TAG, "logout uid=" + (signedIn == null ? null : signedIn.getUID()));
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean create) {
        Log.i(QuickSDK.TAG, "setGameRoleInfo " + roleInfo + " create=" + create);
    }
}
