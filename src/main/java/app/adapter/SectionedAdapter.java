/*
 * Flattens a list of sections into the single position range a ListView expects, resolving each
 * flat position to a section and an offset by walking cumulative section sizes. Section count,
 * per-section item counts, the total count and each resolved position are cached lazily.
 * clearCaches resets them at construction and before every notifyDataSetChanged or
 * notifyDataSetInvalidated, so subclasses must call one of those after their data changes or stale
 * positions are served.
 */
package app.adapter;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Maps flat positions onto sections. getItem, getView, getItemViewType and isEnabled pass
 * getSectionIndex and getPositionInSection to the section methods; getView passes on its convertView
 * and parent too.
 */
public abstract class SectionedAdapter extends BaseAdapter {

   /**
    * Flat position to offset within its section, filled by getPositionInSection.
    */
   public SparseArray<Integer> offsetCache;
   /**
    * Flat position to section index, filled by getSectionIndex.
    */
   public SparseArray<Integer> sectionCache;
   public SparseArray<Integer> childCountCache;
   /**
    * -1 means not yet computed; the first walk fills it from getSectionCount.
    */
   public int sectionCount;
   public int itemCount;

   public abstract int getSectionCount();

   public abstract int getSectionItemCount(int section);

   public abstract Object getSectionItem(int section, int position);

   public abstract int getSectionViewType(int section, int position);

   public abstract View getSectionView(int section, int position, View convertView, ViewGroup parent);

   public abstract boolean isSectionItemEnabled(int section, int position);

   public abstract View getHeaderView();

   /**
    * Walks sections keeping k as the first flat position of section i; with section sizes 3 and 2,
    * position 4 falls in [3, 5) and yields offset 1. Positions past the end return -1 and are not
    * cached.
    */
   public final int getPositionInSection(int position) {
      int i=0, k=0;
      Integer cached = (Integer)this.offsetCache.get(position);
      if (cached != null) return cached;
      while (i < ((sectionCount>-1)? this.sectionCount : (this.sectionCount = this.getSectionCount()))) {
            int j = k + this.getItemCountAt(i);
            if (position >= k && position < j) {
               this.offsetCache.put(position, position-k);
               return position-k;
            }
            i++; k=j;
         } 
      return -1;
   }

   /**
    * Same walk as getPositionInSection but returns the section index, so position 4 with sizes 3
    * and 2 gives section 1.
    */
   public final int getSectionIndex(int position) {
      int i=0, k=0;
      Integer cached = (Integer)this.sectionCache.get(position);
      if (cached != null) return cached;
      while (i < ((sectionCount>-1)? this.sectionCount : (this.sectionCount = this.getSectionCount()))) {
         int j = k + this.getItemCountAt(i);
         if (position >= k && position < j) {
            this.sectionCache.put(position, i);
            return i;
         }
         i++; k=j;
      }
      return -1;
   }

   public SectionedAdapter() {
      this.clearCaches();
   }

   public final void unregisterObserverSafely(DataSetObserver dataSetObserver) {
      if (dataSetObserver != null) 
      super.unregisterDataSetObserver(dataSetObserver); 
   }
   
   public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
      // Routes through the null check so a null observer is ignored instead of reaching the base
      // class.
      this.unregisterObserverSafely(dataSetObserver);
   }

   public final Object getItem(int position) {
      return this.getSectionItem(this.getSectionIndex(position), this.getPositionInSection(position));
   }
   
   public final long getItemId(int position) {
      // Ids are flat positions, so a row's id changes whenever rows before it are added or
      // removed.
      return position;
   }
   
   public final int getCount() {
      // A negative count means stale; the total is rebuilt by summing getItemCountAt over every
      // section, so sizes 3 and 2 give 5.
      if (this.itemCount >= 0) return this.itemCount;
      this.itemCount = 0;
      for (int i = 0; i < ((sectionCount>-1)? this.sectionCount : (this.sectionCount = this.getSectionCount())); this.itemCount += this.getItemCountAt(i), i++);
      return this.itemCount;
   }
   
   public final View getView(int position, View convertView, ViewGroup parent) {
      return this.getSectionView(this.getSectionIndex(position), this.getPositionInSection(position), convertView, parent);
   }
   
   public final int getItemViewType(int position) {
      return this.getSectionViewType(this.getSectionIndex(position), this.getPositionInSection(position));
   }
    
   public final boolean areAllItemsEnabled() {
      // Returning false makes the list consult isEnabled for each position, letting sections
      // disable individual rows.
      return false;
   }
   
   public final boolean isEnabled(int position) {
      return this.isSectionItemEnabled(this.getSectionIndex(position), this.getPositionInSection(position));
   }
   
   public final void notifyDataSetInvalidated() {
      // Caches are dropped before observers are told, so the list's re-query sees fresh counts.
      this.clearCaches();
      super.notifyDataSetInvalidated();
   }
   
   public final void notifyDataSetChanged() {
      this.clearCaches();
      super.notifyDataSetChanged();
   }
   
   // Item count of a section, cached per section index.
   public final int getItemCountAt(int section) {
      // Each section's count is asked of the subclass once until the next clearCaches.
      Integer cached = (Integer)this.childCountCache.get(section);
      if (cached != null) return cached;
      int count = this.getSectionItemCount(section);
      this.childCountCache.put(section, count);
      return count;
   }

   public final void clearCaches() {
      this.sectionCache = new SparseArray<Integer>();
      this.offsetCache = new SparseArray<Integer>();
      this.childCountCache = new SparseArray<Integer>();
      // Both counters return to -1, the marker that getCount and the section walks use to
      // recompute.
      itemCount=sectionCount = -1;
   }
}
