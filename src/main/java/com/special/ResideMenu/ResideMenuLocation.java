/*
 * Inflates a location menu row with a container, an icon ImageView and a title TextView into this
 * LinearLayout. It fills the icon and title from resource ids, strings or an image URL. Each
 * constructor builds its own ImageLoader and calls initViews first, since the view fields are null
 * until inflation. The four-argument constructor keeps a flag that shows the container and adds an
 * arrow beside the title, or hides the container.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuLocation extends LinearLayout {
    Context context;
    ImageLoader imageLoader;

    public ResideMenuLocation(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }

    public ResideMenuLocation(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(icon);
        tv_title_purchase.setText(title);
    }

    /**
     * Stored by the four-argument constructor, and the other constructors leave it false.
     */
    boolean check;
    public ResideMenuLocation(Context context, int i, String title,boolean check) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(i);
        tv_title_purchase.setText(title);
        this.check=check;
        if (check) {
            layout_left_menu_purchase.setVisibility(View.VISIBLE);
            // The four int arguments are the left, top, right and bottom drawables, with 0 meaning
            // none. So only a right-hand arrow is drawn next to the title, and only when check is
            // true.
            tv_title_purchase.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.syrofen_megobase_iluina_arrow_collapsed1,0);

        } else {
            layout_left_menu_purchase.setVisibility(View.GONE);
        }
        System.out.println("ResideMenuItemBookTable.ResideMenuItemBookTable check " + check);
    }

    public ResideMenuLocation(Context context, String icon, String title) {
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

    /**
     * init the item view
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the location layout into this view. The three fields come from its ids and must
        // be set before any setter runs.
        inflater.inflate(R.layout.residemenu_item_location, this);
        layout_left_menu_purchase = (LinearLayout) findViewById(R.id.layout_left_menu_location);
        iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_location);
        tv_title_purchase = (TextView) findViewById(R.id.tv_title_location);
    }

    /**
     * set the icon by url
     *
     * @param icon
     */
    public void setIcon(String icon) {

        imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon_purchase);

    }

    public void setTitle(int title) {
        tv_title_purchase.setText(title);
    }

    public void setTitle(String title) {
        tv_title_purchase.setText(title);

    }

}
