package com.yy.comm.base.nav;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Makes the NavActController of an activity (the activity's own fragment manager is taken on
 * first use); the caller then binds it to the activity's lifecycle.
 */
public final class NavControllers {

    private NavControllers() {
    }

    public static NavActController create(AppCompatActivity activity) {
        return new NavActController(activity);
    }
}
