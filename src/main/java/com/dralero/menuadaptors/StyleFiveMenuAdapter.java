/*
 * Adapts a three-level navigation tree of sections, subsections and leaf items to a RecyclerView
 * through the SwiftAdapter base class. The base class calls this class's count, create and bind
 * hooks for each level, and the bind hooks use its open-state queries and toggles. Each bind cuts
 * the title at a triple space for display, loads an icon by appending the icon name to a base
 * link, and rotates an expand arrow to 180 when the row's section is open. Clicking a row that has
 * children toggles its section, and clicking a leaf row passes its box id, page type and full
 * title to MenuClickHandler. The navigation list is shared with the caller, and addRemoveLogout
 * changes it in place.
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

/**
 * The three view holder subclasses share the view lookups of the inner ViewHolder class. The
 * instanceof checks in each bind method tie each level to its own layout.
 */
public class StyleFiveMenuAdapter extends SwiftAdapter<StyleFiveMenuAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Navigation> navigations;

    private ItemIndex categoryIndex;
    /**
     * Holds the index of the last subsection toggled by a click. It is null until the first such
     * click, and a later click on another subsection reads it to close the old one first.
     */
    private ItemIndex subCategoryIndex;
    private MenuClickHandler menuClickHandler;
    /**
     * Used only to find the open subsection's row view so its arrow can be reset. With the
     * one-argument constructor it stays null, and the click handler checks for that.
     */
    private LinearLayoutManager mLinearLayoutManager;
    BaseDataSupplier baseDataSupplier;
    /**
     * Icon URLs are built by plain concatenation of this prefix and the icon name, with no
     * separator added.
     */
    String iconMainLink;

    /**
     * The context is cast to MainActivity, so any other Context throws ClassCastException. This
     * constructor leaves navigations and the layout manager unset, and only the three-argument
     * constructor fills them.
     */
    public StyleFiveMenuAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        menuClickHandler=new MenuClickHandler((MainActivity)context);
        baseDataSupplier=new BaseDataSupplier(context);
        iconMainLink=baseDataSupplier.getIconMainLink();


    }

    /**
     * The list is stored without copying, so addRemoveLogout changes the caller's list too. It
     * must not be null, because its size is printed right away.
     */
    public StyleFiveMenuAdapter(Context context,LinearLayoutManager linearLayoutManager,List<Navigation> navigations){
        this(context);

        mLinearLayoutManager=linearLayoutManager;
        this.navigations = navigations;
        System.out.println("StyleOneMenuAdapter.StyleOneMenuAdapter navigations.size() "+navigations.size());
    }

    /**
     * Does nothing on an empty list. The entry is added only when the last title is not "Logout",
     * ignoring case, and the last entry is removed only when its title is, so repeated calls never
     * duplicate it. Example: with [Home, Logout], remove=false leaves the list unchanged, and
     * remove=true drops Logout.
     */
    public void addRemoveLogout(Navigation navigation,boolean remove)
    {
        if(navigations.size()>0) {
            if (!remove && !navigations.get(navigations.size() - 1).pagetitle.equalsIgnoreCase("Logout")) {

                navigations.add(navigation);

                // The new row is the last one in the flattened list, which also counts the rows
                // of expanded sections.
                notifyItemInserted(getItemCount() - 1);

            } else if (navigations.get(navigations.size() - 1).pagetitle.equalsIgnoreCase("Logout") && remove) {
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

    /**
     * Every top-level row uses the same layout, and bind decides whether its arrow shows.
     */
    public ViewHolder onCreateLvl1SectionViewHolder(ViewGroup parent) {
        System.out.println("StyleOneMenuAdapter.onCreateLvl1SectionViewHolder .....");
        return new CategoryViewHolder(layoutInflater.inflate(R.layout.style_five_category_menu_item, parent, false));
    }

    /**
     * Example: "Profile   Edit" shows "Profile", while finalTitle becomes "ProfileEdit". The
     * replace call removes every triple space, not only the first one.
     */
    public void onBindLvl1Section(ViewHolder holder, final ItemIndex index) {
        System.out.println("StyleOneMenuAdapter.onBindLvl1Section");

        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;


            final Navigation navigation = navigations.get(index.lvl1Section);
            String str=navigation.pagetitle;
            String newstr;
            final String finalTitle;
            // The text before a triple space is shown; the whole title without it is passed on click
            if(str.contains("   ")) {
                newstr=str.substring(0,str.indexOf("   "));
                finalTitle=str.replace("   ", "");

            }
            else{
                newstr=str;
                finalTitle=str;
            }

            System.out.println("StyleOneMenuAdapter.onBindLvl1Section newstr "+newstr+"<<< "+finalTitle);
            String imageicon=navigation.icon;
            // An empty icon name becomes "NA" before the BaseUtility check, and Picasso is called
            // only when that check passes.
            if(imageicon.equals("")){
                imageicon="NA";
            }

            BaseUtility baseUtility=new BaseUtility();
            if(baseUtility.isValid(imageicon)) {
                Picasso.with(context).load(iconMainLink+imageicon).into(categoryViewHolder.title_icon);
            }

            // A logout page type sets a local drawable after the remote load has been requested.
            if(navigation.pagetype.equalsIgnoreCase("logout")){
                categoryViewHolder.title_icon.setImageResource(R.drawable.logout);
            }
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section imageicon >>"+imageicon);
            categoryViewHolder.title.setText(newstr);
            System.out.println("StyleOneMenuAdapter.onBindLvl1Section"+newstr);

            System.out.println("StyleOneMenuAdapter.onBindLvl1Section page title="+finalTitle);

            // Holders are recycled, so setOpen resets the arrow rotation from the current open
            // state on every bind.
            if (navigation.navigationChild.size() > 0) {
                categoryViewHolder.expand.setVisibility(View.VISIBLE);

                categoryViewHolder.setOpen(index);
            } else {
                categoryViewHolder.expand.setVisibility(View.GONE);

            }

            // The listener is replaced on each bind and captures this bind's navigation and index.
            // Top-level sections toggle on their own, without closing one another.
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (navigation.navigationChild.size() > 0) {

                        openCloseLvl1Section(index);
                    }
                    else{

                        menuClickHandler.clickMenuItem(navigation.boxid,navigation.pagetype,finalTitle);

                    }

                }
            });

        }

    }
    /**
     * An out-of-range lvl1Section throws from List.get.
     */
    public int getNumberOfLvl2SectionsForSection(int lvl1Section) {
        return navigations.get(lvl1Section).navigationChild.size();
    }

    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        return new SubCategoryViewHolder(layoutInflater.inflate(R.layout.style_five_subcategory_menu_item, parent, false));
    }

    /**
     * Level-two rows are indented 50 pixels on the left, and top-level rows get no padding here.
     */
    public void onBindLvl2Section(ViewHolder holder, final ItemIndex index) {
        if (holder instanceof SubCategoryViewHolder) {
            final SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;

            final NavigationChild navigationChild = navigations.get(index.lvl1Section).navigationChild.get(index.lvl2Section);

            subCategoryViewHolder.linear_main_nav_drawer.setPadding(50, 0, 10, 0);

            String imageicon=navigationChild.icon;
            if(imageicon.equals("")){
                imageicon="NA";
            }

            BaseUtility baseUtility=new BaseUtility();
            if(baseUtility.isValid(imageicon)) {
                Picasso.with(context).load(iconMainLink+imageicon).into(subCategoryViewHolder.title_icon);
            }

            String str1=navigationChild.pagetitle;
            String str2;
            final String finalTitle;


            if(str1.contains("   ")) {
                str2=str1.substring(0,str1.indexOf("   "));
                finalTitle=str1.replace("   ", "");

            }
            else{
                str2=str1;
                finalTitle=str1;
            }

            System.out.println("StyleOneMenuAdapter.onBindLvl2Section str "+str2+"<<"+finalTitle);

            // This capitalises the first letter of the shown title. An empty title, or one that
            // starts with the triple space, is left as is.
            String str=str2.isEmpty() ? str2 : str2.substring(0, 1).toUpperCase() + str2.substring(1);

            subCategoryViewHolder.title.setText(str);


            if (navigationChild.navigationSubChild.size() > 0) {
                subCategoryViewHolder.expand.setVisibility(View.VISIBLE);
                subCategoryViewHolder.setOpen(index);

            } else {
                subCategoryViewHolder.expand.setVisibility(View.GONE);
            }

            subCategoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (navigationChild.navigationSubChild.size() > 0) {

                        // Close the previously opened subcategory before toggling this one
                        if (subCategoryIndex != null && isLvl2SectionOpened(subCategoryIndex.lvl1Section, subCategoryIndex.lvl2Section)) {
                            if(mLinearLayoutManager != null) {
                                // findViewByPosition returns null for a row that is off screen.
                                // The arrow reset is then skipped, and the row's next bind sets
                                // the arrow through setOpen.
                                View openedView = mLinearLayoutManager.findViewByPosition(subCategoryIndex.position);
                                if (openedView != null) {
                                    openedView.findViewById(R.id.nav_expand).setRotation(0);
                                }
                            }

                            // This compares section positions. If the same section is clicked
                            // again, the old section is not closed here, and the toggle below
                            // closes it instead.
                            if(subCategoryIndex.lvl1Section != index.lvl1Section || subCategoryIndex.lvl2Section != index.lvl2Section){
                                openCloseLvl2Section(subCategoryIndex);
                            }

                        }
                        // This toggles the clicked section. A different section was closed above,
                        // so this call only opens or closes the clicked one.
                        openCloseLvl2Section(index);

                        // This runs after the toggle, so the arrow matches the new state: 180 if
                        // the section is now open, 0 if it closed.
                        subCategoryViewHolder.setOpen(index);
                        // This is stored even when the click closed the section. The next click
                        // then finds it closed and skips the close step.
                        subCategoryIndex = index;
                    }

                    else{
                        menuClickHandler.clickMenuItem(navigationChild.boxid,navigationChild.pagetype,finalTitle);
                    }

                }
            });

        }

    }

    /**
     * This is the number of leaf items under one subsection, and it is zero when the subsection
     * has no children.
     */
    public int getNumberOfLvl2ItemsForSection(int lvl1Section, int lvl2Section) {
        return navigations.get(lvl1Section).navigationChild.get(lvl2Section).navigationSubChild.size();
    }

    public ViewHolder onCreateLvl2ItemViewHolder(ViewGroup parent) {
        return new SubCategoryItemViewHolder(layoutInflater.inflate(R.layout.style_five_child_menu_item, parent, false));
    }

    /**
     * Leaf rows are indented 70 pixels, deeper than the 50 for subsections. Their arrow is always
     * hidden because they have no children.
     */
    public void onBindLvl2Item(ViewHolder holder, final ItemIndex index) {
        if (holder instanceof SubCategoryItemViewHolder) {
            SubCategoryItemViewHolder subCategoryItemViewHolder = (SubCategoryItemViewHolder) holder;

            final NavigationSubChild navigationSubChild = navigations.get(index.lvl1Section).navigationChild.get(index.lvl2Section)
                    .navigationSubChild.get(index.item);

            subCategoryItemViewHolder.linear_main_nav_drawer.setPadding(70, 0, 10, 0);

            subCategoryItemViewHolder.expand.setVisibility(ImageView.GONE);

            String imageicon=navigationSubChild.icon;
            if(imageicon.equals("")){
                imageicon="NA";
            }

            BaseUtility baseUtility=new BaseUtility();
            if(baseUtility.isValid(imageicon)) {

                Picasso.with(context).load(iconMainLink+imageicon).into(subCategoryItemViewHolder.title_icon);
            }

            String str1=navigationSubChild.pagetitle;
            String str2;
            final String finalTitle;


            if(str1.contains("   ")) {
                str2=str1.substring(0,str1.indexOf("   "));
                finalTitle=str1.replace("   ", "");

            }
            else{
                str2=str1;
                finalTitle=str1;
            }
            // Unlike level-two titles, leaf titles are shown without first-letter capitalisation.
            subCategoryItemViewHolder.title.setText(str2);
            System.out.println("StyleOneMenuAdapter.onBindLvl2Item str "+str2 +"<<"+finalTitle);

            subCategoryItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every leaf click goes to the handler with the full title, including any text
                    // after the triple space.
                    menuClickHandler.clickMenuItem(navigationSubChild.boxid,navigationSubChild.pagetype,finalTitle);
                }
            });
        }

    }

    public class CategoryViewHolder extends ViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The arrow is set to 180 for an open section and 0 for a closed one. The returned flag
         * gives the same open state to the caller.
         */
        public boolean setOpen(ItemIndex index) {
            if (isLvl1SectionOpened(index.lvl1Section)) {
                expand.setRotation(180);
                return true;
            } else {
                expand.setRotation(0);
                return false;
            }
        }
    }

    public class SubCategoryViewHolder extends ViewHolder {


        public SubCategoryViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Open state is read by both the top-level and the level-two position, so the same
         * lvl2Section under another parent counts separately.
         */
        public void setOpen(ItemIndex index) {
            if (isLvl2SectionOpened(index.lvl1Section, index.lvl2Section)) {
                expand.setRotation(180);
            } else {
                expand.setRotation(0);
            }
        }
    }

    public class SubCategoryItemViewHolder extends ViewHolder {
        public SubCategoryItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * The constructor looks up its views by id, so each of the three row layouts should contain
     * these ids. A missing id leaves its field null, and the bind methods then fail when they use
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView title_icon;
        public TextView title;
        public ImageView expand;
        public RelativeLayout linear_main_nav_drawer;
        public View lineView;

        public ViewHolder(View itemView) {
            super(itemView);

            title_icon = (ImageView) itemView.findViewById(R.id.nav_icon);
            title = (TextView) itemView.findViewById(R.id.nav_text);
            expand = (ImageView) itemView.findViewById(R.id.nav_expand);
            linear_main_nav_drawer = (RelativeLayout) itemView.findViewById(R.id.linear_main_nav_drawer);


        }
    }
}
