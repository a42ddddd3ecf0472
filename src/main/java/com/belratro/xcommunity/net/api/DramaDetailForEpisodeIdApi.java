/*
 * Looks up feed/v1/episodeDetail by episode_id, which is -1 until setEpisodeId is called;
 * EpisodeDetailApi uses the same path without a setter.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class DramaDetailForEpisodeIdApi extends BaseApi {

    @HttpRename("episode_id")
    private int mEpisodeId = -1;

    public final void setEpisodeId(int episodeId) {
        this.mEpisodeId = episodeId;
    }

    @Override
    public final String getApi() {
        return "feed/v1/episodeDetail";
    }
}
