/*
 * An opening line for an AI conversation and the id of its role.
 */
package com.ixvozo.server.system.model.chapter;

public class OpeningRemarkModel {

    public String openingRemarkContent;//开场白
    public int roleId;

}
