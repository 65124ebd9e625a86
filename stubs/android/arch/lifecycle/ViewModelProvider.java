// Stand-in for android.arch.lifecycle.ViewModelProvider (lifecycle 1.1.1, not served): gets a ViewModel from a store,
// making it with the factory the first time.
package android.arch.lifecycle;

public class ViewModelProvider {
    private static final String KEY = "android.arch.lifecycle.ViewModelProvider.DefaultKey";

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // A local or anonymous class has no canonical name, so here the key just ends in "null".
        // The real provider throws IllegalArgumentException for such a class.
        String key = KEY + ":" + modelClass.getCanonicalName();
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return (T) model;
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
