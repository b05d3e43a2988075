package app.client.core.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners a service reports to; iteration is safe while listeners are added.
 */
public class ListenerRegistry<L> {
    private final List<L> listeners = new CopyOnWriteArrayList<>();

    public void addListener(L listener) {
        listeners.add(listener);
    }

    public List<L> getListeners() {
        return listeners;
    }
}
