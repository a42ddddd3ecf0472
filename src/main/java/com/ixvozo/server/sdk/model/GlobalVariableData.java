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
     * Returns the goods with goodId in array id. If none exists, a new goods is created and stored,
     * creating array id in globalArrays when it does not exist yet.
     */
    public ArraysGoods getGlobalArray(int id, int goodId) {
        TidyArrays tidyArrays = new TidyArrays();
        tidyArrays.id = id;
        tidyArrays.goods = new ArrayList();
        boolean found = false;
        for (TidyArrays existing : this.globalArrays) {
            if (existing.id == id) {
                for (ArraysGoods arraysGoods : existing.goods) {
                    if (arraysGoods.goodId == goodId) {
                        return arraysGoods;
                    }
                }
                tidyArrays = existing;
                found = true;
            }
        }
        ArraysGoods created = new ArraysGoods();
        created.goodId = goodId;
        created.updateTime = System.currentTimeMillis();
        tidyArrays.goods.add(created);
        if (!found) {
            this.globalArrays.add(tidyArrays);
        }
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
