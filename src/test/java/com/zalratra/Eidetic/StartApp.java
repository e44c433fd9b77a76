/*
 * StartApp resolves the app's launcher intent and builds that activity with Robolectric, on a
 * 360x640 dp screen with native graphics so drawing gives real pixels. If that activity started
 * another for a result, it builds that one too. It then advances the main looper past its timed
 * close and delivers its result code back. After one more idle it prints every visible text and
 * draws the decor view into a PNG.
 */
package com.zalratra.Eidetic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README), not a test of the suite: starts the launcher activity the way
 * Android's launcher does, lets the splash screen run and return, prints the texts on the main
 * screen and saves its window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // launch turns the intent's component class name into a class, so only explicit intents
        // work.
        Activity main = launch(launch);

        // The launcher screen starts the splash screen for a result: run it and hand it back.
        ShadowActivity.IntentForResult splash = shadowOf(main).getNextStartedActivityForResult();
        // Null when the main screen started nothing for a result; then the main screen is printed
        // as it stands.
        if (splash != null) {
            Activity splashActivity = launch(splash.intent);
            print(splashActivity);
            // Three seconds covers the 2000 ms after which SplashActivity sets RESULT_OK and
            // finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The splash's result code goes back with no data, just as a returning activity would
            // send it.
            shadowOf(main).receiveResult(splash.intent, shadowOf(splashActivity).getResultCode(), null);
        }
        // Gives anything the main screen posts after the result time to run before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(main);

        View root = main.getWindow().getDecorView();
        // Uses the decor view's laid-out size from setup(); a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist, or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent pIntent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(pIntent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the window is laid out
        // before it is read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, pIntent).setup();
        return controller.get();
    }

    private static void print(Activity pActivity) {
        System.out.println("== " + pActivity.getClass().getSimpleName() + " ==");
        printTexts(pActivity.getWindow().getDecorView());
    }

    private static void printTexts(View pView) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree.
        if (pView.getVisibility() != View.VISIBLE)
            return;
        // Texts print depth first in child order, and empty texts are left out.
        if (pView instanceof TextView && ((TextView) pView).getText().length() > 0)
            System.out.println(((TextView) pView).getText());
        if (pView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
                printTexts(((ViewGroup) pView).getChildAt(i));
    }
}
