/*
 * Inflates a profile row whose layout holds two alternative containers. One is for a signed-in
 * user, with a rounded profile image, a text avatar, a name and a sign line. The other is for the
 * signed-out state and shows the app's launcher icon. The six-argument constructor picks the
 * container from isLoginIn, and setMeuser later switches between the text avatar and the profile
 * image. As in the other rows, initViews must run before any field is used, and each instance owns
 * its ImageLoader.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;
import com.special.ResideMenu.utlitu.RoundedImageViewResideMenu;

public class ResideMenuItemUser extends LinearLayout {
    Context context;

    ImageLoader imageLoader;

    public ResideMenuItemUser(Context context) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
    }


    /**
     * name goes to the main title and title goes to the sign line. userImageTextText must be
     * non-null, because equalsIgnoreCase is called on it. For example, "JD" shows a text avatar
     * reading JD and hides the image, while "na" or "NA" hides the text and shows the image.
     */
    public void setMeuser(String name,String title, String userImageTextText) {
        tv_title_profile_sign.setText(title);
        tv_title_profile.setText(name);


        // "NA" means no text avatar: show the profile image instead
        if(!userImageTextText.equalsIgnoreCase("NA"))
        {
            userImageText.setText(userImageTextText);
            userImageText.setVisibility(View.VISIBLE);
            iv_icon_profile.setVisibility(View.GONE);
        }
        else
        {
            userImageText.setVisibility(View.GONE);
            iv_icon_profile.setVisibility(View.VISIBLE);
        }
    }


    LinearLayout layout_left_menu_meuser;
    LinearLayout layout_left_menu_meuser_not;
    RoundedImageViewResideMenu iv_icon_profile;
    TextView userImageText;

    TextView tv_title_profile;
    TextView tv_title_profile_sign;
    TextView iv_icon_profile_not;
    ImageView iv_icon_icon_not;
    /**
     * Set only by the four-argument constructor, and the other paths leave it false.
     */
    boolean check;
    public ResideMenuItemUser(Context context, int icon, int title) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_profile.setImageResource(icon);
        tv_title_profile.setText(title);
    }

    /**
     * Here check works the opposite way to the sibling rows: true hides the sign line, and false
     * shows it.
     */
    public ResideMenuItemUser(Context context, int i, String title,boolean check) {
        super(context);

        imageLoader = new ImageLoader(context);

        initViews(context);
        iv_icon_profile.setImageResource(i);
        tv_title_profile.setText(title);
        this.check=check;
        System.out.println("ResideMenuItemUser.ResideMenuItemUser check ----"+check);
        if (check) {
            tv_title_profile_sign.setVisibility(View.GONE);

        } else {
            tv_title_profile_sign.setVisibility(View.VISIBLE);
        }
    }

    public ResideMenuItemUser(Context context, String icon, String title,boolean show_sign,
                              boolean profile_check, boolean isLoginIn) {
        super(context);
        System.out.println("Mebase icon link >>>>>>>>> In");
        imageLoader = new ImageLoader(context);
        initViews(context);
        // The URL is loaded into the rounded profile view with the profile drawable resource id,
        // even when the signed-out container is the one shown below.
        imageLoader.DisplayImage(icon, R.drawable.mebase_profile_pic1, iv_icon_profile);
        tv_title_profile.setText(title);
        System.out.println("Mebase icon link >>>>>>>>>" + icon);
        System.out.println("Mebase icon profile_check >>>>>>>>>" + profile_check);

        // Exactly one of the two containers is visible afterwards. Inside the signed-in container,
        // show_sign set to true hides the sign line, and profile_check toggles the profile image.
        if (isLoginIn) {
            System.out.println("ResideMenuItemUser.ResideMenuItemUser 44444444  if");
            layout_left_menu_meuser_not.setVisibility(View.GONE);
            layout_left_menu_meuser.setVisibility(View.VISIBLE);
            if (show_sign) {
                tv_title_profile_sign.setVisibility(View.GONE);

            } else {
                tv_title_profile_sign.setVisibility(View.VISIBLE);
            }

            if (profile_check) {
                iv_icon_profile.setVisibility(View.VISIBLE);
            } else {
                iv_icon_profile.setVisibility(View.GONE);
            }

        } else {
            System.out.println("ResideMenuItemUser.ResideMenuItemUser 44444444  Not");
            layout_left_menu_meuser_not.setVisibility(View.VISIBLE);
            layout_left_menu_meuser.setVisibility(View.GONE);
            // not logged in: show the app's own launcher icon
            iv_icon_icon_not.setImageDrawable(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));

        }
    }

    /**
     * init the item view
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.residemenu_itemuser, this);
        layout_left_menu_meuser = (LinearLayout) findViewById(R.id.layout_left_menu_meuser);
        iv_icon_profile = (RoundedImageViewResideMenu) findViewById(R.id.iv_icon_profile);
        tv_title_profile = (TextView) findViewById(R.id.tv_title_profile);
        tv_title_profile_sign = (TextView) findViewById(R.id.tv_title_profile_sign);
        layout_left_menu_meuser_not = (LinearLayout) findViewById(R.id.layout_left_menu_meuser_not);
        iv_icon_profile_not = (TextView) findViewById(R.id.tv_title_profile_not);
        iv_icon_icon_not = (ImageView) findViewById(R.id.iv_icon_icon_not);
        userImageText = (TextView)findViewById(R.id.userImageText);
    }

    /**
     * Sets the profile image from a drawable resource id and leaves its visibility as it is.
     */
    public void setIcon(int icon) {

        iv_icon_profile.setImageResource(icon);

    }

    /**
     * set the icon by url
     *
     * @param icon
     */
    public void setIcon(String icon) {

        imageLoader.DisplayImage(icon, R.drawable.mebase_profile_pic1, iv_icon_profile);

    }
    public void setTitle(int title) {
        tv_title_profile.setText(title);
    }

    /**
     * Normalises optional text: null, empty or any case of "na" becomes the empty string, and
     * anything else is returned unchanged. For example, checknull("Na") returns "" and
     * checknull("Ann") returns "Ann". It is static, so it needs no inflated row.
     */
    public static String checknull(String text) {
        String check_text = "";
        if (text != null && (!text.equals("")) && (!text.equalsIgnoreCase("na"))) {
            check_text = text;
            System.out.println("PinterestThemeListView.check_text--" + check_text);
        } else {
            check_text = "";
        }
        System.out.println("PinterestThemeListView.check_text--" + check_text);
        return check_text;
    }

    public void setTitle(String title) {
        tv_title_profile.setText(title);

    }

}
