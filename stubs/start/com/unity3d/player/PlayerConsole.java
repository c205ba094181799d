/*
 * The start: a player console that does the engine's part. It runs the app under Robolectric as
 * Android would (MyApplication from the manifest, then AppActivity created, started and resumed),
 * then reads lines from standard input, each a call that the game's scripts make:
 *   <fully.qualified.Class> <staticMethod> [args...]   as AndroidJavaClass.CallStatic
 *   currentActivity <method> [args...]                 as currentActivity.Call
 * All arguments are strings, split at spaces. At the end of input the activity is paused, stopped
 * and destroyed.
 */
package com.unity3d.player;

import android.app.Activity;

import dortenia.guoyue.AppActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerConsole {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(PlayerConsole.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves a thread running that would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("ready: " + controller.get().getApplication().getClass().getName()
                + " / " + controller.get().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            try {
                System.out.println("=> " + call(controller.get(), words));
            } catch (InvocationTargetException e) {
                System.out.println("error: " + line + ": " + e.getCause());
            } catch (ReflectiveOperationException e) {
                System.out.println("error: " + line + ": " + e);
            }
        }
        controller.pause().stop().destroy();
    }

    private static Object call(Activity activity, String[] words) throws ReflectiveOperationException {
        boolean onActivity = words[0].equals("currentActivity");
        Class<?> type = onActivity ? activity.getClass() : Class.forName(words[0]);
        Object[] args = Arrays.copyOfRange(words, 2, words.length);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(words[1]) && method.getParameterCount() == args.length
                    && Arrays.stream(method.getParameterTypes()).allMatch(String.class::equals)) {
                return method.invoke(onActivity ? activity : null, args);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + words[1] + " with " + args.length + " string arguments");
    }
}
