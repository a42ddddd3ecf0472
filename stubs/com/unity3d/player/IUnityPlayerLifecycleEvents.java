/* Stand-in for Unity's IUnityPlayerLifecycleEvents (com.unity3d.player, ships with the Unity editor, not served):
 * what the hosting activity is told when the game unloads or quits. */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
