/*
 * Describes a whole template: id, name, image type, cover and image URLs, width and height, and
 * the ImageModel entries it contains.
 */
package com.ixvozo.server.system.model.template;

import com.ixvozo.server.system.model.BaseModel;

public class TemplateModel extends BaseModel {

    private int id;
    private String name;
    private String imgType;
    private String coverUrl;
    private String[] imageUrls;
    private int width;
    private int height;
    private ImageModel[] imageList;

}
