package com.zalratra.Eidetic.YELFunctions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.zalratra.Eidetic.app.EideticApplication;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Test helper: reads the grid of the engine that Engine dispatches to for the stored game type,
 * and touches its tiles the way a finger does.
 */
public class Board {

    final Object mEngine;

    public Board(Engine pEngine) {
        switch (GameLogic.getGameType(pEngine.mContext)) {
            case 2: case 18: case 19: case 20: case 21: case 22: case 23: case 24:
                mEngine = pEngine.followMeChallengeEngine;
                break;
            case 3: case 25: case 26: case 27: case 28: case 29: case 30: case 31:
                mEngine = pEngine.pictureChallengeEngine;
                break;
            default:
                mEngine = pEngine.memoryChallengeEngine;
        }
    }

    /**
     * EideticApplication keeps its helpers in static fields, and the animation library its
     * handler and running animations in static thread-locals bound to the looper of the test
     * that made them: both outlive one test. Background work (YELAsyncTasks) runs at once; its
     * result still goes through the main looper.
     */
    public static void fresh() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable pCommand) {
                pCommand.run();
            }
        });
        try {
            for (Field field : EideticApplication.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
            for (Field field : ValueAnimator.class.getDeclaredFields()) {
                if (field.getType() == ThreadLocal.class) {
                    field.setAccessible(true);
                    ((ThreadLocal<?>) field.get(null)).remove();
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle(long pMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
    }

    public List<?> blocks() {
        return (List<?>) get(mEngine, "mBlocks");
    }

    public ImageView view(int pIndex) {
        return (ImageView) get(blocks().get(pIndex), "mView");
    }

    public boolean isTarget(int pIndex) {
        return (Boolean) get(blocks().get(pIndex), "mIsEidetic");
    }

    public int resource(int pIndex) {
        return (Integer) get(blocks().get(pIndex), "mResourceID");
    }

    public List<Integer> targets() {
        return tiles(true);
    }

    /** Follow me: the path's tiles in the order they must be traced. */
    public List<Integer> path() {
        List<Integer> path = new ArrayList<Integer>();
        for (Object block : (List<?>) get(mEngine, "mTiles"))
            path.add(blocks().indexOf(block));
        return path;
    }

    public List<Integer> others() {
        return tiles(false);
    }

    private List<Integer> tiles(boolean pTarget) {
        List<Integer> tiles = new ArrayList<Integer>();
        for (int i = 0; i < blocks().size(); i++)
            if (isTarget(i) == pTarget)
                tiles.add(i);
        return tiles;
    }

    /** A finger down and up on the tile's centre, in the tiles layout's coordinates. */
    public void touch(int pIndex) {
        View tile = view(pIndex);
        View row = (View) get(blocks().get(pIndex), "mRow");
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = row.getTop() + tile.getHeight() / 2f;
        View container = (View) get(mEngine, "mTilesContianer");
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Object get(Object pObject, String pName) {
        try {
            Field field = pObject.getClass().getDeclaredField(pName);
            field.setAccessible(true);
            return field.get(pObject);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
