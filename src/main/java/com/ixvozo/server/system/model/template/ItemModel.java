/*
 * Groups the components of one template item under an id and a name.
 */
package com.ixvozo.server.system.model.template;

import com.ixvozo.server.system.model.BaseModel;

public class ItemModel extends BaseModel {

    private int id;
    private String name;
    private ComponentModel[] componentList;

}
