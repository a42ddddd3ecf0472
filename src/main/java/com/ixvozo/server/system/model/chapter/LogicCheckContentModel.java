/*
 * Default logic type and default next node id, plus a script string.
 */
package com.ixvozo.server.system.model.chapter;

public class LogicCheckContentModel {
    public String default_logic_type;
    public int default_logic_next_id;
    public String highScript;
}
