// Stand-in for the Play services tasks' continuation step: continuation runs on the source task and
// its outcome completes resultTask.
package tasks;

public final class ContinuationRunner {
    public final Continuation continuation;
    public final SimpleTask resultTask;

    public ContinuationRunner(Continuation continuation, SimpleTask resultTask) {
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    public interface Continuation {
        Object then(SimpleTask source) throws Exception;
    }
}
