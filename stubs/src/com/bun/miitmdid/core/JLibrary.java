/*
 * Stand-in for the MSA identifier SDK's library entry: there is no native library to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
        System.out.println("JLibrary.InitEntry");
    }
}
