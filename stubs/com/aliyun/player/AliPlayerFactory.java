/* Stand-in for the Aliyun player's AliPlayerFactory (com.aliyun.player, not served): makes players. */
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new ListPlayer();
    }
}
