/*
 * Inflates an in-app menu row with a container, an icon ImageView and a title TextView into this
 * LinearLayout. It sets the icon and title from resource ids, strings or an image URL. Each
 * constructor creates its own ImageLoader and calls initViews before using any view field, since
 * the fields are null until inflation. setIcon and the setTitle overloads update the row
 * afterwards.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuItemInapp extends LinearLayout {
    Context context;
    ImageLoader imageLoader;

    public ResideMenuItemInapp(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }

    public ResideMenuItemInapp(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(icon);
        tv_title_purchase.setText(title);
    }

    /**
     * The check flag only drives visibility here and is not stored. True shows the container, and
     * false sets it GONE.
     */
    public ResideMenuItemInapp(Context context, int i, String title, boolean check) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(i);
        tv_title_purchase.setText(title);
        if (check) {
            layout_left_menu_purchase.setVisibility(View.VISIBLE);
        } else {
            layout_left_menu_purchase.setVisibility(View.GONE);

        }
    }

    public ResideMenuItemInapp(Context context, String icon, String title) {
        super(context);
        System.out.println("Mebase icon link >>>>>>>>> In");
        imageLoader = new ImageLoader(context);
        initViews(context);
        // Uses the same drawable resource id as setIcon, so both URL paths pass identical
        // arguments apart from the URL itself.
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
        // Inflating with this as root attaches the row's children directly, so the following
        // findViewById calls search this view.
        inflater.inflate(R.layout.residemenu_item_inapp, this);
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

        imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon_purchase);

    }

    /**
     * title must be a string resource id. An unknown id makes TextView throw
     * Resources.NotFoundException.
     */
    public void setTitle(int title) {
        tv_title_purchase.setText(title);
    }

    public void setTitle(String title) {
        tv_title_purchase.setText(title);

    }

}
