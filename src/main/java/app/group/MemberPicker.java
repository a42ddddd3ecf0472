/*
 * Base type for selection screens: subclasses supply the title, data sources, limits and submit
 * action, while this class keeps the target group id and offers no-op hooks plus a shared way to
 * return one picked item. SelectFriendPicker relies on finishWithResult, whereas the admin and
 * friend pickers submit their own requests.
 */
package app.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import com.yy.imui.message.bean.GroupMember;

import app.contact.ContactDetail;
import app.base3.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import io.reactivex.Observable;

/**
 * 成员选择器 — 封装各选择场景的差异化维度, 由子类实现.
 * <p>
 * 维度:
 *   1. 标题
 *   2. 数据源 (初始加载 + 搜索)
 *   3. 选入条件 (多选/单选/最大数量)
 *   4. 排除名单
 *   5. 提交动作 (返回结果/设管理员...)
 */
public abstract class MemberPicker {

    public final long targetId; // 目标群组 ID
    public HashSet selectedIds;

    public MemberPicker(long targetId) {
        this.targetId = targetId;
    }

    public abstract String getTitle();
    /** 排除的 ID，可为 null */
    public abstract Set<Long> getExcludedIds();
    /** 异步加载候选者列表 */
    public abstract Observable loadCandidates();
    /** 异步搜索候选者 */
    public abstract Observable search(String keyword, ArrayList excludeIds);

    public abstract boolean isReturnContacts(); // true 时结果为 ContactDetail，否则为 GroupMember
    public abstract int getMaxCount();         // 可选上限
    public abstract String getFullMessage();    // 超过上限时的提示
    public abstract String getConfirmText();    // 确认按钮文字
    public abstract boolean isMultiSelect();
    public abstract void onSelected(BaseActivity activity, Object selectedData);

    /**
     * Hook with an empty default; subclasses may override it.
     */
    public void onPrepare() {}

    /**
     * 绑定列表条目的附加显示，默认不做任何事.
     */
    public void bindItemView(TextView tv, Object item) {

    }

    /** 条目显示名，默认返回传入的名字 */
    public String formatItem(Object item, String defaultDisplayName) {
        return defaultDisplayName;
    }

    /**
     * r must be a ContactDetail when isReturnContacts() is true and a GroupMember otherwise, or
     * the cast throws ClassCastException; either way it goes into the result extra as a Parcelable
     * with RESULT_OK before the activity finishes.
     */
    public final void finishWithResult(BaseActivity activity, Object r) {
        Intent intent = new Intent();
        intent.putExtra("result", isReturnContacts() ? (Parcelable) (ContactDetail) r : (Parcelable) (GroupMember) r);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
