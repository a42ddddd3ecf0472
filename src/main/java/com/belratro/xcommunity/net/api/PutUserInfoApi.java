/*
 * Sends a profile update to "user/v1/info". setUserInfo copies the nickname, introduction, avatar
 * url, and background image url and size into the renamed fields.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class PutUserInfoApi extends BaseApi {
    @HttpRename("nickname")
    private String mNickname = "";
    @HttpRename("avatar_url")
    private String mAvatarUrl = "";
    @HttpRename("bgi_url")
    private String mBgiUrl = "";

    @HttpRename("bgi_width")
    private int mBgiWidth;

    @HttpRename("bgi_height")
    private int mBgiHeight;

    @HttpRename("introduction")
    private String mIntroduction = "";

    @Override
    public String getApi() {
        return "user/v1/info";
    }


    /**
     * Null sizes become 0; for example, aBgiWidth 720 with a null aBgiHeight sends 720 and 0.
     * Strings are stored as given, null included, and replace the "" defaults.
     */
    public final void setUserInfo(String aNickname, String aIntro, String aAvatarUrl,
            String aBgiUrl, Integer aBgiWidth, Integer aBgiHeight) {
        this.mBgiUrl = aBgiUrl;

        this.mBgiWidth = aBgiWidth != null ? aBgiWidth : 0;
        this.mBgiHeight = aBgiHeight != null ? aBgiHeight : 0;

        this.mAvatarUrl = aAvatarUrl;
        this.mNickname = aNickname;
        this.mIntroduction = aIntro;
    }
}
