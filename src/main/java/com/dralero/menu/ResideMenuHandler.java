/*
 * Builds and drives a sliding side menu (ResideMenu) for the hosting MainActivity. setResideMenu
 * must run first: it sets the action-bar home indicator, creates the menu, attaches it to the
 * activity, and adds the navigation list layout and a user header row. Until then resideMenu is
 * null, so isResideMenuOpen and closeResideMenu cannot be used. setUserDetails fills the header
 * from MegoUserData with a greeting, an email line or a Login/Signup prompt, and a one-letter
 * avatar. The host forwards touches through dispatchTouchEvent so the menu can consume them first.
 */
package com.dralero.menu;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralero.MainActivity;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItemUser;

import mig.mebase.handler.R;

public class ResideMenuHandler implements ResideMenu.OnMenuListener {
    private Context context;
    public ResideMenu resideMenu;
    private ResideMenuLayout resideMenuLayout;
    private ResideMenuItemUser resideMenuItemUser;
    public View.OnClickListener onResideMenuClickListener;
    private int menuWidth;
    private AuthorisedPreference authorisedPreference;
    /**
     * Delay in milliseconds between asking the menu to close and running the tapped item's action.
     */
    protected final int MENU_CLICK_DELAY = 250;

    public ResideMenuHandler(Context context) {
        this.context = context;
        authorisedPreference = new AuthorisedPreference(context);
        // Width in pixels of the menu list layout; getDimension returns a float, which is
        // truncated to an int here.
        menuWidth = (int) context.getResources().getDimension(R.dimen.reside_width);
    }

    public boolean isResideMenuOpen(){
        return resideMenu.isOpened();
    }

    public void closeResideMenu(){
        resideMenu.closeMenu();
    }

    public void setResideMenu() {
        // Casts the context, so this handler works only when it was built with a MainActivity.
        ActionBar ab = ((MainActivity)context).getSupportActionBar();
        System.out.println("ResideMenuStyleTwo.setResideMenu actionbar "+ab);

        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(com.example.silvi.megobasene.R.drawable.ic_menu);
        }

