/*
 * Inflates a near-me menu row with a container, an icon ImageView and a title TextView into this
 * LinearLayout. It sets the icon and title from resource ids, strings or an image URL. Every
 * constructor creates its own ImageLoader and runs initViews before touching any view field, since
 * those fields are null until inflation. setIcon and the setTitle overloads update the row later.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuItemNearMe extends LinearLayout {
    Context context;
    ImageLoader imageLoader;

    public ResideMenuItemNearMe(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }

    public ResideMenuItemNearMe(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(icon);
        tv_title_purchase.setText(title);
    }

    /**
     * Same as the resource constructor, except that the title text is shown exactly as passed
     * instead of being resolved from resources.
     */
    public ResideMenuItemNearMe(Context context, int i, String title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(i);
        tv_title_purchase.setText(title);
    }

    public ResideMenuItemNearMe(Context context, String icon, String title) {
        super(context);
        System.out.println("Mebase icon link >>>>>>>>> In");
        imageLoader = new ImageLoader(context);
        initViews(context);
        imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon_purchase);
        System.out.println("Mebase icon link >>>>>>>>>" + icon);
        tv_title_purchase.setText(title);

    }


    LinearLayout layout_left_menu_purchase;
    ImageView iv_icon_purchase;
    TextView tv_title_purchase;

    /**
     * init the item view
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every setter depends on the three fields assigned here, so initViews must run before any
        // of them.
        inflater.inflate(R.layout.residemenu_item_nearme, this);
        layout_left_menu_purchase = (LinearLayout) findViewById(R.id.layout_left_menu_purchase);
        iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_purchase);
        tv_title_purchase = (TextView) findViewById(R.id.tv_title_purchase);
    }

    /**
     * set the icon by url
     *
     * @param icon
     */
    public void setIcon(String icon) {

        // Replaces the icon from a URL after construction, using the same drawable resource id as
        // the String constructor.
        imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon_purchase);

    }

    public void setTitle(int title) {
        tv_title_purchase.setText(title);
    }

    public void setTitle(String title) {
        tv_title_purchase.setText(title);

    }

}
