/*
 * Per-user progress record: current ids, message index, role and token. A fresh instance gets a
 * new GameGlobalInfo and isNodeInCirculation set to true.
 */
package com.ixvozo.server.sdk.model;

public class UserData {
    public GameGlobalInfo gameGlobalInfo;
    public Boolean isNodeInCirculation;
    public String lastMessage;
    public int curId = 0;
    public int curMessageIndex = 0;
    public int roleId = 0;
    public String userToken = "";

    public UserData() {
        this.isNodeInCirculation = Boolean.TRUE;
        this.gameGlobalInfo = new GameGlobalInfo();
    }
}