        resideMenu = new ResideMenu(context);
        resideMenu.setBackground(R.drawable.app_background);
        resideMenu.attachToActivity((AppCompatActivity)context);
        resideMenu.setMenuListener(this);
        resideMenu.setShadowVisible(false);
        resideMenu.setScaleValue(0.6f);
        // Swiping is disabled for both direction values, 1 here and 0 on the next line.
        resideMenu.setSwipeDirectionDisable(1);
        resideMenu.setSwipeDirectionDisable(0);
        resideMenu.setUse3D(false);
        addMenuItem();
        addItemUserDetails();
            addItemWatermark();
    }

    public void setOnResideMenuListener(View.OnClickListener onResideMenuClickListener){
        this.onResideMenuClickListener = onResideMenuClickListener;
    }

    private void addItemWatermark(){}

    private void addItemUserDetails() {
        resideMenuItemUser = new ResideMenuItemUser(context, com.example.silvi.megobasene.R.drawable.profile, com.example.silvi.megobasene.R.string.home);
        resideMenuItemUser.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                resideMenu.closeMenu();
                // Runs clickUser after MENU_CLICK_DELAY on a Handler bound to the looper of the
                // thread handling the click.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity)context).clickUser();
                    }
                }, MENU_CLICK_DELAY);
            }
        });
        // Black at alpha 0x44, giving the header row a translucent dark background.
        resideMenuItemUser.setBackgroundColor(Color.parseColor("#44000000"));
        resideMenu.addMenuItemuser(resideMenuItemUser, 0);
    }

    /**
     * Derives three header strings, which start as "Welcome !", "Login/Signup" and "NA". With a
     * valid first name "Sam" and no valid last name, the name becomes "Hi Sam !" and the avatar
     * becomes "S". A stored email is shown only for a logged-in user who does not fall into the
     * anonymous-with-@ case and whose user email contains @.
     */
    public void setUserDetails() {
        String userFirstName = MegoUserData.getInstance(context).getFirstName();
        String userLastName = MegoUserData.getInstance(context).getUserLastName();
        String userEmailId = MegoUserData.getInstance(context).getUserEmailId();
        String userIcon = MegoUserData.getInstance(context).getUser_ImgPath();
        System.out.println("StyleFiveMenuFragment.setUserDetails userIcon "+userIcon);
        String user_Name = "Welcome !";
        String user_email = "Login/Signup";
        String img_text = "NA";
        if (MeBaseUtility.isValid(userFirstName)) {
            user_Name = "Hi " + userFirstName + " !";
            if (MeBaseUtility.isValid(userLastName)) {
                 user_Name = "Hi " + userFirstName + " " + userLastName + " !";
            }
        }
        try {
            // If the login check throws, the email line stays as the prompt and the method
            // continues with the name already computed.
            if (MegoUser.isLoggedIn(context)) {
                if (MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(context).getAnonEmailId()) && MegoUserData.getInstance(context).getAnonEmailId().contains("@")) {
                    user_email = "Login/Signup";
                } else if (MeBaseUtility.isValid(MegoUserData.getInstance(context).getUserEmailId()) && MegoUserData.getInstance(context).getUserEmailId().contains("@")) {
                    user_email = MegoUserData.getInstance(context).getUserEmailId();
                } else {
                    user_email = "Login/Signup";
                }
            } else {
                user_email = "Login/Signup";
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
        // Builds a name from the email only when no name-based greeting exists, using the text
        // before the first @; an email starting with "sam" before the @ gives "Hi sam !".
        if (!user_email.toString().equalsIgnoreCase("Login/Signup") && user_Name.equalsIgnoreCase("Welcome !")) {
            user_Name = "Hi " + user_email.toString().split("@")[0] + " !";
        }
        // Every greeting starting with "Hi" has a word after its first space; split(" ")[1] takes
        // that word, and its first letter, uppercased, becomes the avatar text.
        if (user_Name.startsWith("Hi")) {
            String firstWord = user_Name.split(" ")[1];
            char firstChar = firstWord.charAt(0);
            img_text= String.valueOf(firstChar);
            img_text =img_text.toUpperCase();
        }
        // The header row exists only after setResideMenu has run; before that the strings are
        // computed but not shown.
        if (resideMenuItemUser != null) {
            resideMenuItemUser.setMeuser(user_Name, user_email, img_text);
        }
    }

    /**
     * @see ResideMenu.OnMenuListener
     */
    @Override
    public void openMenu() {
    }

    @Override
    public void closeMenu() {
    }

    private void addMenuItem(){
        // The layout builds its own navigation list from the menu passed in; its width is fixed to
        // menuWidth and its height wraps its content.
        resideMenuLayout = new ResideMenuLayout(this.context,resideMenu);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        resideMenuLayout.setLayoutParams(params);
        resideMenu.addMenuItemStyleTwo(resideMenuLayout, 0);
    }

    private void addMenuItemAppMaker(){
    }

    private void menuOpen(){
    }

    private void menuClose(){
    }

    public boolean dispatchTouchEvent(MotionEvent ev){
        // Returns true when there is no menu yet or the menu did not consume the event, so a true
        // result means the event still needs handling elsewhere.
        return resideMenu == null || !resideMenu.dispatchTouchEvent(ev);
    }

    public void refreshUserNav(MeBaseConfig config) {

    }

    String getUserName(){
        // Returns "first last" when both parts are valid, only the first name when the last is
        // not, and "Hello User" when there is no valid first name.
        String userFirstName = MegoUserData.getInstance(context).getUserFirstName();
        if(Utility.isValid(userFirstName)){
            String userLastName = MegoUserData.getInstance(context).getUserLastName();
            if(Utility.isValid(userLastName)){
                return userFirstName+" "+userLastName;
            }else{
                return userFirstName;
            }
        }else {
            return "Hello User";
        }
    }

    String getUserImage(){
        return MegoUserData.getInstance(context).getUser_ImgPath();
    }
}
