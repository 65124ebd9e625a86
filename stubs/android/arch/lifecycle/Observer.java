// Stand-in for android.arch.lifecycle.Observer (lifecycle 1.1.1, not served): the callback support 28 gives LiveData.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
