/*
 * A ViewModel that bindings can observe: callbacks go into a PropertyChangeRegistry created on
 * first registration, and notifyPropertyChanged passes a field id to each of them. Subclasses
 * override the empty hooks they need and call release when done.
 */
package neso.appstore;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import neso.appstore.event.EventBus;

/** Base of the view models: an observable ViewModel that bindings watch. */
public class BaseViewModel extends ViewModel implements Observable {
    private transient PropertyChangeRegistry callbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Field id 0 is the data-binding id for all properties, so observers re-read everything.
     */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        PropertyChangeRegistry registry;
        // The registry is read under the lock but notified outside it, so a callback may add or
        // remove callbacks without blocking; before any registration nothing happens.
        synchronized (this) {
            registry = callbacks;
        }
        if (registry != null) {
            registry.notifyCallbacks(this, fieldId, null);
        }
    }

    public Context getContext() {
        return AppStore.getContext();
    }

    /** Stops listening to events and frees what the model holds. */
    public void release() {
        EventBus.getInstance().unregister(this);
        onCleared();
    }

    public void setLoading(boolean loading) {
    }

    public void onLoadingChanged(boolean loading) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void onStateChanged(boolean state) {
    }

    public void onActiveChanged(boolean active) {
    }

    public void refresh(boolean force) {
    }
}
