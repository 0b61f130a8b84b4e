/*
 * Holds the shared state for channel SDKs: the parsed channelInfo.json asset, the FNSDKClass
 * objects created from its "tlClass" class names, and the current Context. init or
 * setGLSurfaceView must run first: each stores the Context, reads the asset, then instantiates the
 * SDKs. The JSON getters and lifecycle methods read that state afterwards. Getters return JSON
 * text built with Native2JS, or "" when a key or package lookup fails. The lifecycle methods pass
 * each activity event to every loaded SDK in list order.
 */
package com.common.hummingbird.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.Settings;

import com.common.hummingbird.bridge.Native2JS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKWrapper {


    /**
     * This stays null until loadSDKClass gets past its checks; once created, the list is not
     * replaced, so the SDK set stays fixed for the life of the singleton.
     */
    private List<FNSDKClass> sdkClasses;
    /**
     * It is created on the first getInstance call and kept in this static field from then on.
     */
    private static SDKWrapper mInstance = null;
    private JSONObject channelInfoJson;
    /*
        当前Context窗口
     */
    private Context mainActive = null;

    /**
     * The list is loaded on first use, but it stays null if channelInfo.json has not been read
     * yet, because loadSDKClass returns early then.
     */
    public List<FNSDKClass> getSdkClasses() {
        if(sdkClasses == null){
            loadSDKClass();
        }
        return sdkClasses;
    }


    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }

        return mInstance;
    }

    public void setGLSurfaceView(GLSurfaceView glView, Context context) {
        mainActive = context;
        // The asset must be read before classes are loaded, because loadSDKClass does nothing
        // while channelInfoJson is null.
        loadChannelInfoJson();
        loadSDKClass();
        for (SDKClass temp:
             sdkClasses) {
            temp.setGLSurfaceView(glView);
        }
    }

    public void init(Context context) {
        mainActive = context;
        loadChannelInfoJson();
        loadSDKClass();
        for (SDKClass temp:
                sdkClasses) {
            temp.init(context);
            // The asset is parsed again after each SDK's init and replaces channelInfoJson
            // whenever the parse succeeds; the SDK list itself is not reloaded.
            loadChannelInfoJson();
        }
    }

    private void loadChannelInfoJson() {
        try {
            // An unreadable file makes getJson return "", which the JSONObject constructor
            // rejects; the old channelInfoJson then stays as it was.
            channelInfoJson = new JSONObject(getJson(mainActive, "channelInfo.json"));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /*
        获取当前Context窗口
     */
    public Context getContext() {
        return mainActive;
    }
    /*
        获取渠道名称
     */
    public String getChannel(){
        // A null channelInfoJson is only logged here; the getString below then throws, the catch
        // logs that too, and "" is returned.
        if(channelInfoJson == null){
            new Exception("没有渠道json信息：channelInfo.json").printStackTrace();
        }
        try {
            String channelName = channelInfoJson.getString("channel");
            // The first SDK with a non-null GetChannel overrides the asset: a channel "x" in the
            // file and an SDK returning "y" gives {"channel":"y"}.
            for (FNSDKClass temp :
                    sdkClasses) {
                if (temp.GetChannel()!= null) {
                    channelName = temp.GetChannel();
                    break;
                }
            }

            Native2JS params = new Native2JS();
            params.addString("channel",channelName);
            return params.flush();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }
    /*
        获取用户类型名称
     */
    public String getUserType() {
        if(channelInfoJson == null){
            new Exception("没有渠道json信息：channelInfo.json").printStackTrace();
        }
        try {
            String userType = channelInfoJson.getString("userType");

            Native2JS params = new Native2JS();
            params.addString("userType",userType);
            return params.flush();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    public String getVersionInPackage(){
        try {
            // This reads versionName from this app's own package, so getContext must already be
            // set by init or setGLSurfaceView.
            PackageInfo versionInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String versionName = versionInfo.versionName;
            System.out.println("Manifest Version Name: " + versionName);

            Native2JS params = new Native2JS();
            params.addString("version",versionName);

            return params.flush();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDeviceId(String json) {
        // The result is {"deviceId":...} holding the ANDROID_ID secure setting for this device.
        String deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        Native2JS params = new Native2JS();
        params.addString("deviceId",deviceId);

        return params.flush();
    }

    /*
       获取游戏版本类型
    */

    public String getVersionType() {
        if(channelInfoJson == null){
            new Exception("没有渠道json信息：channelInfo.json").printStackTrace();
        }
        try {
            String versionType = channelInfoJson.getString("versionType");

            Native2JS params = new Native2JS();
            params.addString("versionType",versionType);
            return params.flush();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    public void loadSDKClass() {
        // Returning before the list is created lets a later call try again once the asset has been
        // read.
        if(channelInfoJson == null){
            new Exception("没有渠道json信息：channelInfo.json").printStackTrace();
            return;
        }
        /*
            获取全部待加载SDK 的全路径切字符串
         */
        if(sdkClasses != null){
            // If the SDKs are already loaded, the existing instances are kept instead of creating
            // duplicates.
            return;
        }
        sdkClasses = new ArrayList<FNSDKClass>();

        try {
            // getJSONArray throws if "tlClass" is missing or is not an array, which leaves the
            // list empty.
            JSONArray array = channelInfoJson.getJSONArray("tlClass");
            if(array == null){
               return;
            }

            int len = array.length();
            for(int i = 0 ; i < len ; i++)
            {
                String s = array.getString(i);
                // Each entry must be a fully qualified class name that extends FNSDKClass and has
                // a no-arg constructor; a failure stops the loop, so if the second of three names
                // fails, only the first SDK is loaded.
                Class<?> clazz = Class.forName(s);
                FNSDKClass sdk = (FNSDKClass) clazz.newInstance();
                sdkClasses.add(sdk);
            }


        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private String getJson(Context mContext, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = mContext.getResources().getAssets();

        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are appended without their line breaks, which JSON treats as whitespace
                // anyway.
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A partial read is discarded, so the caller gets "" instead of truncated JSON.
            stringBuilder.delete(0,stringBuilder.length());
        }

        return stringBuilder.toString().trim();
    }

    //生命周期
    public void onResume(){
        // These forwarding methods need sdkClasses to be loaded already, and they call the SDKs in
        // the order the names appear in "tlClass".
        for (SDKClass temp:
                sdkClasses) {
            temp.onResume();
        }
    }
    public void onPause(){
        for (SDKClass temp:
                sdkClasses) {
            temp.onPause();
        }
    }
    public void onDestroy(){
        for (SDKClass temp:
                sdkClasses) {
            temp.onDestroy();
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Every SDK receives every activity result, with no filtering by requestCode here.
        for (SDKClass temp:
                sdkClasses) {
            temp.onActivityResult(requestCode,resultCode,data);
        }
    }
    public void onNewIntent(Intent intent){
        for (SDKClass temp:
                sdkClasses) {
            temp.onNewIntent(intent);
        }
    }
    public void onRestart(){
        for (SDKClass temp:
                sdkClasses) {
            temp.onRestart();
        }
    }
    public void onStop(){
        for (SDKClass temp:
                sdkClasses) {
            temp.onStop();
        }
    }
    public void onBackPressed(){
        for (SDKClass temp:
                sdkClasses) {
            temp.onBackPressed();
        }
    }
    public void onConfigurationChanged(Configuration newConfig){
        for (SDKClass temp:
                sdkClasses) {
            temp.onConfigurationChanged(newConfig);
        }
    }
    public void onRestoreInstanceState(Bundle savedInstanceState){
        for (SDKClass temp:
                sdkClasses) {
            temp.onRestoreInstanceState(savedInstanceState);
        }
    }
    public void onSaveInstanceState(Bundle outState){
        for (SDKClass temp:
                sdkClasses) {
            temp.onSaveInstanceState(outState);
        }
    }
    public void onStart(){
        for (SDKClass temp:
                sdkClasses) {
            temp.onStart();
        }
    }

}
