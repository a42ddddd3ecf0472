/*
 * Holds page state on a TCell: a zeroed two-slot position and four-slot bounds, an item list, a
 * config, and initialIndex fixed at -2.
 */
package app.indicator;

import java.util.ArrayList;
import view.TCell;

public final class PageState extends TCell {

    public final int[] position = new int[]{ 0, 0 };
    public final int[] bounds   = new int[]{ 0, 0, 0, 0 };

    public final ArrayList items = new ArrayList<>();
    public com.tmall.ultraviewpager.b_2 config;
    public final int initialIndex = -2;

}
