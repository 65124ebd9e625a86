/*
 * Binds a three-level navigation tree to RecyclerView rows for the SwiftAdapter base class. The
 * levels are Navigation entries, their NavigationChild entries, and those entries'
 * NavigationSubChild entries. The three count methods read sizes straight from the navigations
 * list, and each bind method finds its node through the ItemIndex fields lvl1Section, lvl2Section
 * and item. Rows with children show an arrow rotated to match the open state reported by the base
 * class, and a tap on them opens or closes the section. Tapping a leaf passes its boxid, pagetype
 * and joined title to MenuClickHandler. A tap on a level-2 section first closes the one opened
 * before it, which is tracked in subCategoryIndex.
 */
package com.dralero.menuadaptors;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.silvi.megobasene.R;
import com.dralero.MainActivity;
import com.dralero.MenuClickHandler;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.beans.NavigationChild;
import com.syrofen.megobase.beans.NavigationSubChild;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.squareup.picasso.Picasso;

import java.util.List;

import util.BaseUtility;

public class StyleFourMenuAdapter extends SwiftAdapter<StyleFourMenuAdapter.ViewHolder> {

    private Context context;
    /**
     * Base URL prefix, read once from BaseDataSupplier; every icon request loads this value
     * followed by the node's icon name.
     */
    String iconMainLink;
    BaseDataSupplier baseDataSupplier;
    private LayoutInflater layoutInflater;

    private List<Navigation> navigations;

    private MenuClickHandler menuClickHandler;

    private ItemIndex categoryIndex;
    /**
     * ItemIndex of the level-2 section opened by the most recent tap, or null before any such tap;
     * onBindLvl2Section uses it to close that section and reset its arrow when another one is
     * tapped.
     */
    private ItemIndex subCategoryIndex;

    /**
     * Used only to find the on-screen view of the previously opened level-2 section; when it is
     * null, resetting that arrow is skipped.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The list is kept by reference, so addRemoveLogout changes the caller's list too; printing
     * its size requires it to be non-null.
     */
    public StyleFourMenuAdapter(Context context, LinearLayoutManager mLayoutMgr, List<Navigation> navigations) {
        this(context);

        mLinearLayoutManager = mLayoutMgr;
        this.navigations = navigations;
        System.out.println("StyleOneMenuAdapter.StyleOneMenuAdapter navigations.size() " + navigations.size());

    }


