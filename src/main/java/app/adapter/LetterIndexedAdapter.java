/*
 * Base for sticky-header lists grouped by each row key's first character: getHeaderId turns a key
 * into a character code, getSections lists distinct codes in row order, and getPositionForLetter
 * finds a letter's first row.
 */
package app.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class LetterIndexedAdapter extends BaseAdapter implements StickyListHeadersAdapter {
   public final ArrayList getSections() {
      ArrayList ret = new ArrayList();
      for (int i = 0; i < this.getCount(); i++) {
         char c = (char)(int)this.getHeaderId(i);
         if (ret.lastIndexOf(String.valueOf(c)) == -1) ret.add(String.valueOf(c));
      }
      return ret;
   }

   public abstract String getKeyAt(int position);

   public final int getPositionForLetter(int letter) {
      int n = 0;
      while (n < this.getCount()) {
         // Anything outside A–Z becomes '#', so key 'apple' matches 'A' (65); no match returns -1.
         char c = Character.toUpperCase((char)(int)this.getHeaderId(n));
         if (c > 90 || c < 65)
            c = '#';
         if (c == letter)
            return n; 
         n++;
      } 
      return -1;
   }

   @Override
   public final long getHeaderId(int position) {
      String str = this.getKeyAt(position);
      // A single-space key is grouped under '#'; keys must be non-empty for substring.
      return (str.equals(" ") ? "#" : str.substring(0, 1)).charAt(0);
   }
}
