/*
 * Stand-in for the channel SDK's (OneSDK) listener: every result reaches the game through it.
 */
package com.baidu.mgame.onesdk.callbacks;

public interface OneSDKListener {
    void onCallBack(int code, String message);
}
