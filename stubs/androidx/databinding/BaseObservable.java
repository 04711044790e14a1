/*
 * Stand-in for the data binding runtime's BaseObservable (androidx.databinding): an Observable that
 * tells its callbacks when a @Bindable property (or, with id 0, every property) has changed.
 */
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable implements Observable {

    private transient CopyOnWriteArrayList<OnPropertyChangedCallback> mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CopyOnWriteArrayList<>();
            }
        }
        mCallbacks.addIfAbsent(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        CopyOnWriteArrayList<OnPropertyChangedCallback> callbacks = mCallbacks;
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        CopyOnWriteArrayList<OnPropertyChangedCallback> callbacks = mCallbacks;
        if (callbacks == null) {
            return;
        }
        // A callback removed mid-loop is still called here; androidx's registry skips it.
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
