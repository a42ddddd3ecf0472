/*
 * Connection identity for a game session. The no-argument constructor fills every field and sets
 * the session and device ids to "0". The four-argument constructor leaves sessionId and deviceId
 * null.
 */
package com.ixvozo.server.sdk.model;

public class GameConfig {
    public String gameId;
    public String deviceId;
    public String sessionId;
    public String roomId;
    public String token;
    public String userId;

    public GameConfig() {
        this.gameId = "";
        this.token = "";
        this.userId = "";
        this.roomId = "";
        this.sessionId = "0";
        this.deviceId = "0";
    }

    public GameConfig(String gameId, String token, String userId, String roomId) {
        this.gameId = gameId;
        this.token = token;
        this.userId = userId;
        this.roomId = roomId;
    }
}
