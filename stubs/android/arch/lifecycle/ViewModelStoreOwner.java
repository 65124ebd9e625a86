// Stand-in for android.arch.lifecycle.ViewModelStoreOwner (lifecycle 1.1.1, not served).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
