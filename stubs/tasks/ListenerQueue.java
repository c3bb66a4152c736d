// Stand-in for the Play services tasks' completion listener queue: flush(task) runs the listeners
// queued on a task; nothing in the app queues one, so there is none to run.
package tasks;

public final class ListenerQueue {
    public void flush(SimpleTask task) {
    }
}
