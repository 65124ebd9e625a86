/*
 * Fragment base whose subclasses must show the logged-in user's details or the logged-out view.
 */
package com.dralero;

import android.support.v4.app.Fragment;

public abstract class MenuBaseFragment extends Fragment {
    public abstract void setUserDetails();
    public abstract void setLogoutView();
}
