// Stand-in for the Play services tasks' wrapper of a continuation's failure (RuntimeExecutionException).
package tasks;

public final class ExecutionFailure extends RuntimeException {
    public ExecutionFailure(Throwable cause) {
        super(cause);
    }
}
