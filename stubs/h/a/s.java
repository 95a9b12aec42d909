/*
 * Stand-in for RxJava 2's Observer under the name the app calls (h.a.s); it hands on to the real
 * io.reactivex.Observer, wrapping the Disposable it is given as h.a.x.b.
 */
package h.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface s extends Observer<Object> {

    void onSubscribe(h.a.x.b d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(new h.a.x.b(d));
    }
}
