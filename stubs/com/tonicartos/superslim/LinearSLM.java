/* Part of the SuperSLiM stand-in (com.tonicartos.superslim, not served): lays a section out as a list, one item a
 * row. */
package com.tonicartos.superslim;

public final class LinearSLM extends GridSLM {
    public static final int ID = 1;

    public LinearSLM(LayoutManager layoutManager) {
        super(layoutManager);
    }

    /** Always one column, whatever the section's views say. */
    @Override
    public SlimLayoutHelper attachState(LayoutState state) {
        columns = 1;
        return this;
    }
}
