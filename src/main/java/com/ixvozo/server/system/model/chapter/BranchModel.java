/*
 * One choice of a branch: id, label, next node id, and a resource with action name.
 */
package com.ixvozo.server.system.model.chapter;

import com.ixvozo.server.system.model.BaseModel;

public class BranchModel extends BaseModel {

    public int id;
    public String name;
    public int nextId;

    public int gameResourceId;
    public String actionName;

}
