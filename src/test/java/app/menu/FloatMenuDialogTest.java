/*
 * Shows a two-row FloatMenuDialog in a Robolectric activity, taps the second row, and checks that
 * the callback gets that row's item and index and that the dialog closes. The menu fields are
 * filled in before the main looper runs.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story chat's float menu, set up as ShowFloatMenuHandler sets it up: a row's tap reaches the callback. */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuDialogTest {

    @Test
    public void rowClickReachesTheActionAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FloatMenuDialog menu = new FloatMenuDialog();
        menu.menuItems = new ArrayList<>(Arrays.asList(new FloatMenuDialog.MenuItem(R.drawable.ic_restart_game, 0, "重启剧本"),
                new FloatMenuDialog.MenuItem(R.drawable.ic_next_node, 1, "进入下一节点")));
        menu.size = new Size(320, 180);
        menu.position = new Rect(0, 100, 32, 0);
        List<Object> reached = new ArrayList<>();
        menu.show(activity.getSupportFragmentManager(), "FloatMenuDialog");
        // show only queues the fragment transaction, so the dialog is not on screen yet when the
        // callback is set.
        menu.callback = (item, index) -> {
            reached.add(item);
            reached.add(index);
            return Unit.INSTANCE;
        };
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView list = menu.requireView().findViewById(R.id.recycler_view);
        // Position 1 is the second MenuItem. This view holder exists only after the idled looper
        // has laid out the list.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("进入下一节点", ((TextView) row.findViewById(R.id.content_text)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The callback adds the item and then the index, so the expected list is that item
        // followed by 1.
        assertEquals(Arrays.asList(menu.menuItems.get(1), 1), reached);
        // Once the dialog is no longer added, the tap has also dismissed it.
        assertFalse(menu.isAdded());
    }
}
