/*
 * Inflates a menu row with a container, an icon ImageView and a title TextView into this
 * LinearLayout. It sets the icon and title from resource ids, strings or an image URL. Each
 * constructor builds its own ImageLoader and runs initViews first, since the view fields are null
 * until the layout is inflated. setIcon and the setTitle overloads update the row later.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuItemBookingTable extends LinearLayout {
    Context context;
    ImageLoader imageLoader;

    public ResideMenuItemBookingTable(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }

    public ResideMenuItemBookingTable(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(icon);
        tv_title_purchase.setText(title);
    }

    /**
     * Same as the resource constructor, except that the title is shown as given rather than looked
     * up as a string resource.
     */
    public ResideMenuItemBookingTable(Context context, int i, String title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(i);
        tv_title_purchase.setText(title);
    }

    public ResideMenuItemBookingTable(Context context, String icon, String title) {
        super(context);
        System.out.println("Mebase icon link >>>>>>>>> In");
        imageLoader = new ImageLoader(context);
        initViews(context);
        // The icon URL goes to ImageLoader with a drawable resource id and the target view. The
        // title is set only after initViews has filled the fields.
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
        inflater.inflate(R.layout.residemenu_item_bookingtable, this);
        layout_left_menu_purchase = (LinearLayout) findViewById(R.id.layout_left_menu_bookingtable);
        iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_bookingtable);
        tv_title_purchase = (TextView) findViewById(R.id.tv_title_bookingtable);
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
     * title is a string resource id, resolved by TextView.setText(int). An unknown id throws
     * Resources.NotFoundException.
     */
    public void setTitle(int title) {
        tv_title_purchase.setText(title);
    }

    public void setTitle(String title) {
        tv_title_purchase.setText(title);

    }

}
