/*
 * Creates a new drawer menu fragment on each call, choosing its style from the menu theme id held
 * by BaseDataSupplier.
 */
package com.dralero;

import android.content.Context;

import com.dralero.menu.StyleElevenMenuFragment;
import com.dralero.menu.StyleFiveMenuFragment;
import com.dralero.menu.StyleFourMenuFragment;
import com.dralero.menu.StyleTwoMenuFragment;
import com.syrofen.megobase.util.BaseDataSupplier;

public class MenuFragmentController
{

    private BaseDataSupplier baseDataSupplier;
    private Context context;

    public MenuFragmentController(Context context)
    {
        this.context = context;
        baseDataSupplier=new BaseDataSupplier(context);
    }

    /**
     * Ids "1", "2", "5" and "4" map to four menu styles. Any other id, including an empty one,
     * falls back to the style used for "1". A null id throws NullPointerException at the switch.
     */
    public MenuBaseFragment getMenuFragment()
    {
        String menuType=baseDataSupplier.getMenuThemeId();
        System.out.println("MenuFragmentController.getMenuFragment "+menuType);

        MenuBaseFragment menuBaseFragment;


        switch (menuType)
        {
                case "1":
                menuBaseFragment=new StyleElevenMenuFragment();
                break;
            case "2":
                menuBaseFragment=new StyleFourMenuFragment();
                break;
            case "5":
                menuBaseFragment=new StyleTwoMenuFragment();
                break;
            case "4":
                menuBaseFragment=new StyleFiveMenuFragment();
                break;
            default:
                menuBaseFragment=new StyleElevenMenuFragment();
        }


        return menuBaseFragment;
    }

}
