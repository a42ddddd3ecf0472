/*
 * One comparison in a condition: two script variables joined by a symbol string.
 */
package com.ixvozo.server.system.model.chapter;

import com.ixvozo.server.system.model.BaseModel;

public class ScriptModel extends BaseModel {

    public ScriptVariableModel firstVarable;
    public ScriptVariableModel secondVarable;
    public String symbol;

}
