/*
 * A LinearLayout that inflates the side-menu list into itself and backs it with a
 * ResideMenuAdapter. The constructor creates the preference and data-supplier helpers, then
 * inflates reside_menu_layout and gives its RecyclerView a LinearLayoutManager. setLogoutView asks
 * the adapter to add or remove the logout navigation entry, depending on whether MegoUser reports
 * a logged-in user.
 */
package com.dralero.menu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.silvi.megobasene.R;
import com.dralero.menuadaptors.ResideMenuAdapter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.special.ResideMenu.ResideMenu;

public class ResideMenuLayout extends LinearLayout {
    private Context context;
    private BaseDataSupplier baseDataSupplier;
    private ResideMenuAdapter resideMenuAdapter;
    private ResideMenu resideMenu;
    private AuthorisedPreference authorisedPreference;

    public ResideMenuLayout(Context context, ResideMenu resideMenu) {
        super(context);
        this.context = context;
        authorisedPreference = new AuthorisedPreference(context);
        this.resideMenu = resideMenu;
        baseDataSupplier = new BaseDataSupplier(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflator = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the root, so the layout's contents become children of this
        // LinearLayout.
        inflator.inflate(R.layout.reside_menu_layout, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.resideMenuContainer);
        // If the inflated layout has no resideMenuContainer, resideMenuAdapter stays null, so
        // setLogoutView depends on that container being present.
        if(recyclerView != null){
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            // The adapter gets the same layout manager the RecyclerView uses, along with the menu
            // it belongs to.
            resideMenuAdapter = new ResideMenuAdapter(context,manager,resideMenu);
            // Nested scrolling is turned off so the list does not take part in nested scrolling
            // with an enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(resideMenuAdapter);
        }
    }

    public void setLogoutView(){
        try {
            // Passes false for a logged-in user and true otherwise; if the login check throws, the
            // logout entry is left unchanged.
            if(MegoUser.isLoggedIn(context)){
                resideMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),false);
            } else {
                resideMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
        }

    }
}
