/*
 * Inflates a menu row with a container layout, an icon ImageView and a title TextView into this
 * LinearLayout. It fills the icon and title from resource ids, plain strings or an image URL.
 * Every constructor creates its own ImageLoader and calls initViews before touching any view
 * field, because those fields stay null until the layout is inflated. The four-argument
 * constructor also stores a flag that shows or hides the container, and setIcon and the setTitle
 * overloads change the row afterwards.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuItemBookTable extends LinearLayout {
    Context context;
    /**
     * Created per row in each constructor, and used for URL icons by the String constructor and
     * setIcon.
     */
    ImageLoader imageLoader;

    public ResideMenuItemBookTable(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }

    /**
     * icon must be a drawable resource id and title a string resource id. TextView.setText(int)
     * resolves the id and throws Resources.NotFoundException for an unknown one.
     */
    public ResideMenuItemBookTable(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(icon);
        tv_title_purchase.setText(title);
    }

    public ResideMenuItemBookTable(Context context, int i, String title,boolean check) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_purchase.setImageResource(i);
        tv_title_purchase.setText(title);
        // Kept on the instance. True makes the container VISIBLE, and false sets it GONE so it
        // takes no space in the row.
        this.check=check;
        if (check) {
            layout_left_menu_purchase.setVisibility(View.VISIBLE);

        } else {
            layout_left_menu_purchase.setVisibility(View.GONE);
        }
        System.out.println("ResideMenuItemBookTable.ResideMenuItemBookTable check " + check);
    }

    public ResideMenuItemBookTable(Context context, String icon, String title) {
        super(context);
        System.out.println("Mebase icon link >>>>>>>>> In");
        imageLoader = new ImageLoader(context);
        initViews(context);
        imageLoader.DisplayImage(icon, R.drawable.ic_launcher, iv_icon_purchase);
        System.out.println("Mebase icon link >>>>>>>>>" + icon);
        tv_title_purchase.setText(title);

        if (check) {
            layout_left_menu_purchase.setVisibility(View.VISIBLE);
        } else {
            layout_left_menu_purchase.setVisibility(View.GONE);
        }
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
        // Passing this as root attaches the inflated children directly to this view, which is why
        // the findViewById calls on this find them next.
        inflater.inflate(R.layout.residemenu_item_booktable, this);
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

        imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon_purchase);

    }

    public void setTitle(int title) {
        tv_title_purchase.setText(title);
    }

    public void setTitle(String title) {
        tv_title_purchase.setText(title);

    }

}
