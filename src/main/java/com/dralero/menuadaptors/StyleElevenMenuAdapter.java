/*
 * Adapts the same three-level Navigation tree to SwiftAdapter for another menu style, with the
 * list supplied by the caller rather than loaded here. Each bind method gets its bean from the
 * ItemIndex, fills in the icon and title, shows the expand arrow only when the row has children,
 * and installs a click listener. A row with children toggles through openCloseLvl1Section or
 * openCloseLvl2Section. A leaf row passes boxid, pagetype and title to MenuClickHandler without
 * closing any menu. All three levels inflate the same item layout and differ only in padding,
 * typeface and icon source.
 */
package com.dralero.menuadaptors;

import android.content.Context;
import android.graphics.Typeface;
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

/**
 * The type parameter is the inner base holder; the level subclasses below are what the create
 * methods return and what the bind methods check.
 */
public class StyleElevenMenuAdapter extends SwiftAdapter<StyleElevenMenuAdapter.ViewHolder> {

    private Context context;
    private List<Navigation> navigations;
    private SwiftAdapter.ItemIndex categoryIndex, subCategoryIndex;
    String iconMainLink;
    BaseDataSupplier baseDataSupplier;
    private LayoutInflater layoutInflater;
    private MenuClickHandler menuClickHandler;
    private LinearLayoutManager mLinearLayoutManager;
    public ImageView lastExpand;
    public RelativeLayout lastRl;
    private BaseUtility baseUtility;


