/*
 * Event value carrying a refresh flag that is always true, so every instance equals every other,
 * hashes to 1 and prints as PrivateDataRefreshEvent(refresh=true).
 */
package com.belratro.xcommunity.event.bean;

public final class PrivateDataRefreshEvent {
   private final boolean refresh = true;

   public PrivateDataRefreshEvent() {
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PrivateDataRefreshEvent)) {
         return false;
      } else {
         boolean refresh = this.refresh;
         PrivateDataRefreshEvent event = (PrivateDataRefreshEvent)other;
         return refresh == event.refresh;
      }
   }

   public int hashCode() {
      int refresh = this.refresh ? 1 : 0;
      // With refresh fixed at true, this always yields 1.
      return refresh != 0 ? 1 : refresh;
   }

   public String toString() {
      return "PrivateDataRefreshEvent(refresh=" + this.refresh + ')';
   }
}
