/*
 * Feeds a three-level side menu into a RecyclerView through SwiftAdapter's level callbacks:
 * sections, their children, and the children's sub-items. All of them come from the Navigation
 * list that BaseDataSupplier returns when the adapter is built. Each bind method looks up its bean
 * by the lvl1Section, lvl2Section and item fields of the ItemIndex, sets the title, icon and
 * expand arrow, and installs a click listener. Tapping a row with children toggles it through
 * SwiftAdapter's open and close methods. Tapping a leaf row closes the ResideMenu and passes
 * boxid, pagetype and title to MenuClickHandler, while subCategoryIndex remembers the last toggled
 * subcategory so the next tap can close it first.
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
import com.special.ResideMenu.ResideMenu;
import com.squareup.picasso.Picasso;

import java.util.List;

import util.BaseUtility;

/**
 * The type parameter is the inner base holder, so each level's create method can return its own
 * subclass, and the bind methods tell the subclasses apart with instanceof.
 */
public class ResideMenuAdapter extends SwiftAdapter<ResideMenuAdapter.ViewHolder> {

    private Context context;
    private List<Navigation> navigations;
    String iconMainLink;
    BaseDataSupplier baseDataSupplier;
    /**
     * subCategoryIndex is null until the first tap on an expandable subcategory, and after that
     * holds the ItemIndex of the subcategory last toggled.
     */
    private SwiftAdapter.ItemIndex categoryIndex, subCategoryIndex;
    private LayoutInflater layoutInflater;
    private MenuClickHandler menuClickHandler;
    private ResideMenu resideMenu;
    private LinearLayoutManager mLinearLayoutManager;


