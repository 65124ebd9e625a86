/*
 * Flattens a three-level tree into RecyclerView positions: getItemCount and indexAt walk the
 * sections in the same order, counting one row per level-one section, one per level-two section of
 * an open level-one section, and one per item of an open level-two section. The open state lives
 * in two SparseBooleanArrays that the toggle methods flip and closeAll empties, each followed by
 * notifyDataSetChanged so that the count and positions are recomputed. The view type found by
 * indexAt picks which abstract create method builds the holder, and the same walk yields the
 * ItemIndex passed to the matching bind method.
 */
package com.dralero.menuadaptors;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter over a three-level tree: level-one sections, their level-two sections and
 * the level-two sections' items. A section's children are shown only while it is open. Subclasses
 * give the counts and create and bind each kind of row; each row gets its ItemIndex.
 */
public abstract class SwiftAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View types returned by getItemViewType; any value other than 1 or 2 reaches
     * onCreateLvl2ItemViewHolder.
     */
    private static final int TYPE_LVL1 = 1, TYPE_LVL2 = 2, TYPE_ITEM = 3;

    /** Where a row sits in the tree; -1 where a level does not apply. */
    public static class ItemIndex {
        public int position;
        public int lvl1Section;
        public int lvl2Section = -1;
        public int item = -1;
        /**
         * Package-private; set by index() and read by getItemViewType and onBindViewHolder to
         * choose the row kind.
         */
        int type;
    }

    /**
     * Keyed by level-one section; a missing key reads as false, so every section starts closed.
     */
    private final SparseBooleanArray openLvl1 = new SparseBooleanArray();
    /**
     * Keyed by key(lvl1, lvl2), so each level-two section's state belongs to its own level-one
     * parent.
     */
    private final SparseBooleanArray openLvl2 = new SparseBooleanArray();

    public abstract int getNumberOfLvl1Sections();

    public abstract int getNumberOfLvl2SectionsForSection(int lvl1Section);

    public abstract int getNumberOfLvl2ItemsForSection(int lvl1Section, int lvl2Section);

    public abstract VH onCreateLvl1SectionViewHolder(ViewGroup parent);

    public abstract VH onCreateLvl2SectionViewHolder(ViewGroup parent);

    public abstract VH onCreateLvl2ItemViewHolder(ViewGroup parent);

    public abstract void onBindLvl1Section(VH holder, ItemIndex index);

    public abstract void onBindLvl2Section(VH holder, ItemIndex index);

    public abstract void onBindLvl2Item(VH holder, ItemIndex index);

    /**
     * Packs both indices into one int, e.g. section 2, subsection 5 gives 20005; pairs stay
     * distinct while lvl2Section is below 10000.
     */
    private static int key(int lvl1Section, int lvl2Section) {
        return lvl1Section * 10000 + lvl2Section;
    }

    public boolean isLvl1SectionOpened(int lvl1Section) {
        return openLvl1.get(lvl1Section);
    }

    public boolean isLvl2SectionOpened(int lvl1Section, int lvl2Section) {
        return openLvl2.get(key(lvl1Section, lvl2Section));
    }

    public void openCloseLvl1Section(ItemIndex index) {
        // Only the level-one flag flips; the open states of its level-two sections are kept, so
        // reopening the parent shows them as they were.
        openLvl1.put(index.lvl1Section, !isLvl1SectionOpened(index.lvl1Section));
        notifyDataSetChanged();
    }

    public void openCloseLvl2Section(ItemIndex index) {
        int k = key(index.lvl1Section, index.lvl2Section);
        openLvl2.put(k, !openLvl2.get(k));
        notifyDataSetChanged();
    }

    public void closeAll() {
        // The only place both maps are reset together.
        openLvl1.clear();
        openLvl2.clear();
        notifyDataSetChanged();
    }

    /** Walks the open tree to the row at the given position. */
    private ItemIndex indexAt(int position) {
        // Example: section A open with a0 (open, 3 items) and a1 (closed), then section B gives 0
        // A, 1 a0, 2-4 items of a0, 5 a1, 6 B; position 3 returns TYPE_ITEM with item 3-2=1.
        int row = 0;
        for (int s = 0; s < getNumberOfLvl1Sections(); s++) {
            if (row++ == position)
                return index(position, TYPE_LVL1, s, -1, -1);
            if (!isLvl1SectionOpened(s))
                continue;
            for (int t = 0; t < getNumberOfLvl2SectionsForSection(s); t++) {
                if (row++ == position)
                    return index(position, TYPE_LVL2, s, t, -1);
                if (!isLvl2SectionOpened(s, t))
                    continue;
                int items = getNumberOfLvl2ItemsForSection(s, t);
                // An open subsection's items are matched as one range, and row then skips all of
                // them at once.
                if (position < row + items)
                    return index(position, TYPE_ITEM, s, t, position - row);
                row += items;
            }
        }
        // Reached when position is at or past getItemCount, for example when the counts reported
        // by the subclass change without a notify call.
        throw new IndexOutOfBoundsException("position " + position);
    }

    private static ItemIndex index(int position, int type, int lvl1, int lvl2, int item) {
        ItemIndex index = new ItemIndex();
        index.position = position;
        index.type = type;
        index.lvl1Section = lvl1;
        index.lvl2Section = lvl2;
        index.item = item;
        return index;
    }

    @Override
    public int getItemCount() {
        // Must count exactly as indexAt walks, or positions near the end throw from indexAt.
        int count = 0;
        for (int s = 0; s < getNumberOfLvl1Sections(); s++) {
            count++;
            if (!isLvl1SectionOpened(s))
                continue;
            for (int t = 0; t < getNumberOfLvl2SectionsForSection(s); t++) {
                count++;
                if (isLvl2SectionOpened(s, t))
                    count += getNumberOfLvl2ItemsForSection(s, t);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Walks from the top on every call, so the cost grows with the rows before position;
        // onBindViewHolder repeats the walk.
        return indexAt(position).type;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LVL1)
            return onCreateLvl1SectionViewHolder(parent);
        if (viewType == TYPE_LVL2)
            return onCreateLvl2SectionViewHolder(parent);
        return onCreateLvl2ItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ItemIndex index = indexAt(position);
        if (index.type == TYPE_LVL1)
            onBindLvl1Section(holder, index);
        else if (index.type == TYPE_LVL2)
            onBindLvl2Section(holder, index);
        else
            onBindLvl2Item(holder, index);
    }
}
