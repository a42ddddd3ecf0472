/*
 * Turns a JSON text into a typed receive message by reading its "type" key and binding the whole
 * object, with fastjson, to the class that key selects. The private constructor means callers
 * reach createMessage through the shared INSTANCE. A group message is built in two passes: each
 * element of its dialogueList is parsed again through createMessage so it gets its own concrete
 * class, and that list then replaces the one bound on the group itself. A missing or unmatched
 * type, and "NoMoreMessage", come back as a plain BaseReceiveMessage.
 */
package com.ixvozo.server.message.receive;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ReceiveMessageFactory {

    public static final ReceiveMessageFactory INSTANCE = new ReceiveMessageFactory();

    private ReceiveMessageFactory() {
    }

    /**
     * Parses the text once so the type can be read before a target class is chosen, then binds
     * that same object; only the group case parses the original string again. Example:
     * {"type":"Tips","content":"hi"} gives a TipsReceiveMessage whose getContent returns "hi".
     */
    public final BaseReceiveMessage createMessage(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        Object baseMessage;
        String type = jsonObject.getString("type");
        // Messages without a type fall back to the base message
        if (type == null) {
            return (BaseReceiveMessage) JSON.toJavaObject(jsonObject, BaseReceiveMessage.class);
        }
        switch (type) {
            case "AICreate":
                baseMessage = JSON.toJavaObject(jsonObject, AICreateReceiveMessage.class);
                break;
            case "DialogueText":
                baseMessage = JSON.toJavaObject(jsonObject, DialogueTextMessage.class);
                break;
            case "DialogueGroup":
                // Each entry of the group is parsed as a message of its own
                JSONArray dialogueListJson = jsonObject.getJSONArray("dialogueList");
                final List<BaseReceiveMessage> dialogueList = new ArrayList<>();
                // Each item goes back to a JSON string because createMessage only accepts text, so
                // a group nested inside a group recurses the same way.
                for (Object item : dialogueListJson) {
                    final String jsonString = JSON.toJSONString(item);
                    dialogueList.add(ReceiveMessageFactory.INSTANCE.createMessage(jsonString));
                }
                final DialogueGroupMessage dialogueGroupMessage = JSON.parseObject(json, DialogueGroupMessage.class);
                // Overrides whatever dialogueList fastjson bound from the raw text, so the group
                // holds the per-type entries built above.
                dialogueGroupMessage.setDialogueList(dialogueList);
                return dialogueGroupMessage;
            case "Dialogue":
                baseMessage = JSON.toJavaObject(jsonObject, DialogueReceiveMessage.class);
                break;
            case "SelectRole":
                baseMessage = JSON.toJavaObject(jsonObject, SelectRoleReceiveMessage.class);
                break;
            case "SelectBranch":
                baseMessage = JSON.toJavaObject(jsonObject, SelectBranchReceiveMessage.class);
                break;
            case "Video":
                baseMessage = JSON.toJavaObject(jsonObject, VideoReceiveMessage.class);
                break;
            case "Narration":
                baseMessage = JSON.toJavaObject(jsonObject, NarrationReceiveMessage.class);
                break;
            case "Tips":
                baseMessage = JSON.toJavaObject(jsonObject, TipsReceiveMessage.class);
                break;
            case "PlotCard":
                baseMessage = JSON.toJavaObject(jsonObject, PlotCardReceiveMessage.class);
                break;
            case "PlotIntro":
                baseMessage = JSON.toJavaObject(jsonObject, PlotIntroReceiveMessage.class);
                break;
            case "Picture":
                baseMessage = JSON.toJavaObject(jsonObject, PictureReceiveMessage.class);
                break;
            case "NoMoreMessage":
                baseMessage = JSON.toJavaObject(jsonObject, BaseReceiveMessage.class);
                break;
            case "GameEnd":
                baseMessage = JSON.toJavaObject(jsonObject, GameEndMessage.class);
                break;
            // An unknown type still parses, as the base class, rather than failing.
            default:
                baseMessage = JSON.toJavaObject(jsonObject, BaseReceiveMessage.class);
                break;
        }
        return (BaseReceiveMessage) baseMessage;
    }
}
