/*
 * Shows the floating menu under the view that was tapped. The restart item is always listed, and a
 * next-node item is added only while the current node is an AI dialogue. The menu's size and
 * position are worked out in pixels from dp values. Choices go to MenuActionHandler.
 */
package app.chat3;

import kotlin.collections.CollectionsKt;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import com.ixvozo.server.common.NodeType;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.play.ChatPlayActivity;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.Unit;
import app.menu.FloatMenuDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowFloatMenuHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final ChatPlayActivity activity;

    public ShowFloatMenuHandler(ChatPlayActivity chatPlayActivity) {
        super(1);
        this.activity = chatPlayActivity;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Only the view's top on screen (index 1, the y value) is used, to place the menu under
        // it.
        int i = iArr[1];
        FloatMenuDialog floatMenuDialog = new FloatMenuDialog();
        // The list is built mutable so that the optional item can be appended. The action numbers
        // 0 and 1 are the codes MenuActionHandler switches on.
        List menuItems = CollectionsKt.mutableListOf(new FloatMenuDialog.MenuItem[]{new FloatMenuDialog.MenuItem(R.drawable.ic_restart_game, 0, "重启剧本")});
        if (this.activity.currentNodeType == NodeType.AIDialogue) {
            menuItems.add(new FloatMenuDialog.MenuItem(R.drawable.ic_next_node, 1, "进入下一节点"));
        }
        floatMenuDialog.menuItems = menuItems;
        int dpToPx = AppUtils.dpToPx(160.0f);
        // Width is fixed at 160dp, and height is 40dp per item plus 10dp. Example: one item gives
        // 50dp and two items give 90dp.
        floatMenuDialog.size = new Size(dpToPx, AppUtils.dpToPx(menuItems.size() * 40.0f + 10.0f));
        // The Rect carries a top 10dp below the view's bottom edge, a 16dp value in its right
        // slot, and 0 for the left and bottom slots.
        floatMenuDialog.position = new Rect(0, view.getMeasuredHeight() + i + AppUtils.dpToPx(10.0f), AppUtils.dpToPx(16.0f), 0);
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        floatMenuDialog.show(supportFragmentManager, "FloatMenuDialog");
        // The callback is set after show is called. MenuActionHandler reaches the activity through
        // this handler's activity field.
        floatMenuDialog.callback = new MenuActionHandler(this);
        return Unit.INSTANCE;
    }
}
