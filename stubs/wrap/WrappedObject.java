// Stand-in for the Play services ObjectWrapper: a handle holding an object in-process; unwrap gives
// the object back (null for any other handle).
package wrap;

public final class WrappedObject<T> implements ObjectHandle {
    private final T value;

    public WrappedObject(T value) {
        this.value = value;
    }

    public static Object unwrap(ObjectHandle handle) {
        return handle instanceof WrappedObject ? ((WrappedObject<?>) handle).value : null;
    }
}
