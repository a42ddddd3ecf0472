/*
 * Room reply fields: the room code, the numeric room id and a token.
 */
package com.ixvozo.server.sdk.model;

public class RoomResponse {
    public String roomCode;
    public long roomId;
    public String token;
}
