/*
 * Models permission levels as a number plus an exclusive flag, compared through includes. LEVELS
 * holds twelve entries ordered by level from 0 to 10. The entries at levels 1, 3, 5 and 7,
 * EXCLUSIVE_OWNER at 9 and one of the two entries at level 10 are exclusive.
 */
package app.permission;

public final class PermissionLevel {

    public static final PermissionLevel NONE = new PermissionLevel(0, false);
    public static final PermissionLevel READ = new PermissionLevel(2, false);
    public static final PermissionLevel WRITE = new PermissionLevel(4, false);
    public static final PermissionLevel EDIT = new PermissionLevel(6, false);
    public static final PermissionLevel EXCLUSIVE_OWNER = new PermissionLevel(9, true);

    public static final PermissionLevel[] LEVELS;

    static {
        // These levels exist only inside LEVELS and have no public constant.
        PermissionLevel exclusiveRead = new PermissionLevel(1, true);
        PermissionLevel exclusiveWrite = new PermissionLevel(3, true);
        PermissionLevel exclusiveEdit = new PermissionLevel(5, true);
        PermissionLevel exclusiveAdmin = new PermissionLevel(7, true);
        PermissionLevel admin = new PermissionLevel(8, false);
        LEVELS = new PermissionLevel[] {
                NONE, exclusiveRead, READ, exclusiveWrite, WRITE, exclusiveEdit, EDIT,
                exclusiveAdmin, admin, EXCLUSIVE_OWNER, new PermissionLevel(10, false),
                new PermissionLevel(10, true)
        };
    }

    public final int level;
    public final boolean exclusive;

    public PermissionLevel(int level, boolean exclusive) {
        this.level = level;
        this.exclusive = exclusive;
    }

    // A lower level always passes; an equal level passes unless exclusive (EXCLUSIVE_OWNER always passes)
    public final boolean includes(PermissionLevel other) {
        // For example, READ.includes(EDIT) is true because 2 < 6, and EDIT.includes(READ) is
        // false. READ.includes(READ) is true because READ is not exclusive. The exclusive level-10
        // entry compared with either level-10 entry gives false, because it is not
        // EXCLUSIVE_OWNER. A null argument throws NullPointerException.
        return level < other.level || (level == other.level && (exclusive && this == EXCLUSIVE_OWNER || !exclusive));
    }

}
