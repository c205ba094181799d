/*
 * Runs OneApplication's startup, then initialises JLibrary, printing and swallowing any exception
 * so app startup continues.
 */
package dortenia.guoyue;

import com.baidu.mgame.onesdk.application.OneApplication;
import com.bun.miitmdid.core.JLibrary;

public class MyApplication extends OneApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            JLibrary.InitEntry(this);
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }
}
