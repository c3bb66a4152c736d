// Stand-in for the Play services object wrapper interface (IObjectWrapper): a handle on an object.
package wrap;

public interface ObjectHandle {
}
