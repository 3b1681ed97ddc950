/*
 * Walks the app's own chain of screens under Robolectric, one activity at a time, and writes a
 * picture of each. start first seeds the device id, the package signature and the two preference
 * keys that the launcher routes on. It then loops: it builds the activity named by the current
 * intent and drains the main looper. It saves that screen, then advances virtual time in 100 ms
 * steps until the app starts another in-app activity or SCREEN_MILLIS pass. The run ends when a
 * screen starts nothing, so the number of files is whatever the app's routing produces.
 */
package com.app.corelog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import prefs.PreferencesStore;

/**
 * The app's start on this machine: Robolectric plays the host. It creates the Application, starts
 * the launcher activity from the manifest, lets each screen run on the clock until it starts the
 * next one, and saves every screen as target/screens/NN-Name.png. Run by the README's start command;
 * -Dstart.onboarded=true starts after the onboarding, and -Dstart.number=+1... with a stored number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** Virtual time a screen gets to move on by itself before the run stops on it. */
    private static final long SCREEN_MILLIS = 90_000;

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What Android gives every installed app: a device id and a signed package.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "corelog-start");
        // Replaces the signatures on the package info that the shadow package manager returns for
        // this app, so code that reads the app's signing signatures finds one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("0102")};
        // With start.number set, onboarding counts as finished whatever start.onboarded says; with
        // no number the stored value is the empty string, e.g. -Dstart.onboarded=true alone gives
        // isOnboardingFinish true and getUserNumber "".
        String number = System.getProperty("start.number");
        // commit writes synchronously, so both values are in place before the first activity below
        // is built.
        new PreferencesStore(app).getPreferences().edit()
                .putBoolean("isOnboardingFinish", number != null || Boolean.getBoolean("start.onboarded"))
                .putString("getUserNumber", number == null ? "" : number)
                .commit();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // screen only numbers the files; the loop stops as soon as a screen starts no in-app
        // activity within its time.
        for (int screen = 1; intent != null; screen++) {
            // The class comes by name from the intent's component, so the cast is unchecked; a
            // name that is not on the test classpath makes forName throw and ends the run.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible, so the decor
            // view has a size before save draws it.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // e.g. the third screen, of type EnterNumberActivity, is saved as
            // 03-EnterNumberActivity.png.
            save(activity, String.format("%02d-%s", screen, type.getSimpleName()));
            intent = null;
            // At most SCREEN_MILLIS / 100 = 900 steps; an intent the app started during setup is
            // still queued and is found on the first step.
            for (long waited = 0; intent == null && waited < SCREEN_MILLIS; waited += 100) {
                // Background work (the remote config fetch, Firestore) hands its results to the main looper.
                Thread.sleep(5);
                // idleFor moves the looper's clock and runs everything that falls due, so delayed
                // posts such as timers fire without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Each call removes and returns the oldest started intent not yet taken.
                intent = shadowOf(app).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    // A system screen (a permission request, a browser): the app stays where it is.
                    intent = null;
                }
            }
        }
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of its current size and writes it as a PNG
     * under target/screens, relative to the working directory. Each side is at least 1 pixel
     * because createBitmap rejects a zero size.
     */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out.getPath());
    }
}
