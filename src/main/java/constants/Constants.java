package constants;

/**
 * 通用常量
 *
 */
public final class Constants {
    /**
     * true 常量
     */
    public static final Boolean TRUE = Boolean.TRUE;
}
