/*
 * Tests YELTools' stored settings and network check, and the simple task runner in YELAsyncTasks.
 * Settings are written and read through separate YELTools instances to show that they live in
 * shared storage, not in the object. The network check is fed three states through the shadow
 * ConnectivityManager. The async test swaps in its own executor so the background step runs on a
 * real thread it can join, then drains the main looper so the result step runs.
 */
package com.zalratra.yellibbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class YELToolsTest {

    /**
     * Each test shares one application among its tools; Robolectric gives every test a fresh one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsPersistAcrossInstances() {
        new YELTools(app).SetSettings("count", 7);
        new YELTools(app).SetSettings("name", "Ann");
        YELTools tools = new YELTools(app);
        assertEquals(7, tools.GetInteger("count", 0));
        assertEquals("Ann", tools.GetString("name", ""));
        // Keys never written return the caller's default.
        assertEquals(3, tools.GetInteger("absent", 3));
        assertEquals("none", tools.GetString("absent", "none"));
    }

    @Test
    public void networkMustBeActiveAndConnected() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        YELTools tools = new YELTools(app);
        // Three states are tried: no active network, an active but disconnected one, and a
        // connected one. Only the last one counts as available.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(tools.isNetworkAvailable());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(tools.isNetworkAvailable());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(tools.isNetworkAvailable());
    }

    @Test
    public void asyncTaskStepsRunInOrderOnTheirThreads() throws Exception {
        final Thread[] worker = new Thread[1];
        // Each submitted task gets a new thread, kept in worker[0] so the test can wait on it. The
        // override has to be in place before the task is executed.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            worker[0] = new Thread(command);
            worker[0].start();
        });
        final Thread main = Thread.currentThread();
        final Thread[] background = new Thread[1];
        final StringBuilder log = new StringBuilder();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YELAsyncTasks.executeSimpleAsyncTask(activity, "Title", "Wait", true, new YELAsyncTasks.OnSimpleAysncTask() {
            @Override
            public void onPreExecute() {
                log.append("pre ");
            }

            @Override
            public String onDoInBackground(String... strings) {
                background[0] = Thread.currentThread();
                log.append("background ");
                return "result";
            }

            @Override
            public void onPostExecute(String s) {
                assertSame(main, Thread.currentThread());
                log.append("post:").append(s);
            }
        });
        // onPreExecute has already run on the calling thread by the time executeSimpleAsyncTask
        // returns.
        assertTrue(log.toString().startsWith("pre "));
        // Waits up to 5000 ms for the background thread to end.
        worker[0].join(5000);
        // The post step is still pending: it is queued on the main looper, which runs it only when
        // idled.
        assertEquals("pre background ", log.toString());
        assertNotSame(main, background[0]);
        // The progress dialog stays up between the background and post steps and is gone after
        // them.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Draining the main looper runs onPostExecute on the test thread, which its assertSame
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pre background post:result", log.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
