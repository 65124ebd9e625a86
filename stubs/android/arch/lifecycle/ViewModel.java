// Stand-in for android.arch.lifecycle.ViewModel (lifecycle 1.1.1, not served): data kept across configuration changes.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
