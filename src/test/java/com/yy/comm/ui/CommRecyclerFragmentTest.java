/*
 * Runs CommRecyclerFragment inside CommonActivity under Robolectric, with the view model class
 * given by name in the fragment's arguments. RowsViewModel, nested here, hands the RecyclerView an
 * adapter over the "rows" argument. The first test can therefore check both which view model the
 * fragment built and the rows it laid out. The second test finishes the activity and then asks it
 * for a loading dialog.
 */
package com.yy.comm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yy.comm.R;
import com.yy.comm.base.CommonActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CommRecyclerFragment in CommonActivity: the view model its arguments name fills its list. */
@RunWith(RobolectricTestRunner.class)
public class CommRecyclerFragmentTest {

    /** A view model as a caller names it: it shows the rows of its "rows" argument. */
    public static class RowsViewModel extends CommRecyclerViewModel {
        @Override
        public void b(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
            super.b(recyclerView, swipeRefreshLayout);
            // Reads the list the test stored under "rows". The adapter below keeps this list and
            // reads it for both the item count and each row's text, so row n shows rows.get(n).
            List<String> rows = arguments.getStringArrayList("rows");
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                    // Each row is a bare TextView, which lets the test cast list children straight
                    // to TextView.
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(rows.get(position));
                }

                @Override
                public int getItemCount() {
                    return rows.size();
                }
            });
        }
    }

    @Test
    public void showsTheRowsOfTheNamedViewModel() {
        Bundle args = new Bundle();
        // The fragment is given the view model as a fully qualified class name, not an instance.
        // RowsViewModel is public and static, so its implicit no-argument constructor is public
        // and reachable from outside this test class.
        args.putString("modeClassName", RowsViewModel.class.getName());
        args.putStringArrayList("rows", new ArrayList<>(Arrays.asList("first", "second")));
        // setup() takes the activity through create, start, resume and into view. The fragment's
        // list is therefore measured and laid out before the assertions read its children.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), CommRecyclerFragment.class, args)).setup().get();

        CommRecyclerFragment<?> fragment = (CommRecyclerFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.layout_content);
        assertTrue(fragment.viewModel instanceof RowsViewModel);
        RecyclerView list = fragment.binding.recyclerView;
        // Both rows fit, so the list holds one child view per entry: 2.
        assertEquals(2, list.getChildCount());
        // Child 1 is the second entry of ["first", "second"].
        assertEquals("second", ((TextView) list.getChildAt(1)).getText().toString());
    }

    /** A loading asked for while the screen is closing (a late callback) shows nothing and does not crash it. */
    @Test
    public void loadingOnAClosingScreenShowsNothing() {
        Bundle args = new Bundle();
        args.putString("modeClassName", RowsViewModel.class.getName());
        args.putStringArrayList("rows", new ArrayList<>(Arrays.asList("first")));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), CommRecyclerFragment.class, args)).setup().get();

        // finish() only marks the activity as finishing; it stays resumed here, the state in which
        // a late callback would still reach it.
        activity.finish();
        activity.showLoadingProgressDialog("loading");
        // The expected result in that state is that no progress dialog is reported as showing.
        assertFalse(activity.isProgressDialogShowing());
    }
}
