// Stand-in for androidx.room.RxRoom (androidx.room:room-rxjava2, which no registry here serves): the
// member the hand-written chat DAOs call. Like Room's, the query runs each time the Single is
// subscribed, and a failing or empty (null) result ends it with an error.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
