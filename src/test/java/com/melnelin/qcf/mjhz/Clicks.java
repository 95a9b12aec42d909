package com.melnelin.qcf.mjhz;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife turns bound clicks off after each click and back on with a task posted to the main
 * looper. Robolectric drops that task when a test ends right after a click, which would leave
 * clicks off for every later test, so each test that clicks turns them on first.
 */
public final class Clicks {

    private Clicks() {
    }

    public static void rearm() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
