/*
 * Inflates a coupon menu row with a container, an icon ImageView and a title TextView into this
 * LinearLayout. It fills the icon and title from resource ids, strings or an image URL. Every
 * constructor creates its own ImageLoader and calls initViews first, because the view fields are
 * null until the layout is inflated. The four-argument constructor also keeps a flag that decides
 * whether the container is shown, and setIcon and setTitle change the row after construction.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuItemCoupon extends LinearLayout {
    Context context;
    ImageLoader imageLoader;

    public ResideMenuItemCoupon(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }

    public ResideMenuItemCoupon(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(icon);
        tv_title_purchase.setText(title);
    }

    public ResideMenuItemCoupon(Context context, int i, String title,boolean check) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(i);
        tv_title_purchase.setText(title);
        // Stored on the instance. True shows the container, and false sets it GONE so it takes no
        // space in the row.
        this.check=check;
        if (check) {
            layout_left_menu_purchase.setVisibility(View.VISIBLE);

        } else {
            layout_left_menu_purchase.setVisibility(View.GONE);
        }
        System.out.println("ResideMenuItemBookTable.ResideMenuItemBookTable check " + check);
    }

    public ResideMenuItemCoupon(Context context, String icon, String title) {
        super(context);
        System.out.println("Mebase icon link >>>>>>>>> In");
        imageLoader = new ImageLoader(context);
        initViews(context);
        imageLoader.DisplayImage(icon, R.drawable.ic_launcher, iv_icon_purchase);
        System.out.println("Mebase icon link >>>>>>>>>" + icon);
        tv_title_purchase.setText(title);

    }


    LinearLayout layout_left_menu_purchase;
    ImageView iv_icon_purchase;
    TextView tv_title_purchase;
    boolean check;

    /**
     * init the item view
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The coupon layout is inflated into this view, and the three fields are then found in it
        // by id. All later setters rely on these fields being non-null.
        inflater.inflate(R.layout.residemenu_item_coupon, this);
        layout_left_menu_purchase = (LinearLayout) findViewById(R.id.layout_left_menu_booktable);
        iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_booktable);
        tv_title_purchase = (TextView) findViewById(R.id.tv_title_booktable);
    }

    /**
     * set the icon by url
     *
     * @param icon
     */
    public void setIcon(String icon) {

        // Loads a new icon from a URL, passing a different drawable resource id than the String
        // constructor does.
        imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon_purchase);

    }

    public void setTitle(int title) {
        tv_title_purchase.setText(title);
    }

    public void setTitle(String title) {
        tv_title_purchase.setText(title);

    }

}
