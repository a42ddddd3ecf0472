/*
 * Wraps a copied item list with an int tag.
 */
package app.model;

import java.util.ArrayList;

public final class ItemList {
   public final ArrayList items;
   public final int tag;
   
   public ItemList (int tag, ArrayList list) {
      // Copies the list so later changes to the caller's list do not alter this one.
      this.items = new ArrayList(list);
      this.tag = tag;
   }

   public final boolean equals (Object o) {
      if (!(o instanceof ItemList)) return false;
      ItemList p = (ItemList)o;
      // Only the items decide equality and hash, so lists with different tags compare equal.
      return this.items.equals(p.items);
   }

   public final int hashCode () {
      return this.items.hashCode();
   }

   public final String toString () {
      return "{ "+ this.items +" }";
   }
}
