// Stand-in for the Play services tasks' completion listener queue: flush(task) runs and drops every
// listener queued so far.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ListenerQueue {
    private final List<Consumer<SimpleTask>> listeners = new ArrayList<>();

    public synchronized void add(Consumer<SimpleTask> listener) {
        listeners.add(listener);
    }

    public void flush(SimpleTask task) {
        List<Consumer<SimpleTask>> queued;
        synchronized (this) {
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Consumer<SimpleTask> listener : queued) {
            listener.accept(task);
        }
    }
}
