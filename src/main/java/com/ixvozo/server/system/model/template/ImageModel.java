/*
 * Holds one template image: its id, name and url, the items placed on it, and an untyped
 * activation group list.
 */
package com.ixvozo.server.system.model.template;

import com.ixvozo.server.system.model.BaseModel;

public class ImageModel extends BaseModel {

    private int id;
    private String name;
    private String url;
    private ItemModel[] itemList;
    private Object[] activeGroupList;

}
