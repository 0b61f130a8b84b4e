/*
 * Declares the channel SDK operations that NativeSDK forwards to each loaded SDK, each taking a
 * JSON argument string, plus a result code for video ads.
 */
package com.common.hummingbird.sdk;

public abstract class FNSDKClass extends SDKClass {

    /**
     * Returning null lets SDKWrapper.getChannel keep the channel from channelInfo.json unless a
     * subclass overrides this.
     */
    public String GetChannel(){
        return null;
    }

    public  abstract boolean hasADVideo(String args);
    public  abstract void advertisement(String args);
    public  abstract void ppp(String args);
    public  abstract void submitDataUserInfo(String args);
    public  abstract void sdkIsInit(String args);
    public  abstract void sdkLogin(String args);
    public  abstract void logout(String args);
    public  abstract void switchAccount(String args);
    public  abstract void registLogOutCallBack(String args);
    public  abstract void registSwitchAccountCallBack(String args);
    public  abstract boolean isSdkInit(String args);

    public enum AdvertisementResult{

        PULL_FAIL(0),// 拉起视频广告界面失败
        PLAY_FINISH(1),// 视频播放完成
        PLAY_FAIL(2);// 视频播放失败

        private int value ;

        AdvertisementResult(int value) {
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
}
