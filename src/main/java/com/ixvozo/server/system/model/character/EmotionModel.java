package com.ixvozo.server.system.model.character;

import com.ixvozo.server.system.model.BaseModel;

/**
 * One emotion a role can show: its name, which dialogue messages refer to, and the emotion value
 * (portrait/voice style) used when the role speaks with it.
 */
public class EmotionModel extends BaseModel {

    public String name;
    public String emotion;
}
