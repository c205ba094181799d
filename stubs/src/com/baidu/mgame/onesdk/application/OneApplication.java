/*
 * Stand-in for the channel SDK's (OneSDK) Application: it needs nothing set up here.
 */
package com.baidu.mgame.onesdk.application;

import android.app.Application;

public class OneApplication extends Application {
}
