/*
 * Keeps one content server per JVM in a static field, started the first time it is needed. It also
 * drives Robolectric's paused main looper by hand, so that results posted back by background
 * threads get run.
 */
package com.zenritix.gujarattourismnative;

import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenritix.gujarattourismnative.stubserver.ContentServer;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Shared by the screen tests: the content-service stand-in on the port the app's settings name, and
 * waiting on the paused main looper while AsyncTasks and Picasso work on their own threads.
 */
public final class AppTestSupport {
    private static ContentServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in once; a second sandbox finds the port already served. */
    public static void startServer() throws IOException {
        // If the bind fails, server stays null, so each later call tries the port again and
        // catches the same exception.
        if (server == null) {
            try {
                server = ContentServer.start(8089);
            } catch (BindException alreadyServed) {
                // started by an earlier sandbox of this JVM
            }
        }
    }

    /** Lifts a finger off the view twice, a second apart, with no drag between. */
    public static void tapTwice(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events use the same down and event time and the point (10, 10) in view coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advances the paused looper clock by one second and runs whatever falls due, so delayed
        // callbacks fire between the two events.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Lets the main looper run, with real time passing, until the condition holds (15 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after the condition fails, so a condition that holds on
            // the last check still passes; fail throws AssertionError.
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // Sleeping lets real time pass for the worker threads, which idling the looper
                // alone does not do.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the condition holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }
}
