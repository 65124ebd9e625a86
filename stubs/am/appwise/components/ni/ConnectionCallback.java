// Stand-in for NoInternetDialog's ConnectionCallback (am.appwise.components:NoInternetDialog, not served).
package am.appwise.components.ni;

public interface ConnectionCallback {
    void hasActiveConnection(boolean hasActiveConnection);
}
