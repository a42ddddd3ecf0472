package kotlin.internal.jdk7;

import kotlin.jvm.internal.Intrinsics;
import kotlin.internal.PlatformImplementations;

/* 把后一个异常作为被抑制异常附加到前一个异常上 */
public class JDK7PlatformImplementations extends PlatformImplementations {

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer sdkInt = ReflectSdkVersion.sdkVersion;
        // 版本未知或不低于 19 时直接使用 addSuppressed
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception);
        } else {
            // Known levels below 19 use the parent's handling, because Throwable.addSuppressed
            // exists on Android only from level 19.
            super.addSuppressed(cause, exception);
        }
    }

    public static final class ReflectSdkVersion {
        public static final Integer sdkVersion;

        static {
            Integer sdkInt = null;
            try {
                // Read by reflection so this class also loads where android.os.Build is absent.
                // Any failure leaves the level unknown.
                Object fieldValue = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (fieldValue instanceof Integer)
                    sdkInt = (Integer) fieldValue;
            } catch (Throwable throwable) {
                sdkInt = null;
            }
            // Zero or negative values count as unknown, like a failed lookup, and so take the
            // addSuppressed path.
            if (sdkInt != null && sdkInt > 0) {
                sdkVersion = sdkInt;
            } else {
                sdkVersion = null;
            }
        }
    }
}
