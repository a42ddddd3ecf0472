/*
 * Calls feed/v1/episodeDetail, but there is no setter, so episode_id keeps its default of 0.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class EpisodeDetailApi extends BaseApi {

    @HttpRename("episode_id")
    private int mEpisodeId;

    @Override
    public final String getApi() {
        return "feed/v1/episodeDetail";
    }
}
