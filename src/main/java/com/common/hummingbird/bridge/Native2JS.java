/*
 * Builds one JSON object key by key: the add methods put values into a shared object, and flush
 * renders it as JSON text.
 */
package com.common.hummingbird.bridge;

import org.json.JSONObject;

public class Native2JS {
    JSONObject object = new JSONObject();

    public void addNumber(String key, int value) {
        try {
            object.put(key, value);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void addString(String key, String value) {
        try {
            object.put(key, value);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The object is not cleared, so later adds extend it and a second call repeats the earlier
     * keys.
     */
    public String flush() {
        return object.toString();
    }


    public void addBool(String key, boolean b) {
        try {
            object.put(key, b);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
