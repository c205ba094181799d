/*
 * Stand-in for the Unity engine's player view. The engine is not here: each call the activity makes
 * prints one line naming it, and UnitySendMessage prints what the game's scripts would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnitySendMessage " + object + " " + method + " " + message);
    }

    private static void say(String call) {
        System.out.println("UnityPlayer." + call);
    }

    public void quit() {
        say("quit");
    }

    public void pause() {
        say("pause");
    }

    public void resume() {
        say("resume");
    }

    public void start() {
        say("start");
    }

    public void stop() {
        say("stop");
    }

    public void lowMemory() {
        say("lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        say("configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        say("windowFocusChanged " + hasFocus);
    }

    /** The player takes every event it is handed. */
    public boolean injectEvent(InputEvent event) {
        say("injectEvent " + event);
        return true;
    }
}
