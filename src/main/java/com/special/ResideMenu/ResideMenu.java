/*
 * A FrameLayout with three stacked children: a full-size background image, a scrolling column of
 * menu items, and a container for the activity's content. attachToActivity has to run first,
 * because it moves the decor view's first child into that container. openMenu and closeMenu
 * animate only the container and set the opened flag, which dispatchTouchEvent reads. The menu
 * column is shown on open and hidden when a close animation ends.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A side menu behind the activity: attached to an activity it takes the activity's content into
 * itself; opening the menu shrinks the content and moves it aside to show the menu items over the
 * background, a touch on the shrunk content closes it again.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    private static final int ANIMATION_MS = 250;

    /** Told when the menu opens and closes. */
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final ImageView background;
    private final LinearLayout menuItems;
    private final NestedScrollView menuScroll;
    private final FrameLayout viewActivity;
    private OnMenuListener menuListener;
    /**
     * Scale of the content while the menu is open: 0.5 halves its width and height.
     */
    private float scaleValue = 0.5f;
    private boolean opened;
    private boolean use3D;
    private boolean shadowVisible = true;
    /**
     * One flag per side, indexed by DIRECTION_LEFT and DIRECTION_RIGHT.
     */
    private final boolean[] swipeDisabled = new boolean[2];

    public ResideMenu(Context context) {
        super(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The addView order sets the drawing order: background at the bottom, menu above it,
        // content container on top, so the shrunk content covers part of the menu.
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuItems = new LinearLayout(context);
        menuItems.setOrientation(LinearLayout.VERTICAL);
        menuScroll = new NestedScrollView(context);
        menuScroll.addView(menuItems);
        menuScroll.setVisibility(GONE);
        addView(menuScroll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        viewActivity = new FrameLayout(context);
        addView(viewActivity, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the activity's content into this menu and this menu into the activity's window. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the whole activity content. It must be removed from
        // the decor before another parent can take it, or addView throws IllegalStateException.
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        viewActivity.addView(content);
        // Index 0 puts this menu exactly where the content was.
        decor.addView(this, 0);
    }

    public void setBackground(int resId) {
        background.setImageResource(resId);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
        // The value is in pixels, not dp: 16 with the shadow, 0 without.
        viewActivity.setElevation(shadowVisible ? 16 : 0);
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    /** Opening by a swipe from this side is turned off; the menu still opens from openMenu. */
    public void setSwipeDirectionDisable(int direction) {
        // Any direction other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        swipeDisabled[direction] = true;
    }

    public void addMenuItemuser(View item, int direction) {
        // Items are appended to the single column in call order.
        menuItems.addView(item);
    }

    public void addMenuItemStyleTwo(View item, int direction) {
        menuItems.addView(item);
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu(int direction) {
        opened = true;
        menuScroll.setVisibility(VISIBLE);
        // The shift is 60% of this view's width. On a 1080 px layout the content moves 648 px
        // right for DIRECTION_LEFT and 648 px left otherwise. Before layout the width is 0, so the
        // content only shrinks. With use3D it also turns 10 degrees about its vertical axis.
        float shift = getWidth() * (direction == DIRECTION_LEFT ? 0.6f : -0.6f);
        viewActivity.animate().scaleX(scaleValue).scaleY(scaleValue).translationX(shift)
                .rotationY(use3D ? (direction == DIRECTION_LEFT ? -10 : 10) : 0).setDuration(ANIMATION_MS).start();
        if (menuListener != null)
            menuListener.openMenu();
    }

    public void closeMenu() {
        opened = false;
        viewActivity.animate().scaleX(1f).scaleY(1f).translationX(0).rotationY(0).setDuration(ANIMATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // opened is checked again because openMenu may have run during the
                        // animation; hiding the column then would remove a menu that is open.
                        if (!opened)
                            menuScroll.setVisibility(GONE);
                    }
                }).start();
        if (menuListener != null)
            menuListener.closeMenu();
    }

    /** While open, a touch on the shrunk content closes the menu instead of reaching the content. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a gesture's ACTION_DOWN is tested; the later events of a gesture that was not
        // consumed pass on as usual.
        if (opened && ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect bounds = new Rect();
            // getHitRect includes the container's scale and translation, so only a touch on the
            // shrunk content closes the menu; touches on the items still reach them.
            viewActivity.getHitRect(bounds);
            if (bounds.contains((int) ev.getX(), (int) ev.getY())) {
                closeMenu();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
