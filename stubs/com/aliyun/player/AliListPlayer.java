/* Stand-in for the Aliyun player's AliListPlayer (com.aliyun.player, not served): a player over a list of sources,
 * switched by id. */
package com.aliyun.player;

public interface AliListPlayer extends IPlayer {
    void addUrl(String url, String uid);

    void removeSource(String uid);

    /** Prepares (and, with auto-play, starts) the source of that id; false if there is none. */
    boolean moveTo(String uid);

    void setPreloadCount(int count);
}
