package androidx.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * A MutableLiveData for the event bus: it lives in LiveData's package to read the value version
 * (how many values were set; -1 before the first), and a subclass may let lifecycle observers
 * receive values from a lower state than STARTED (observerActiveLevel).
 */
public class BusLiveData<T> extends MutableLiveData<T> {

    @Override
    public int getVersion() {
        return super.getVersion();
    }

    /**
     * The lowest owner state at which observe delivers values.
     */
    protected Lifecycle.State observerActiveLevel() {
        return Lifecycle.State.STARTED;
    }

    /**
     * Below STARTED the observer is kept as a forever observer from now until the owner is
     * destroyed, so it receives values in every state from CREATED on.
     */
    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (observerActiveLevel().isAtLeast(Lifecycle.State.STARTED)) {
            super.observe(owner, observer);
            return;
        }
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        observeForever(observer);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    removeObserver(observer);
                }
            }
        });
    }
}
