/*
 * Parses a JSON string into an object and reads typed values from it, returning a default instead
 * of throwing when a key is missing or the text failed to parse. The two invoke methods read a
 * callback index stored under a key, then queue onto the GL thread a script that calls
 * cc.NativeBridge.callback with that index and the Native2JS payload as a quoted string.
 */
package com.common.hummingbird.bridge;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class JS2Native {
    private JSONObject jsonObject;
    /**
     * If parsing fails, jsonObject stays null, so every getter below falls into its catch and
     * returns its default.
     */
    public JS2Native(String jsonString){
        try {
            jsonObject = new JSONObject(jsonString);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * -1 is also the missing-key result, so a stored -1 cannot be told apart from an absent key.
     */
    public int getNumber(String key){
        try{
            return jsonObject.getInt(key);
        }catch (Exception ex){
            return -1;
        }
    }

    public double getDouble(String key) {
        try{
            return jsonObject.getDouble(key);
        }catch (Exception ex){
            return -1;
        }
    }

    public String getString(String key){
        try{
            return jsonObject.getString(key);
        }catch (Exception ex){
            return "";
        }
    }

    // Escape the argument so it stays inside a single-quoted JS string literal
    private static String escapeForJs(String s) {
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash added for each quote; for example, a'b becomes a\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    public void invokeFunction(String key, final Native2JS params){
        final int index = getNumber(key);
        // A missing key means there is no callback to call, so nothing is queued.
        if(index == -1){
            return;
        }
        /*
        cc.NativeBridge.callback(funID,args)
        */
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String args = null;
                if(params != null){
                    args = params.flush();
                }else{
                    args = "";
                }

                // The payload reaches JS as a string holding JSON text, for example
                // callback(3,'{"has":true}',false).
                String fun = "cc[\"NativeBridge\"].callback(" + index + ",'" + escapeForJs(args) +"',false)";
                Cocos2dxJavascriptJavaBridge.evalString(fun);
            }
        });

    }


    public void invokeFunctionAndRelease(String key, final Native2JS params){
        final int index = getNumber(key);
        /*
        cc.NativeBridge.callback(funID,args)
        */
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String args = null;
                if(params != null){
                    args = params.flush();
                }else{
                    args = "";
                }

                String fun = "cc[\"NativeBridge\"].callback(" + index + ",'" + escapeForJs(args) +"',false)";
                Cocos2dxJavascriptJavaBridge.evalString(fun);
            }
        });

    }



}
