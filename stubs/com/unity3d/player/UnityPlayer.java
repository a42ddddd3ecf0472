/* Stand-in for Unity's UnityPlayer (com.unity3d.player, ships with the Unity editor, not served): the view that
 * hosts the Unity runtime. No Unity runtime or game exists here: the view shows the messages the app sends to the
 * game and the lifecycle state the activity gives it. */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    /** The player on screen; messages go to it. */
    private static UnityPlayer sCurrent;

    private final TextView mText;
    private String mState = "created";
    private String mLastMessage = "";

    /** events would hear of the game unloading or quitting, which a stand-in without a game never does. */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        setBackgroundColor(Color.BLACK);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sCurrent = this;
        show();
    }

    /** Calls methodName(message) on the game's gameObject: here, shown on the current player and logged. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d(TAG, gameObject + "." + methodName + "(" + message + ")");
        UnityPlayer player = sCurrent;
        if (player != null) {
            player.post(() -> {
                player.mLastMessage = gameObject + "." + methodName + "\n" + message;
                player.show();
            });
        }
    }

    private void show() {
        mText.setText(mLastMessage.isEmpty() ? "Unity player: " + mState : mLastMessage + "\n\n[" + mState + "]");
    }

    private void state(String state) {
        mState = state;
        Log.d(TAG, state);
        show();
    }

    public void onStart() {
        state("started");
    }

    public void onResume() {
        state("running");
    }

    public void onPause() {
        state("paused");
    }

    public void onStop() {
        state("stopped");
    }

    /** Ends the player: messages sent afterwards reach no view. */
    public void destroy() {
        if (sCurrent == this) {
            sCurrent = null;
        }
        state("destroyed");
    }

    public void windowFocusChanged(boolean hasFocus) {
        state(hasFocus ? "running" : "unfocused");
    }

    public void lowMemory() {
        Log.d(TAG, "lowMemory: no game assets to release");
    }

    public void configurationChanged(Configuration newConfig) {
        requestLayout();
    }

    /** The game reads the launch intent's data; here it is logged. */
    public void newIntent(Intent intent) {
        Log.d(TAG, "newIntent " + intent);
    }

    /** Input for the game; no game consumes it. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
