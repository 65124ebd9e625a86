/*
 * Binds a three-level navigation tree to RecyclerView rows for the SwiftAdapter base class, using
 * the style-two row layout. The count methods read sizes from the navigations list, and each bind
 * method finds its node through ItemIndex fields. Rows with children show an arrow rotated to the
 * open state from the base class, and a tap opens or closes their section. A leaf tap passes
 * boxid, pagetype and joined title to MenuClickHandler. Level-1 rows fall back to a resource icon,
 * and deeper rows show their level-1 entry's icon, with a fixed height and a hidden place view.
 */
package com.dralero.menuadaptors;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class StyleTwoMenuAdapter extends SwiftAdapter<StyleTwoMenuAdapter.ViewHolder> {

    private Context context;
    /**
     * Base URL prefix, read once from BaseDataSupplier; every icon request loads this value
     * followed by an icon name.
     */
    String iconMainLink;
    BaseDataSupplier baseDataSupplier;
    private LayoutInflater layoutInflater;

    private List<Navigation> navigations;

    private MenuClickHandler menuClickHandler;

    private ItemIndex categoryIndex;
    private ItemIndex subCategoryIndex;

    /**
     * Kept from the constructor but not read by any method shown here.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The list is kept by reference, so addRemoveLogout changes the caller's list too; printing
     * its size requires it to be non-null.
     */
    public StyleTwoMenuAdapter(Context context, LinearLayoutManager mLayoutMgr, List<Navigation> navigations) {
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
    public StyleTwoMenuAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        menuClickHandler = new MenuClickHandler((MainActivity) context);
        baseDataSupplier = new BaseDataSupplier(context);
        iconMainLink = baseDataSupplier.getIconMainLink();

    }

    /**
     * Looks only at the last entry's title, ignoring case. With isRemove false it appends nav
     * unless the last title is already Logout; with isRemove true it removes the last entry only
     * if that title is Logout. An empty list is never changed. Example: [Home, Logout] with
     * isRemove true becomes [Home], and with isRemove false stays [Home, Logout].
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
     * same tree by index.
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

        return new CategoryViewHolder(layoutInflater.inflate(R.layout.style_two_category_menu_item, parent, false));
    }

    @Override
    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        return new SubCategoryViewHolder(layoutInflater.inflate(R.layout.style_two_category_menu_item, parent, false));
    }

    @Override
    public ViewHolder onCreateLvl2ItemViewHolder(ViewGroup parent) {
        return new SubCategoryItemViewHolder(layoutInflater.inflate(R.layout.style_two_category_menu_item, parent, false));
    }


    @Override
    public void onBindLvl1Section(ViewHolder holder, final ItemIndex index) {
        System.out.println("StyleOneMenuAdapter.onBindLvl1Section");
        // Only CategoryViewHolder rows are bound; any other holder type is skipped without change.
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


            // An empty icon name becomes "NA" before BaseUtility.isValid decides between loading
            // iconMainLink + icon with Picasso and setting the entry's hardcodeicon resource.
            String icon = ((navigation.icon).equals("")) ? "NA" : navigation.icon;
            System.out.println("StyleElevenMenuAdapter.onBindLvl1Section final image " + iconMainLink + icon);

            baseUtility = new BaseUtility();
            if (baseUtility.isValid(icon)) {
                System.out.println("StyleTwoMenuAdapter.onBindLvl1Section  image valid");
                Picasso.with(context)
                        .load(iconMainLink + icon)
                        .into(categoryViewHolder.title_icon);

            } else {
                System.out.println("StyleTwoMenuAdapter.onBindLvl1Section  image not valid" + navigation.hardcodeicon);
                categoryViewHolder.title_icon.setImageResource(navigation.hardcodeicon);
            }
            // Logout is matched on pagetype, in any case, and the local logout drawable is set
            // after either icon choice above.
            if (navigation.pagetype.equalsIgnoreCase("logout")) {
                categoryViewHolder.title_icon.setImageResource(R.drawable.logout);
            }

            System.out.println("StyleOneMenuAdapter.onBindLvl1Section imageicon >>" + icon);
            // Unlike level 2, the first character keeps its case; substring(0, 1) needs a
            // non-empty displayed title here.
            newstr = newstr.substring(0, 1) + newstr.substring(1);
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
            BaseUtility baseUtility;
            final SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;

            final Navigation navigation = navigations.get(index.lvl1Section);
            final NavigationChild navigationChild = navigation.navigationChild.get(index.lvl2Section);

            // Level-2 rows get a 50-pixel left indent and small vertical padding.
            subCategoryViewHolder.linear_main_nav_drawer.setPadding(50, 2, 10, 2);
            // Full width and a fixed height of 80 pixels.
            subCategoryViewHolder.linear_main_nav_drawer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));

            // The icon comes from the parent level-1 entry, not from this child, with the same
            // empty-to-"NA" rule; nothing is set when the check fails.
            String icon = ((navigation.icon).equals("")) ? "NA" : navigation.icon;
            baseUtility = new BaseUtility();
            if (baseUtility.isValid(icon)) {
                Picasso.with(context)
                        .load(iconMainLink + icon)
                        .into(subCategoryViewHolder.title_icon);

            }
            // The place view is hidden but keeps its space in the layout.
            subCategoryViewHolder.place.setVisibility(View.INVISIBLE);


            String str = navigationChild.pagetitle;
            String newstr = str, newstr1 = newstr;
            if (str.contains("   ")) {
                newstr = str.substring(0, str.indexOf("   "));

                newstr1 = str.replace("   ", "");
            }
            final String finalnewstr1 = newstr1;
            System.out.println("StyleOneMenuAdapter.onBindLvl2Section str " + newstr + "<<" + newstr1);
            // Capitalizes the first letter. An empty title, or one that starts with the triple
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


            // Each tap only opens or closes this section through openCloseLvl2Section, so several
            // level-2 sections can be open at once; leaves go to MenuClickHandler.
            subCategoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navigationChild.navigationSubChild.size() > 0) {
                        openCloseLvl2Section(index);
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
            BaseUtility baseUtility;
            SubCategoryItemViewHolder subCategoryItemViewHolder = (SubCategoryItemViewHolder) holder;
            // The sub-child is reached through all three ItemIndex fields; any index out of range
            // throws IndexOutOfBoundsException from List.get.
            final Navigation navigation = navigations.get(index.lvl1Section);
            final NavigationSubChild navigationSubChild = navigation.navigationChild.get(index.lvl2Section).navigationSubChild.get(index.item);

            // Level-3 rows get a 100-pixel left indent, no arrow since items have no children, and
            // the same fixed 80-pixel height as level 2.
            subCategoryItemViewHolder.linear_main_nav_drawer.setPadding(100, 4, 10, 4);
            subCategoryItemViewHolder.expand.setVisibility(View.GONE);
            subCategoryItemViewHolder.linear_main_nav_drawer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));

            // Like level 2, this row shows the level-1 entry's icon.
            String icon = ((navigation.icon).equals("")) ? "NA" : navigation.icon;
            baseUtility = new BaseUtility();
            if (baseUtility.isValid(icon)) {
                Picasso.with(context)
                        .load(iconMainLink + icon)
                        .into(subCategoryItemViewHolder.title_icon);
            }

            subCategoryItemViewHolder.place.setVisibility(View.INVISIBLE);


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
                    // Every level-3 item is a leaf, so each tap goes to MenuClickHandler with the
                    // joined title.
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
         * Same rotation rule for level-1 rows.
         */
        public void setOpen(ItemIndex index) {
            if (isLvl1SectionOpened(index.lvl1Section)) {
                expand.setRotation(180.0f);
            } else {
                expand.setRotation(0.0f);
            }
        }
    }

    /**
     * Common holder for every level: all three create methods inflate the style-two layout, so the
     * views are looked up once by id, and the levels differ only in how they are bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The layout's place view, which both deeper levels hide; level-1 rows leave it unchanged.
         */
        RelativeLayout place;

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
            place = (RelativeLayout) view.findViewById(R.id.place);

        }
    }

}
