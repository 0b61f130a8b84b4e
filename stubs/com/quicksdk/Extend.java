// Stand-in for the QuickSDK channel SDK (sign-in and billing), which cannot be had here:
// a channel of its own number.
package com.quicksdk;

public class Extend {
    /** The stand-in channel's number. */
    public static final int CHANNEL_TYPE = 9999;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
