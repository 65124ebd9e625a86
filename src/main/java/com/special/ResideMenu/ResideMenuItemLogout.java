/*
 * Inflates a logout menu row with a container, an icon ImageView and a title TextView into this
 * LinearLayout. It fills the icon and title from resource ids, strings or an image URL. Each
 * constructor makes its own ImageLoader and calls initViews first, because the view fields are
 * null until the layout is inflated. The four-argument constructor can hide the whole container,
 * and the setters change the icon and title later.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuItemLogout extends LinearLayout {
    Context context;

    ImageLoader imageLoader;

    public ResideMenuItemLogout(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }


    /**
     * set the icon with resource;
     *
     * @param icon
     */
    public void setIcon(int icon) {

        iv_icon_logout.setImageResource(icon);

    }

    LinearLayout layout_left_menu_logout;


    ImageView iv_icon_logout;
    TextView tv_title_logout;

    public ResideMenuItemLogout(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_logout.setImageResource(icon);
        tv_title_logout.setText(title);
    }

    /**
     * checkLogout is applied before the icon and title, and only to the container's visibility:
     * true shows it, and false sets it GONE. The flag is not kept.
     */
    public ResideMenuItemLogout(Context context, int icon, String title, boolean checkLogout) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        System.out.println("ResideMenuItemLogout.ResideMenuItemLogout check_logout -" + checkLogout);
        if (checkLogout) {
            layout_left_menu_logout.setVisibility(View.VISIBLE);
        } else {
            layout_left_menu_logout.setVisibility(View.GONE);
        }
        iv_icon_logout.setImageResource(icon);
        tv_title_logout.setText(title);
    }

    public ResideMenuItemLogout(Context context, String icon, String title) {
        super(context);
        System.out.println("Mebase icon link >>>>>>>>> In");
        imageLoader = new ImageLoader(context);
        initViews(context);
        // The URL, a drawable resource id and the icon view are handed to ImageLoader only after
        // initViews has assigned the icon view.
        imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon_logout);
        System.out.println("Mebase icon link >>>>>>>>>" + icon);
        tv_title_logout.setText(title);

    }


    /**
     * init the item view
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.residemenu_itemlogout, this);
        layout_left_menu_logout = (LinearLayout) findViewById(R.id.layout_left_menu_logout);
        iv_icon_logout = (ImageView) findViewById(R.id.iv_icon_logout);
        tv_title_logout = (TextView) findViewById(R.id.tv_title_logout);
    }

    public void setTitle(int title) {
        tv_title_logout.setText(title);
    }

    public void setTitle(String title) {
        tv_title_logout.setText(title);

    }

}
