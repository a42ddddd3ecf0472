/*
 * Parameter-setting node whose script field is a list of ScriptModel entries parsed from the
 * node's script JSON array. Unlike the other node kinds, a parse failure here is caught and
 * logged, so setupNodeData never throws for bad script text.
 */
package com.ixvozo.server.system.node;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.system.model.chapter.NodeModel;
import com.ixvozo.server.system.model.chapter.ScriptModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 设置参数
 * @property script List<ScriptModel>
 */
public final class SetParamNode extends BaseNode {

    private List<? extends ScriptModel> script = new ArrayList<>();   // 脚本

    @Override
    public void setupNodeData(NodeModel nodeData) {
        Intrinsics.checkNotNullParameter(nodeData, "nodeData");
        super.setupNodeData(nodeData);

        String input = nodeData.script;
        try {
            // A null result makes the check below throw a NullPointerException, which the catch
            // also handles, so script keeps its previous value (an empty list on a new node).
            List<ScriptModel> parsed = JSON.parseArray(input, ScriptModel.class);
            Intrinsics.checkNotNullExpressionValue(parsed, "JSON.parseArray(jsonStri\u2026 ScriptModel::class.java)");
            script = parsed;
        }
        catch (Exception e) {
            // Logged with an empty tag; the base fields set by super stay updated even though
            // script was not.
            Log.e("", "Exception: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    public final List<ScriptModel> getScript() {
        return (List<ScriptModel>) script;
    }

    public final void setScript(List<? extends ScriptModel> _script) {
        Intrinsics.checkNotNullParameter(_script, "<set-?>");
        script = _script;
    }

}
