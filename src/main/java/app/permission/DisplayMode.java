/*
 * Defines display modes, each with a rank, a visible flag and an active flag. MODES lists five of
 * them by rank from 0 to 4.
 */
package app.permission;

public final class DisplayMode {

    public static final DisplayMode HIDDEN = new DisplayMode(0, true, false);
    public static final DisplayMode PINNED = new DisplayMode(2, false, false);
    public static final DisplayMode PUBLIC = new DisplayMode(3, true, false);
    public static final DisplayMode PRIVATE = new DisplayMode(4, true, false);

    public static final DisplayMode[] MODES;

    static {
        // The rank-1 mode has no public constant and is reachable only through MODES. It is the
        // only mode with active set.
        DisplayMode edit = new DisplayMode(1, true, true);
        // Position in this array equals each mode's rank, for example MODES[2] is PINNED.
        MODES = new DisplayMode[] {
                HIDDEN, edit, PINNED, PUBLIC, PRIVATE
        };
    }

    public final int rank;
    public final boolean visible;
    public final boolean active;

    public DisplayMode(int rank, boolean visible, boolean active) {
        this.rank = rank;
        this.visible = visible;
        this.active = active;
    }

}
