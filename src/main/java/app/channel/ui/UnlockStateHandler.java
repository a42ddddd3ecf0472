/*
 * Marks a light script detail bean as unlocked when the callback reports true.
 */
package app.channel.ui;

import kotlin.Unit;
import com.belratro.xcommunity.net.bean.LightScriptDetailBean;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnlockStateHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public final LightScriptDetailBean bean;

        public UnlockStateHandler(LightScriptDetailBean lightScriptDetailBean) {
            super(1);
            bean = lightScriptDetailBean;
        }

         @Override
        public Unit invoke(Boolean bool) {
            // Unboxing makes a null argument throw; false leaves the bean as it was, so this never
            // relocks it.
            boolean z = bool;
            if (z) {
                bean.setUnlocked(true);
            }
            return Unit.INSTANCE;
        }
    }
