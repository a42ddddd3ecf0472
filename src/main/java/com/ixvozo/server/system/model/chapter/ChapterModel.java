/*
 * A chapter with its id, name and the list of nodes it contains.
 */
package com.ixvozo.server.system.model.chapter;

import com.ixvozo.server.system.model.BaseModel;

import java.util.List;

public class ChapterModel extends BaseModel {

    public int chapterId;
    public String chapterName;
    public List<NodeModel> nodes;
}
