/*
 * A condition check: id, list of script comparisons, and the next node id.
 */
package com.ixvozo.server.system.model.chapter;

import java.util.List;

public class CheckConditionDataModel {

    public int id;
    public List<ScriptModel> conditions;
    public int nextId;
}
