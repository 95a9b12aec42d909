/*
 * Stand-in for RxJava 2's Schedulers under the name the app calls (h.a.e0.b): b() is the
 * scheduler for blocking input and output, the real io.reactivex Schedulers.io().
 */
package h.a.e0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
