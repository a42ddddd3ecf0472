/*
 * Current background image size and URL plus background music URL, with sizes starting at 0 and
 * URLs empty.
 */
package com.ixvozo.server.sdk.model;

public class GameGlobalInfo {
    public long curBackgroundImageHeight = 0;
    public long curBackgroundImageWith = 0;
    public String curBackgroundMusicUrl = "";
    public String curBackgroundImageUrl = "";
}
