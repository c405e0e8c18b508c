package com.talrirex.tamil_learning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as Android would, with Robolectric as the host. It starts the
 * MAIN/LAUNCHER activity that the manifest names, lets the loading finish, then prints what the
 * screen shows: each shown view's id with its text, or for a picture whether one was loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        // Pictures load on the image library's own threads: run the main thread's work until the
        // screen has stopped changing for a second, or for fifteen seconds at the most.
        String screen = "";
        for (int stable = 0, round = 0; stable < 10 && round < 150; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = describe(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            stable = now.equals(screen) ? stable + 1 : 0;
            screen = now;
            Thread.sleep(100);
        }
        System.out.print(launcher.getSimpleName() + "\n" + screen);
    }

    private static StringBuilder describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return out;
        }
        String id = view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        if (id != null && view instanceof TextView) {
            out.append(id).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (id != null && view instanceof ImageView) {
            out.append(id).append(": ").append(((ImageView) view).getDrawable() != null ? "picture loaded" : "no picture").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
