/*
 * A goods id paired with an integer total, used for role goods lists.
 */
package com.ixvozo.server.sdk.model;

public class TidyRoleGoodsData {
    public int goodId;
    public int total;
}
