/*
 * Queues work on the main thread. post never runs it at once, even when called from the main
 * thread.
 */
package org.garvivo.android.kumamonmemo.common;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Posts the task to the main thread, from any thread.
     */
    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
