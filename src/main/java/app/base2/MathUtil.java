/*
 * Static numeric helper that rounds on the magnitude, so negative halves move away from zero.
 */
package app.base2;

import java.util.LinkedHashMap;

public final class MathUtil {

    public static final int defaultValue = 0;

    static {
        new LinkedHashMap<>(0, 0.75F, true);
    }

    /**
     * 四舍五入，负数按绝对值舍入后取负
     * 不做溢出判断，使用时注意！
     */
    public static int roundHalfUp(double value) {
        // Example: 2.5 gives (int)3.0 = 3; -2.5 gives -(int)3.0 = -3; 2.4 gives 2.
        return value >= 0 ? (int) (value * 1F + 0.5D) : -(int) (-value * 1F + 0.5D);
    }
}
