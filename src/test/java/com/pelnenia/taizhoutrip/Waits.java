/*
 * Alternates running the main looper with short sleeps so that background threads can deliver
 * results, and fails after 20 seconds of wall time.
 */
package com.pelnenia.taizhoutrip;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until a network answer has been handed to the app. */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle makes anything posted after the condition turned true also run before the
        // caller continues.
        shadowOf(getMainLooper()).idle();
    }
}
