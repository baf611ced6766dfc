/*
 * A process-wide publish-subscribe hub. register and unregister edit the subscription list under
 * the instance lock. post copies the list under that lock and then delivers outside it, so a
 * handler may register or unregister without disturbing the loop. Matching uses isInstance, so a
 * handler for a supertype also receives its subtypes.
 */
package neso.appstore.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The app's one event bus: an owner registers handlers by event class; a post reaches every
 * handler of that class, on the main thread when the handler asked for it.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final List<Subscription<?>> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized <T> void register(Object owner, boolean mainThread, Class<T> type, Consumer<T> handler) {
        subscriptions.add(new Subscription<>(owner, mainThread, type, handler));
    }

    public synchronized void unregister(Object owner) {
        // Walking backwards keeps the indices valid after a removal; owners are compared by
        // identity, and every subscription of that owner is removed.
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).owner == owner) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        List<Subscription<?>> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscriptions);
        }
        for (Subscription<?> subscription : targets) {
            if (subscription.type.isInstance(event)) {
                // A main-thread handler posted from another thread runs later through the Handler,
                // after post has returned; from the main thread it runs at once.
                if (subscription.mainThread && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(() -> subscription.deliver(event));
                } else {
                    subscription.deliver(event);
                }
            }
        }
    }

    private static class Subscription<T> {
        final Object owner;
        final boolean mainThread;
        final Class<T> type;
        final Consumer<T> handler;

        Subscription(Object owner, boolean mainThread, Class<T> type, Consumer<T> handler) {
            this.owner = owner;
            this.mainThread = mainThread;
            this.type = type;
            this.handler = handler;
        }

        void deliver(Object event) {
            try {
                // The handler's checked exceptions are rethrown unchecked, on whichever thread
                // delivers the event.
                handler.accept(type.cast(event));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
