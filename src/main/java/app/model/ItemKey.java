/*
 * Value key of two spans and a depth, compared field by field so equal triples match in hash maps.
 */
package app.model;

import java.util.Objects;

import range.Depth;
import range.Span;

public final class ItemKey {
   public final Span from;
   public final Span to;
   public final Depth slot;
   
   public String toString () {
      // A null slot prints as null; otherwise its value field is shown.
      return "[ "+ from +" , "+ to +" : "+ (
       slot == null ? "null" : slot.value) +" ]";
   }
   
   public ItemKey (Span key, Span value, Depth slot) {
      this.from = key;
      this.to = value;
      this.slot = slot;
   }

   public final boolean equals (Object inquirer) {
      if (!(inquirer instanceof ItemKey)) return false;
      ItemKey obj = (ItemKey)inquirer;
      // Objects.equals lets any field be null on either side.
      return Objects.equals(this.from, obj.from) && Objects.equals(this.to, obj.to) &&
         Objects.equals(this.slot, obj.slot);
   }

   public final int hashCode () {
      // XOR of field hashes stays consistent with equals; null fields contribute 0.
      return Objects.hashCode(this.from) ^ Objects.hashCode(this.to) ^
         Objects.hashCode(this.slot);
   }
}