    /**
     * Sets up only the inflater, click handler and icon base link; navigations and the layout
     * manager are left unset by this constructor.
     */
    public StyleElevenMenuAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The context must be a MainActivity, or this cast throws ClassCastException.
        menuClickHandler = new MenuClickHandler((MainActivity) context);
        baseDataSupplier = new BaseDataSupplier(context);
        iconMainLink = baseDataSupplier.getIconMainLink();
    }

    /**
     * The caller's list reference is stored, so addRemoveLogout changes the same list object the
     * caller passed in.
     */
    public StyleElevenMenuAdapter(Context context, LinearLayoutManager mLinearLayoutManager, List<Navigation> navigations) {

        this.mLinearLayoutManager = mLinearLayoutManager;
        this.navigations = navigations;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        menuClickHandler = new MenuClickHandler((MainActivity) context);
        baseDataSupplier = new BaseDataSupplier(context);
        iconMainLink = baseDataSupplier.getIconMainLink();
        System.out.println("StyleOneMenuAdapter.StyleOneMenuAdapter navigations.size() " + navigations.size());
    }


    /**
     * Appends the item only when isremoveorlogout is false and the last title is not Logout
     * (ignoring case), and drops the last entry only when the flag is true and that entry is
     * titled Logout. The outer size check makes an empty list a no-op, so this method cannot add
     * the first entry.
     */
    public void addRemoveLogout(Navigation navigation, boolean isremoveorlogout) {
        if (navigations.size() > 0) {
            if (!isremoveorlogout && !navigations.get(navigations.size() - 1).pagetitle.equalsIgnoreCase("Logout")) {
                navigations.add(navigation);
                // The new row is the last one in the flattened list, which also counts the rows
                // of expanded sections.
                notifyItemInserted(getItemCount() - 1);
            } else if (navigations.get(navigations.size() - 1).pagetitle.equalsIgnoreCase("Logout") && isremoveorlogout) {
                // The removed row is the last one in the flattened list, so its adapter position
                // is taken from the item count before the removal.
                int removedPosition = getItemCount() - 1;
                navigations.remove(navigations.size() - 1);
                notifyItemRemoved(removedPosition);
            }
        }
    }


    public int getNumberOfLvl1Sections() {
        return navigations.size();
    }


    public ViewHolder onCreateLvl1SectionViewHolder(ViewGroup parent) {
        System.out.println("StyleOneMenuAdapter.onCreateLvl1SectionViewHolder .....");
        return new CategoryViewHolder(layoutInflater.inflate(R.layout.style_eleven_category_menu_item, parent, false));
    }

    /**
     * Binds a top-level row by index.lvl1Section. The title is shown exactly as stored, spaces
     * included, and a single space is shown when it fails isValid.
     */
    public void onBindLvl1Section(final ViewHolder holder, final SwiftAdapter.ItemIndex index) {
        System.out.println("StyleOneMenuAdapter.onBindLvl1Section starting  " + index.position + "<<< " + index.lvl1Section);
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            final Navigation navigation = navigations.get(index.lvl1Section);
            final String finalTitle = navigation.pagetitle;
            String imageicon = navigation.icon;
            if (imageicon.equals(""))
                imageicon = "NA";
            System.out.println("StyleElevenMenuAdapter.onBindLvl1Section final image " + iconMainLink + imageicon);

            if (baseUtility.isValid(imageicon)) {


                Picasso.with(context).load(iconMainLink + imageicon).into(categoryViewHolder.title_icon);
            } else
                categoryViewHolder.title_icon.setImageResource(navigation.hardcodeicon);
            // This check runs after the icon choice, so for a logout pagetype the logout drawable
            // is set last, after either the downloaded or the hardcoded icon.
            if (navigation.pagetype.equalsIgnoreCase("logout"))
                categoryViewHolder.title_icon.setImageResource(R.drawable.logout);

            System.out.println("StyleOneMenuAdapter.onBindLvl1Section imageicon >>" + imageicon);


            // Sections are drawn in bold; the two lower levels call setTypeface(null) to use the
            // default face.
            categoryViewHolder.title.setTypeface(null, Typeface.BOLD);

            if (baseUtility.isValid(finalTitle))
                categoryViewHolder.title.setText(finalTitle);
            else
                categoryViewHolder.title.setText(" ");

            System.out.println("StyleOneMenuAdapter.onBindLvl1Section" + finalTitle);

            System.out.println("StyleOneMenuAdapter.onBindLvl1Section page title=" + finalTitle);
            if (navigation.navigationChild.size() > 0) {
                categoryViewHolder.expand.setVisibility(View.VISIBLE);
                categoryViewHolder.setOpen(index);
            } else
                categoryViewHolder.expand.setVisibility(View.GONE);

            // A row with children toggles its section; a leaf dispatches the stored title
            // unchanged, and no menu is closed here.
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (navigation.navigationChild.size() > 0)
                    {
                        System.out.println("StyleElevenMenuAdapter.onClick 111 ");
                        openCloseLvl1Section(index);
                    } else {

                        menuClickHandler.clickMenuItem(navigation.boxid, navigation.pagetype, finalTitle);
                    }
                }
            });
        }
    }

    public int getNumberOfLvl2SectionsForSection(int sectionIndex) {
        System.out.println("StyleElevenMenuAdapter.getNumberOfLvl2SectionsForSection " + sectionIndex + "<< " + navigations.get(sectionIndex).navigationChild.size());
        return navigations.get(sectionIndex).navigationChild.size();
    }

    /**
     * All three create methods inflate the same layout, so only the holder subclass marks which
     * level a row belongs to.
     */
    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        return new SubCategoryViewHolder(layoutInflater.inflate(R.layout.style_eleven_category_menu_item, parent, false));
    }

    /**
     * Binds a subcategory, child index.lvl2Section of section index.lvl1Section, and indents it 50
     * px on the left with 10 px on the other sides.
     */
    public void onBindLvl2Section(ViewHolder holder, final SwiftAdapter.ItemIndex index) {
        System.out.println("StyleElevenMenuAdapter.onBindLvl2Section starting " + index.position + "<<< " + index.lvl2Section + "<<lv1 " + index.lvl1Section);
        if (holder instanceof SubCategoryViewHolder) {
            final SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
            final NavigationChild navigationChild = navigations.get(index.lvl1Section).navigationChild.get(index.lvl2Section);
            subCategoryViewHolder.linear_main_nav_drawer.setPadding(50, 10, 10, 10);

            // Subcategories use their own icon name; when it fails isValid they fall back to their
            // child_icon resource rather than to the section's icon.
            String imageicon = navigationChild.icon;
            if (imageicon.equals(""))
                imageicon = "NA";
            subCategoryViewHolder.title_icon.setVisibility(View.VISIBLE);

            if (baseUtility.isValid(imageicon))
                Picasso.with(context).load(iconMainLink + imageicon).into(subCategoryViewHolder.title_icon);
            else
                subCategoryViewHolder.title_icon.setImageResource(navigationChild.child_icon);
            final String pagetitle = navigationChild.pagetitle;
            subCategoryViewHolder.title.setTypeface(null);
            if (baseUtility.isValid(pagetitle))
                subCategoryViewHolder.title.setText(pagetitle);
            else
                subCategoryViewHolder.title.setText(" ");
            if (navigationChild.navigationSubChild.size() > 0) {
                subCategoryViewHolder.expand.setVisibility(View.VISIBLE);
                subCategoryViewHolder.setOpen(index);
            } else
                subCategoryViewHolder.expand.setVisibility(View.GONE);

            // A tap on a subcategory with sub-items toggles only that subcategory; this handler
            // closes no other open subcategory and keeps no record of the last one.
            subCategoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigationChild.navigationSubChild.size() > 0) {

                        openCloseLvl2Section(index);
                    } else {
                        menuClickHandler.clickMenuItem(navigationChild.boxid, navigationChild.pagetype, pagetitle);

                    }
                }
            });
        }
    }

    /**
     * Sub-item count for one subcategory, looked up by section index and then by child index.
     */
    public int getNumberOfLvl2ItemsForSection(int sectionIndex, int childIndex) {
        return navigations.get(sectionIndex).navigationChild.get(childIndex).navigationSubChild.size();
    }


    public ViewHolder onCreateLvl2ItemViewHolder(ViewGroup parent) {
        return new SubCategoryItemViewHolder(layoutInflater.inflate(R.layout.style_eleven_category_menu_item, parent, false));
    }


    /**
     * Binds a leaf sub-item, indented 100 px with no arrow. It uses its own icon name and falls
     * back to the section's hardcodeicon when the name fails isValid.
     */
    public void onBindLvl2Item(final ViewHolder holder, final SwiftAdapter.ItemIndex index) {
        if (holder instanceof SubCategoryItemViewHolder) {
            SubCategoryItemViewHolder subCategoryItemViewHolder = (SubCategoryItemViewHolder) holder;
            Navigation navigation = navigations.get(index.lvl1Section);
            final NavigationSubChild navigationSubChild = navigation.navigationChild.get(index.lvl2Section).navigationSubChild.get(index.item);
            subCategoryItemViewHolder.linear_main_nav_drawer.setPadding(100, 10, 10, 10);
            subCategoryItemViewHolder.expand.setVisibility(View.GONE);
            String imageicon = navigationSubChild.icon;
            if (imageicon.equals(" "))
                imageicon = "NA";
            subCategoryItemViewHolder.title_icon.setVisibility(View.VISIBLE);

            if (baseUtility.isValid(imageicon)) {
                Picasso.with(context).load(iconMainLink + imageicon).into(subCategoryItemViewHolder.title_icon);
            } else {
                subCategoryItemViewHolder.title_icon.setImageResource(navigation.hardcodeicon);
            }
            final String pagetitle = navigationSubChild.pagetitle;
            subCategoryItemViewHolder.title.setTypeface(null);

            // As at the other levels, a title that fails isValid is shown as a single space.
            if (baseUtility.isValid(pagetitle))
                subCategoryItemViewHolder.title.setText(pagetitle);
            else
                subCategoryItemViewHolder.title.setText(" ");

            // Every tap dispatches, because sub-items have no lower level to open.
            subCategoryItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClickHandler.clickMenuItem(navigationSubChild.boxid, navigationSubChild.pagetype, pagetitle);

                }
            });

        }
    }


    /**
     * Adds nothing to the base holder; the subclass exists so the sub-item bind can recognise its
     * rows with instanceof.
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
         * Rotates the arrow to 180 degrees when SwiftAdapter reports this subcategory open and to
         * 0 otherwise, so a recycled holder always shows the current state.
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
         * Applies the same rotation rule to sections and returns whether the section is open;
         * onBindLvl1Section does not use the result.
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
     * Looks up the shared ids in the one item layout that all levels inflate; any id missing from
     * that layout leaves its field null.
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
