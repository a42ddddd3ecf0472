package range;

/**
 * The slot of an app.model.ItemKey: a value that keys compare by.
 */
public final class Depth {
   public final int value;

   public Depth (int value) {
      this.value = value;
   }

   public final boolean equals (Object inquirer) {
      return inquirer instanceof Depth && ((Depth)inquirer).value == this.value;
   }

   public final int hashCode () {
      return this.value;
   }
}
