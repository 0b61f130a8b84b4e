/*
 * Static entry points that take a JSON argument string and return a string result. The getters
 * return the JSON text built by SDKWrapper's singleton. The SDK operations loop over every loaded
 * FNSDKClass in list order and return "". sdkLogin and ppp post their loop to the main looper and
 * return before it runs, while the rest run on the caller's thread. hasADVideo and isSdkInit fold
 * the SDKs' answers into one boolean sent back as JSON.
 */
package com.common.hummingbird.sdk;

import android.os.Handler;
import android.os.Looper;

import com.common.hummingbird.bridge.Native2JS;

public class NativeSDK {


    public static String getChannel(String args){
        /*
        获取渠道名称（json占位符不需要处理）
         */
        return SDKWrapper.getInstance().getChannel();
    }

    public static String getUserType(String args){
       /*
        获取用户类型
       */
        return SDKWrapper.getInstance().getUserType();
    }

    public static String getVersionType(String args){
        /*
         获取版本类型
        */
        return SDKWrapper.getInstance().getVersionType();
    }

    public static String sdkLogin(final String json){
        // The loop is posted to the main thread and runs later, so the "" returned does not wait
        // for any login to start or finish.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
                    sdk.sdkLogin(json);
                }
            }
        });
        return "";
    }

    public static String sdkIsInit(final String json){
        // This loop runs on the calling thread, and any value the SDKs compute is not passed back.
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            sdk.sdkIsInit(json);
        }
        return "";
    }


    public static String ppp(final String json){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
                    sdk.ppp(json);
                }
            }
        });

        return "";
    }

    public static String submitDataUserInfo(final String json){
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            sdk.submitDataUserInfo(json);
        }
        return "";
    }

    public static String logout(final String json){
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            sdk.logout(json);
        }
        return "";
    }

    public static String switchAccount(final String json){
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            sdk.switchAccount(json);
        }
        return "";
    }

    public static String registLogOutCallBack(final String json){
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            sdk.registLogOutCallBack(json);
        }
        return "";
    }

    public static String registSwitchAccountCallBack(final String json){
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            sdk.registSwitchAccountCallBack(json);
        }
        return "";
    }

    /**
     * The result is true if any SDK reports a video, and the loop stops at the first that does;
     * with no SDKs loaded, the result is {"has":false}.
     */
    public static String hasADVideo(final String json){
        boolean has = false;
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            if(sdk.hasADVideo(json)) {
                has = true;
                break;
            };
        }


        Native2JS params = new Native2JS();
        params.addBool("has", has);

        return params.flush();
    }

    /**
     * Each SDK is asked on its own, so every SDK that reports a video is told to play, not just
     * the first as in hasADVideo.
     */
    public static String advertisement(final String json){
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            if(sdk.hasADVideo(json)) sdk.advertisement(json);
        }
        return "";
    }

    /**
     * The result is true only if every SDK reports init, so an empty list yields {"isInit":true}
     * and one false answer ends the loop.
     */
    public static String isSdkInit(final String json){
        boolean isInit = true;
        for(FNSDKClass sdk : SDKWrapper.getInstance().getSdkClasses()){
            if(!sdk.isSdkInit(json)) {
                isInit = false;
                break;
            };
        }


        Native2JS params = new Native2JS();
        params.addBool("isInit", isInit);

        return params.flush();
    }

    public static String getVersionInPackage(final String json){
        return SDKWrapper.getInstance().getVersionInPackage();
    }

    public static String getDeviceId(final String json) {
        return SDKWrapper.getInstance().getDeviceId(json);
    }
}
