/*
 * Stand-in for RxJava 2's Disposable under the name the app calls (h.a.x.b); it hands on to the
 * real io.reactivex Disposable of the subscription.
 */
package h.a.x;

import io.reactivex.disposables.Disposable;

public final class b implements Disposable {
    public final Disposable disposable;

    public b(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