    public ResideMenuAdapter(Context context, LinearLayoutManager mLinearLayoutManager, ResideMenu resideMenu) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The cast requires the context to be a MainActivity; any other Context makes the
        // constructor throw ClassCastException.
        menuClickHandler = new MenuClickHandler((MainActivity) context);
        baseDataSupplier = new BaseDataSupplier(context);
        iconMainLink = baseDataSupplier.getIconMainLink();
        // The list is read once here and then changed in place by addRemoveLogout; all count and
        // bind methods index into this same list.
        navigations = baseDataSupplier.getNavigationListToShow();
        this.mLinearLayoutManager = mLinearLayoutManager;
        this.resideMenu = resideMenu;

    }


    /**
     * Appends the item only when isremoveorlogout is false and the last entry is not titled Logout
     * (ignoring case), and drops the last entry only when isremoveorlogout is true and it is
     * titled Logout; any other combination does nothing. Both conditions read the last element, so
     * the list must not be empty.
     */
    public void addRemoveLogout(Navigation navigation, boolean isremoveorlogout) {

        if (!isremoveorlogout && !navigations.get(navigations.size() - 1).pagetitle.equalsIgnoreCase("Logout")) {
            navigations.add(navigation);
            // The new row is now the last one in the flattened list, which also counts the rows
            // of expanded sections, so its adapter position is the item count minus one.
            notifyItemInserted(getItemCount() - 1);
        } else if (navigations.get(navigations.size() - 1).pagetitle.equalsIgnoreCase("Logout") && isremoveorlogout) {
            // The removed row is the last one in the flattened list, so its adapter position is
            // taken from the item count before the removal.
            int removedPosition = getItemCount() - 1;
            navigations.remove(navigations.size() - 1);
            notifyItemRemoved(removedPosition);

        }
    }


    public int getNumberOfLvl1Sections() {
        return navigations.size();
    }

    public ViewHolder onCreateLvl1SectionViewHolder(ViewGroup parent) {
        System.out.println("StyleOneMenuAdapter.onCreateLvl1SectionViewHolder .....");
        return new CategoryViewHolder(layoutInflater.inflate(R.layout.reside_menu_item, parent, false));
    }

    /**
     * The bean is looked up by index.lvl1Section rather than by adapter position, because the rows
     * of expanded sections sit between top-level rows.
     */
    public void onBindLvl1Section(final ViewHolder holder, final SwiftAdapter.ItemIndex index)
    {
        System.out.println("StyleOneMenuAdapter.onBindLvl1Section");
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            final Navigation navigation = navigations.get(index.lvl1Section);
            String finalTitle = navigation.pagetitle;

            // A title may carry extra text after three spaces: the part before is shown,
            // the title without the spaces is passed on click.
            String str = "";
            String page_title = "";
            // Example: "Offers   Today" shows "Offers" and is passed on click as "OffersToday".
            if (finalTitle.contains("   ")) {
                str = finalTitle.substring(0, finalTitle.indexOf("   "));
                page_title = finalTitle.replace("   ", "");
            } else {
                str = finalTitle;
                page_title = finalTitle;
            }
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section newstr " + str + "<<< " + page_title);
            String imageicon = navigation.icon;
            // An empty icon name becomes NA before the isValid check; if the check fails, the
            // bean's hardcodeicon resource is shown instead of a downloaded image.
            if (imageicon.equals(""))
                imageicon = "NA";
            BaseUtility baseUtility = new BaseUtility();
            if (baseUtility.isValid(imageicon)) {
                // Picasso loads the image from iconMainLink with the icon name appended, e.g. base
                // "img/" and icon "home.png" give "img/home.png".
                Picasso.with(context).load(iconMainLink + imageicon).into(categoryViewHolder.title_icon);
            } else
                categoryViewHolder.title_icon.setImageResource(navigation.hardcodeicon);
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section imageicon >>" + imageicon);

            // Only the first character is uppercased, so "home" shows "Home". The display part
            // must not be empty, because substring(0, 1) throws on an empty string.
            final String newtitle = str.substring(0, 1).toUpperCase() + str.substring(1);
            categoryViewHolder.title.setText(newtitle);
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section" + str);

            final String page_title1 = page_title;
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section page title=" + page_title1);
            // setOpen sets the arrow's rotation from SwiftAdapter's open state on every bind,
            // because a recycled holder keeps the rotation it had for its previous row.
            if (navigation.navigationChild.size() > 0) {
                categoryViewHolder.expand.setVisibility(View.VISIBLE);
                categoryViewHolder.setOpen(index);
            } else
                categoryViewHolder.expand.setVisibility(View.GONE);

            // A new listener is set on every bind, so the captured navigation, index and title
            // always belong to the row being shown.
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigation.navigationChild.size() > 0) {
                        openCloseLvl1Section(index);
                    } else {
                        resideMenu.closeMenu();
                        menuClickHandler.clickMenuItem(navigation.boxid, navigation.pagetype, page_title1);

                    }

                }
            });
        }

    }

    public int getNumberOfLvl2SectionsForSection(int sectionIndex) {
        return navigations.get(sectionIndex).navigationChild.size();
    }



    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        return new SubCategoryViewHolder(layoutInflater.inflate(R.layout.reside_subcategory_menu_item, parent, false));
    }


    /**
     * Binds a subcategory, navigationChild[index.lvl2Section] of its section. Its icon comes from
     * the parent Navigation, and when that fails isValid no image is set here.
     */
    public void onBindLvl2Section(ViewHolder holder, final SwiftAdapter.ItemIndex index) {
        if (holder instanceof SubCategoryViewHolder) {
            final SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
            final Navigation navigation = navigations.get(index.lvl1Section);
            final NavigationChild navigationChild = navigation.navigationChild.get(index.lvl2Section);
            // Subcategories are indented 50 px on the left; sub-items use 70 px.
            subCategoryViewHolder.linear_main_nav_drawer.setPadding(50, 0, 10, 0);
            String imageicon = navigation.icon;
            if (imageicon.equals(""))
                imageicon = "NA";
            BaseUtility baseUtility = new BaseUtility();
            if (baseUtility.isValid(imageicon)) {
                Picasso.with(context).load(iconMainLink + imageicon).into(subCategoryViewHolder.title_icon);
            }
            String finalTitle = navigationChild.pagetitle;
            String str = "";
            String page_title = "";
            if (finalTitle.contains("   ")) {
                str = finalTitle.substring(0, finalTitle.indexOf("   "));
                page_title = finalTitle.replace("   ", "");
            } else {
                str = finalTitle;
                page_title = finalTitle;
            }
            System.out.println("StyleOneMenuAdapter.onBindLvl2Section str " + str + "<<" + page_title);

            // An empty title, or one that starts with the triple space, is left as is.
            final String newtitle = str.isEmpty() ? str : str.substring(0, 1).toUpperCase() + str.substring(1);
            subCategoryViewHolder.title.setText(newtitle);
            final String page_title1 = page_title;
            if (navigationChild.navigationSubChild.size() > 0) {
                subCategoryViewHolder.expand.setVisibility(View.VISIBLE);
                subCategoryViewHolder.setOpen(index);
            } else
                subCategoryViewHolder.expand.setVisibility(View.GONE);
            subCategoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigationChild.navigationSubChild.size() > 0) {
                        // Close the previously opened subcategory before toggling this one.
                        if (subCategoryIndex != null && isLvl2SectionOpened(subCategoryIndex.lvl1Section, subCategoryIndex.lvl2Section)) {
                            if (mLinearLayoutManager != null) {
                                // findViewByPosition returns null for a row that is off screen;
                                // that row's state is still toggled below, and its arrow follows
                                // the new state when it is next bound.
                                View openedView = mLinearLayoutManager.findViewByPosition(subCategoryIndex.position);
                                if (openedView != null)
                                    openedView.findViewById(R.id.nav_expand).setRotation(0);
                            }
                            // This compares section positions. When the same section is tapped
                            // again, only the single toggle below runs, so tapping an open
                            // subcategory closes it.
                            if (subCategoryIndex.lvl1Section != index.lvl1Section || subCategoryIndex.lvl2Section != index.lvl2Section)
                                openCloseLvl2Section(subCategoryIndex);
                        }
                        // Example: with child 2 of section 0 open, tapping child 3 resets child
                        // 2's arrow, closes child 2, opens child 3, rotates its arrow and stores
                        // its index. Tapping child 3 again closes it and leaves it stored.
                        openCloseLvl2Section(index);
                        subCategoryViewHolder.setOpen(index);
                        subCategoryIndex = index;
                    } else {
                        resideMenu.closeMenu();
                        menuClickHandler.clickMenuItem(navigationChild.boxid, navigationChild.pagetype, page_title1);

                    }
                }
            });
        }
    }

    public int getNumberOfLvl2ItemsForSection(int sectionIndex, int childIndex) {
        return navigations.get(sectionIndex).navigationChild.get(childIndex).navigationSubChild.size();
    }


    public ViewHolder onCreateLvl2ItemViewHolder(ViewGroup parent) {
        return new SubCategoryItemViewHolder(layoutInflater.inflate(R.layout.reside_child_menu_item, parent, false));
    }


    /**
     * Binds a leaf sub-item. It has no arrow, its title is shown without capitalising, and a tap
     * always closes the menu and dispatches.
     */
    public void onBindLvl2Item(final ViewHolder holder, final SwiftAdapter.ItemIndex index) {
        if (holder instanceof SubCategoryItemViewHolder) {
            SubCategoryItemViewHolder subCategoryItemViewHolder = (SubCategoryItemViewHolder) holder;
            final Navigation navigation = navigations.get(index.lvl1Section);
            final NavigationSubChild navigationSubChild = navigation.navigationChild.get(index.lvl2Section).navigationSubChild.get(index.item);
            subCategoryItemViewHolder.linear_main_nav_drawer.setPadding(70, 0, 10, 0);
            subCategoryItemViewHolder.expand.setVisibility(View.GONE);


            String imageicon = navigation.icon;
            if (imageicon.equals(""))
                imageicon = "NA";
            BaseUtility baseUtility = new BaseUtility();
            if (baseUtility.isValid(imageicon)) {
                Picasso.with(context).load(iconMainLink + imageicon).into(subCategoryItemViewHolder.title_icon);
            }
            String finalTitle = navigationSubChild.pagetitle;
            String str = "";
            String page_title = "";
            if (finalTitle.contains("   ")) {
                str = finalTitle.substring(0, finalTitle.indexOf("   "));
                page_title = finalTitle.replace("   ", "");
            } else {
                str = finalTitle;
                page_title = finalTitle;
            }
            subCategoryItemViewHolder.title.setText(str);
            System.out.println("StyleOneMenuAdapter.onBindLvl2Item str " + str + "<<" + page_title);

            final String page_title1 = page_title;
            subCategoryItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resideMenu.closeMenu();
                    menuClickHandler.clickMenuItem(navigationSubChild.boxid, navigationSubChild.pagetype, page_title1);


                }
            });

        }
    }


    /**
     * Adds nothing to the base holder; the subclass alone marks the sub-item level for the
     * instanceof checks.
     */
    public class SubCategoryItemViewHolder extends ViewHolder {


        public SubCategoryItemViewHolder(View itemView) {
            super(itemView);


        }

    }


    public class SubCategoryViewHolder extends ViewHolder {

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Rotates the arrow to 180 degrees for an opened subcategory and to 0 otherwise, reading
         * the state from SwiftAdapter rather than from the holder.
         */
        public void setOpen(SwiftAdapter.ItemIndex index) {
            if (isLvl2SectionOpened(index.lvl1Section, index.lvl2Section))
                expand.setRotation(180);
            else
                expand.setRotation(0);

        }
    }

    public class CategoryViewHolder extends ViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Uses the same rotation rule for sections and also returns whether the section is open;
         * the bind code does not use the return value.
         */
        public boolean setOpen(SwiftAdapter.ItemIndex index) {
            if (isLvl1SectionOpened(index.lvl1Section)) {
                expand.setRotation(180);

                return true;
            } else {
                expand.setRotation(0);

                return false;
            }
        }
    }


    /**
     * Looks up the shared view ids once for each inflated row. All three layouts need these ids,
     * since findViewById returns null for an id that is not there.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View lineView;
        public TextView title;
        public ImageView expand, title_icon;
        public RelativeLayout linear_main_nav_drawer;

        public ViewHolder(View itemView) {
            super(itemView);

            title_icon = (ImageView) itemView.findViewById(R.id.nav_icon);
            title = (TextView) itemView.findViewById(R.id.nav_text);
            expand = (ImageView) itemView.findViewById(R.id.nav_expand);
            linear_main_nav_drawer = (RelativeLayout) itemView.findViewById(R.id.linear_main_nav_drawer);


        }

    }
}