    /**
     * The context must be a MainActivity because it is cast for MenuClickHandler, otherwise
     * construction throws ClassCastException; navigations stays null until the three-argument
     * constructor sets it.
     */
    public StyleFourMenuAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        menuClickHandler = new MenuClickHandler((MainActivity) context);
        baseDataSupplier = new BaseDataSupplier(context);
        iconMainLink = baseDataSupplier.getIconMainLink();

    }

    /**
     * Looks only at the last entry's title, ignoring case. With isRemove false it appends nav
     * unless the last title is already Logout; with isRemove true it removes the last entry only
     * if that title is Logout. An empty list is left as it is in both cases. Example: titles
     * [Home, Logout] with isRemove false change nothing, and with isRemove true become [Home].
     */
    public void addRemoveLogout(Navigation nav, boolean isRemove) {
        int total = navigations.size();

        if (total > 0) {
            if (!isRemove && !navigations.get(total - 1).pagetitle.equalsIgnoreCase("Logout")) {
                navigations.add(nav);
                // The new row is the last one in the flattened list, which also counts the rows
                // of expanded sections.
                notifyItemInserted(getItemCount() - 1);

            } else if (navigations.get(total - 1).pagetitle.equalsIgnoreCase("Logout")) {
                if (isRemove) {
                    // The removed row is the last one in the flattened list, so its adapter
                    // position is taken from the item count before the removal.
                    int removedPosition = getItemCount() - 1;
                    navigations.remove(navigations.size() - 1);
                    notifyItemRemoved(removedPosition);

                }
            }
        }
    }


    /**
     * The level-1 count is the number of Navigation entries; the two counts below walk down the
     * same tree by index, so out-of-range indexes throw.
     */
    @Override
    public int getNumberOfLvl1Sections() {
        return navigations.size();
    }

    @Override
    public int getNumberOfLvl2SectionsForSection(int sectionIndex) {
        return navigations.get(sectionIndex).navigationChild.size();
    }

    @Override
    public int getNumberOfLvl2ItemsForSection(int sectionIndex, int lvl2SectionIndex) {
        return navigations.get(sectionIndex).navigationChild.get(lvl2SectionIndex).navigationSubChild.size();
    }


    @Override
    public ViewHolder onCreateLvl1SectionViewHolder(ViewGroup parent) {
        System.out.println("StyleOneMenuAdapter.onCreateLvl1SectionViewHolder .....");

        return new CategoryViewHolder(layoutInflater.inflate(R.layout.style_four_category_menu_item, parent, false));
    }

    @Override
    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        return new SubCategoryViewHolder(layoutInflater.inflate(R.layout.style_four_category_menu_item, parent, false));
    }

    @Override
    public ViewHolder onCreateLvl2ItemViewHolder(ViewGroup parent) {
        return new SubCategoryItemViewHolder(layoutInflater.inflate(R.layout.style_four_category_menu_item, parent, false));
    }


    @Override
    public void onBindLvl1Section(ViewHolder holder, final ItemIndex index) {
        System.out.println("StyleOneMenuAdapter.onBindLvl1Section");
        // Only CategoryViewHolder rows are bound here; any other holder type is skipped without
        // change.
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

            BaseUtility baseUtility;

            final Navigation navigation = navigations.get(index.lvl1Section);


            // The part before the triple-space separator is displayed; the title without separators is used on click
            String str = navigation.pagetitle;
            String newstr = str, finalnewstr = newstr;
            // Example: "Home   Main" displays "Home" and passes "HomeMain" on click; a title with
            // no triple space is used unchanged for both.
            if (str.contains("   ")) {
                newstr = str.substring(0, str.indexOf("   "));

                finalnewstr = str.replace("   ", "");

            }

            final String finalnewstr1 = finalnewstr;
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section newstr " + newstr + "<<< " + finalnewstr);


            // An empty icon name becomes "NA" before BaseUtility.isValid decides whether Picasso
            // loads iconMainLink + icon; when it does not, no image is set here.
            String icon = ((navigation.icon).equals("")) ? "NA" : navigation.icon;

            baseUtility=new BaseUtility();
            if (baseUtility.isValid(icon)) {
                Picasso.with(context)
                        .load(iconMainLink + icon)
                        .into(categoryViewHolder.title_icon);
            }
            // Logout is matched on pagetype, in any case, not on the title, and the local logout
            // drawable is set after the Picasso request is made.
            if (navigation.pagetype.equalsIgnoreCase("logout")) {
                categoryViewHolder.title_icon.setImageResource(R.drawable.logout);
            }

            System.out.println("StyleOneMenuAdapter.onBindLvl1Section imageicon >>" + icon);
            categoryViewHolder.title.setText(newstr);


            System.out.println("StyleOneMenuAdapter.onBindLvl1Section" + newstr);
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section page title=" + finalnewstr);

            // The arrow appears only for entries with children, and setOpen sets its rotation on
            // each bind so a reused row matches this section's state.
            if (navigation.navigationChild.size() > 0) {

                categoryViewHolder.expand.setVisibility(View.VISIBLE);
                categoryViewHolder.setOpen(index);

            } else {
                categoryViewHolder.expand.setVisibility(View.GONE);

            }
            // The listener captures this bind's navigation and index: entries with children call
            // openCloseLvl1Section, and leaves call MenuClickHandler with the joined title.
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navigation.navigationChild.size() > 0) {
                        openCloseLvl1Section(index);
                    } else {
                        menuClickHandler.clickMenuItem(navigation.boxid, navigation.pagetype, finalnewstr1);
                    }

                }
            });
        }
    }


    @Override
    public void onBindLvl2Section(ViewHolder holder, final ItemIndex index) {
        if (holder instanceof SubCategoryViewHolder) {

            final SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
            BaseUtility baseUtility;
            final NavigationChild navigationChild = navigations.get(index.lvl1Section).navigationChild.get(index.lvl2Section);

            // Level-2 rows are indented 50 pixels on the left and level-3 rows 100, so the depth
            // is visible; setPadding takes pixels.
            subCategoryViewHolder.linear_main_nav_drawer.setPadding(50, 10, 10, 10);

            // This child's own icon is used, with the same empty-to-"NA" rule as level 1.
            String icon = ((navigationChild.icon).equals("")) ? "NA" : navigationChild.icon;

            // Visibility is set on every bind because RecyclerView may reuse a holder that an
            // earlier bind changed.
            subCategoryViewHolder.title_icon.setVisibility(View.VISIBLE);
            baseUtility = new BaseUtility();
            if(baseUtility.isValid(icon)) {
                Picasso.with(context)
                        .load(iconMainLink + icon)
                        .into(subCategoryViewHolder.title_icon);
            }
            String str = navigationChild.pagetitle;
            String newstr = str, newstr1 = newstr;
            if (str.contains("   ")) {
                newstr = str.substring(0, str.indexOf("   "));

                newstr1 = str.replace("   ", "");
            }
            final String finalnewstr1 = newstr1;
            System.out.println("StyleOneMenuAdapter.onBindLvl2Section str " + newstr + "<<" + newstr1);
            // The first letter is capitalized. An empty title, or one that starts with a triple
            // space, is left as is.
            if (!newstr.isEmpty()) {
                newstr = newstr.substring(0, 1).toUpperCase() + newstr.substring(1);
            }
            subCategoryViewHolder.title.setText(newstr);


            if (navigationChild.navigationSubChild.size() > 0) {
                subCategoryViewHolder.expand.setVisibility(View.VISIBLE);
                subCategoryViewHolder.setOpen(index);
            } else {

                subCategoryViewHolder.expand.setVisibility(View.GONE);
            }


            subCategoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (navigationChild.navigationSubChild.size() > 0) {

                        // Only one level-2 section stays open: close the previously opened one first
                        if (subCategoryIndex != null && isLvl2SectionOpened(subCategoryIndex.lvl1Section, subCategoryIndex.lvl2Section)) {
                            if (mLinearLayoutManager != null) {
                                // The stored adapter position finds the old row's view; it is null
                                // when that row is off screen, and then only its section state is
                                // changed.
                                View openedView = mLinearLayoutManager.findViewByPosition(subCategoryIndex.position);
                                if (openedView != null)
                                    openedView.findViewById(R.id.nav_expand).setRotation(0.0f);
                            }

                            // This compares section positions. It prevents closing and then
                            // reopening the same section in the same tap.
                            if (subCategoryIndex.lvl1Section != index.lvl1Section || subCategoryIndex.lvl2Section != index.lvl2Section)
                                openCloseLvl2Section(subCategoryIndex);
                        }
                        // The tapped section is then passed to openCloseLvl2Section, its arrow is
                        // refreshed from the resulting state, and its index is remembered for the
                        // next tap. Example: tapping A, then B, closes A before B is handled;
                        // tapping B again skips the close step and passes only B.
                        openCloseLvl2Section(index);
                        subCategoryViewHolder.setOpen(index);
                        subCategoryIndex = index;
                    } else {
                        menuClickHandler.clickMenuItem(navigationChild.boxid, navigationChild.pagetype, finalnewstr1);
                    }
                }
            });
        }
    }

    @Override
    public void onBindLvl2Item(ViewHolder holder, final ItemIndex index) {
        if (holder instanceof SubCategoryItemViewHolder) {

            SubCategoryItemViewHolder subCategoryItemViewHolder = (SubCategoryItemViewHolder) holder;
            BaseUtility baseUtility;
            // All three ItemIndex fields are used to reach the sub-child; any index out of range
            // throws IndexOutOfBoundsException from List.get.
            final NavigationSubChild navigationSubChild = navigations.get(index.lvl1Section).navigationChild.get(index.lvl2Section).navigationSubChild.get(index.item);

            // Deepest level: 100-pixel left indent and no arrow, since items have no children.
            subCategoryItemViewHolder.linear_main_nav_drawer.setPadding(100, 10, 10, 10);
            subCategoryItemViewHolder.expand.setVisibility(View.GONE);
            String icon = ((navigationSubChild.icon).equals("")) ? "NA" : navigationSubChild.icon;

            // The icon view is made invisible rather than gone, so it keeps its space and the
            // titles line up with the level above.
            subCategoryItemViewHolder.title_icon.setVisibility(View.INVISIBLE);

            baseUtility = new BaseUtility();
            if(baseUtility.isValid(icon)) {
                Picasso.with(context)
                        .load(iconMainLink + icon)
                        .into(subCategoryItemViewHolder.title_icon);
            }


            String str = navigationSubChild.pagetitle;
            String newstr = str, newstr1 = newstr;
            if (str.contains("   ")) {
                newstr = str.substring(0, str.indexOf("   "));

                newstr1 = str.replace("   ", "");
            }
            subCategoryItemViewHolder.title.setText(newstr);

            System.out.println("StyleOneMenuAdapter.onBindLvl2Item str " + newstr + "<<" + newstr1);

            final String finalnewstr1 = newstr1;
            subCategoryItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every level-3 item is a leaf, so each tap goes to MenuClickHandler.
                    menuClickHandler.clickMenuItem(navigationSubChild.boxid, navigationSubChild.pagetype, finalnewstr1);

                }
            });
        }
    }


    /**
     * Level-3 holder type; it adds nothing to ViewHolder, but onBindLvl2Item binds only holders of
     * this class.
     */
    public class SubCategoryItemViewHolder extends ViewHolder {
        public SubCategoryItemViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Level-2 holder type; onBindLvl2Section binds only holders of this class.
     */
    public class SubCategoryViewHolder extends ViewHolder {
        public SubCategoryViewHolder(View view) {
            super(view);
        }

        /**
         * The arrow is turned 180 degrees while the base class reports the section as opened, and
         * 0 degrees otherwise.
         */
        public void setOpen(ItemIndex index) {
            if (isLvl2SectionOpened(index.lvl1Section, index.lvl2Section)) {

                expand.setRotation(180.0f);
            } else {
                expand.setRotation(0.0f);
            }
        }

    }

    public class CategoryViewHolder extends ViewHolder {
        public CategoryViewHolder(View view) {
            super(view);
        }

        /**
         * Same rotation rule as level 2, and it also returns whether the section is opened.
         */
        public boolean setOpen(ItemIndex index) {
            if (isLvl1SectionOpened(index.lvl1Section)) {
                expand.setRotation(180.0f);
                return true;
            } else {
                expand.setRotation(0.0f);
                return false;
            }
        }
    }

    /**
     * Common holder for every level: all three create methods inflate the same layout, so the
     * views are looked up once by id and the levels differ only in how they are bound. lineView is
     * not assigned here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView title_icon;
        public TextView title;
        public ImageView expand;
        public RelativeLayout linear_main_nav_drawer;
        public View lineView;

        public ViewHolder(View view) {
            super(view);
            title_icon = (ImageView) view.findViewById(R.id.nav_icon);
            title = (TextView) view.findViewById(R.id.nav_text);
            expand = (ImageView) view.findViewById(R.id.nav_expand);
            linear_main_nav_drawer = (RelativeLayout) view.findViewById(R.id.linear_main_nav_drawer);

        }
    }

}
