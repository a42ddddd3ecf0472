/*
 * Settings for an AI conversation: the round limit, opening lines, numeric variables, AI roles,
 * key plots, and text for the player task, background and end condition.
 */
package com.ixvozo.server.system.model.chapter;

import java.util.List;

public class AIModel {
    public int conversationRoundUpperLimit;
    public List<OpeningRemarkModel> openingRemarks;
    public List<NumericVarModel> numericVars;
    public List<AIRoleModel> roleList;
    public List<KeyPlotModel> keyPlots;
    public String playerTask;
    public String conversationBackground;
    public String conversationEndCondition;
}
