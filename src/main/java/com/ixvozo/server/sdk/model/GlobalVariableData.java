package com.ixvozo.server.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Global variables and arrays as stored on the server.
 */
public class GlobalVariableData {
    public List<TidyVariable> globalVariables = new ArrayList();
    public List<TidyArrays> globalArrays = new ArrayList();

    /**
     * Returns the first goods of array id after overwriting its goodId, whatever that goods held
     * before. If no array id exists, the new goods goes into a detached array and is not saved.
     */
    public ArraysGoods getGlobalArray(int id, int goodId) {
        TidyArrays tidyArrays = new TidyArrays();
        tidyArrays.id = id;
        tidyArrays.goods = new ArrayList();
        for (TidyArrays existing : this.globalArrays) {
            if (existing.id == id) {
                for (ArraysGoods arraysGoods : existing.goods) {
                    arraysGoods.goodId = goodId;
                    return arraysGoods;
                }
                tidyArrays = existing;
            }
        }
        ArraysGoods created = new ArraysGoods();
        created.goodId = goodId;
        created.updateTime = System.currentTimeMillis();
        tidyArrays.goods.add(created);
        return created;
    }

    /**
     * Returns null when varId is not present.
     */
    public TidyVariable getGlobalVariable(int varId) {
        for (TidyVariable tidyVariable : this.globalVariables) {
            if (tidyVariable.varId == varId) {
                return tidyVariable;
            }
        }
        return null;
    }
}
