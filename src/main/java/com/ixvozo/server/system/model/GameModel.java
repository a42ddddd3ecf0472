/*
 * Top-level game script data: ids and name, character relations, characters, goods, role-level and
 * global variables and arrays, random variables, and chapters. All are public mutable fields with
 * no defaults, so each list is null until something assigns it.
 */
package com.ixvozo.server.system.model;

import com.ixvozo.server.system.model.chapter.ChapterModel;
import com.ixvozo.server.system.model.character.CharacterModel;

import java.util.List;

public class GameModel extends BaseModel {
    //AVAV3游戏剧本内容，包括角色相关与故事情节相关设定
    public String gameV3Plot;
    public String gameId;
    public String gameName;
    public String characterRelation;
    public List<CharacterModel> characters;
    public List<GoodsModel> goods;
    public List<VariableModel> roleVarables;
    public List<VariableArrayModel> roleArrays;
    public List<VariableModel> globalVarables;
    public List<VariableArrayModel> globalArrays;
    public List<VariableModel> randomVarables;
    public List<ChapterModel> chapters;

    /**
     * Scans characters in order and returns the first whose roleId equals the argument, or null if
     * none match; for ids 3, 5, 5 and roleId 5 it returns the first 5. A null characters list
     * throws NullPointerException.
     */
    public CharacterModel getRole(int roleId) {
        for (CharacterModel model : characters) {
            if (model.roleId == roleId) {
                return model;
            }
        }
        return null;
    }

}
