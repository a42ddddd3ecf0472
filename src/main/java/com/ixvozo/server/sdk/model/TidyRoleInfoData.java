package com.ixvozo.server.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One role's variables, arrays, goods, clues and commodities.
 */
public class TidyRoleInfoData {
    public int roleId;
    public List<TidyVariable> roleVariables = new ArrayList();
    public List<TidyArrays> roleArrays = new ArrayList();
    public List<TidyRoleGoodsData> roleGoods = new ArrayList();
    public List<TidyRoleGoodsData> roleClues = new ArrayList();
    public List<TidyRoleGoodsData> roleCommodities = new ArrayList();

    /**
     * Like the global lookup: returns the goods with goodId in array id; if none exists, a new goods
     * is created and stored, in a new array in roleArrays when id is missing.
     */
    public ArraysGoods getRoleArray(int id, int goodId) {
        TidyArrays tidyArrays = new TidyArrays();
        tidyArrays.id = id;
        tidyArrays.goods = new ArrayList();
        for (TidyArrays existing : this.roleArrays) {
            if (existing.id == id) {
                for (ArraysGoods arraysGoods : existing.goods) {
                    if (arraysGoods.goodId == goodId) {
                        return arraysGoods;
                    }
                }
                tidyArrays = existing;
            }
        }
        ArraysGoods created = new ArraysGoods();
        created.goodId = goodId;
        created.updateTime = System.currentTimeMillis();
        tidyArrays.goods.add(created);
        if (!this.roleArrays.contains(tidyArrays)) {
            this.roleArrays.add(tidyArrays);
        }
        return created;
    }

    /**
     * Returns null when varId is not present.
     */
    public TidyVariable getRoleVariable(int varId) {
        for (TidyVariable tidyVariable : this.roleVariables) {
            if (tidyVariable.varId == varId) {
                return tidyVariable;
            }
        }
        return null;
    }
}
