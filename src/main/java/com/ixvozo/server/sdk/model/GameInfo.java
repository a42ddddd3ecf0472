/*
 * Plain holder for a game's id, name and text fields, all initially null.
 */
package com.ixvozo.server.sdk.model;

public class GameInfo {
    public String gameId;
    public String gameName;
    public String characterRelation;
    public String gameV3Plot;
}
