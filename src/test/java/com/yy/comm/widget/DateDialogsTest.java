/*
 * Opens com.yy.comm dialogs over a FragmentActivity under Robolectric and drives them as a user
 * would: month arrows and day cells of CalendarDialog, touch drags on the year WheelView of
 * WheelDatePicker, and message changes on ProgressBarDialog2. Each step that posts work is
 * followed by advancing the main looper. The wheel tests also move the system clock frame by frame
 * so the scroller's timed steps run to completion. Assertions read the dialogs' bindings and
 * fields directly.
 */
package com.yy.comm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.R;
import com.yy.comm.widget.liteCalendar.CalendarDialog;
import com.yy.comm.widget.wheelView.WheelView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import calendar.CalendarEntity;

/**
 * Dialogs of com.yy.comm shown over an activity: the two date dialogs return the date picked, the
 * progress dialog shows the text it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class DateDialogsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own fully
     * set-up activity and fragment manager.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static void idle() {
        // Runs the main looper's tasks due within the next 100 ms. This lets the fragment
        // transactions from show() and the updates posted by clicks finish before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The calendar dialog shown over the activity, opened on 15 March 2024. */
    private CalendarDialog calendarOnMarch15() {
        CalendarDialog dialog = new CalendarDialog();
        // Set before show so the dialog opens on this date. set(2024, MARCH, 15) keeps the current
        // time of day and uses the zero-based Calendar month.
        dialog.initCalendar = Calendar.getInstance();
        dialog.initCalendar.set(2024, Calendar.MARCH, 15);
        dialog.show(activity.getSupportFragmentManager(), "calendar");
        idle();
        return dialog;
    }

    @Test
    public void calendarPicksADayOfThePreviousMonth() {
        CalendarDialog dialog = calendarOnMarch15();
        // The header shows the one-based month, 3 for Calendar.MARCH.
        assertEquals("2024年3月", dialog.binding.textMonth.getText().toString());
        assertEquals(CalendarEntity.create(2024, 3, 15), dialog.selectedDay);

        dialog.binding.imgMonthLast.performClick();
        idle();
        assertEquals("2024年2月", dialog.binding.textMonth.getText().toString());
        // From February the next arrow stays visible, since March lies ahead of it.
        assertEquals(View.VISIBLE, dialog.binding.imgMonthNext.getVisibility());
        RecyclerView grid = dialog.binding.recyclerView;
        // February 2024 begins on a Thursday: four blank cells, then the 1st.
        TextView tenth = grid.findViewHolderForAdapterPosition(4 + 9).itemView.findViewById(R.id.text_day);
        assertEquals("10", tenth.getText().toString());
        tenth.performClick();
        idle();

        assertEquals(CalendarEntity.create(2024, 2, 10), dialog.selectedDay);
        assertTrue(grid.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.text_day).isSelected());
    }

    @Test
    public void calendarKeepsOneDaySelectedAfterLeavingAndReturningToItsMonth() {
        CalendarDialog dialog = calendarOnMarch15();
        dialog.binding.imgMonthLast.performClick();
        idle();
        dialog.binding.imgMonthNext.performClick();
        idle();
        assertEquals("2024年3月", dialog.binding.textMonth.getText().toString());

        // March 2024 begins on a Friday: five blank cells, then the 1st.
        RecyclerView grid = dialog.binding.recyclerView;
        // With the 1st at position 5, the 20th is at 5 + 19 = 24.
        grid.findViewHolderForAdapterPosition(5 + 19).itemView.findViewById(R.id.text_day).performClick();
        idle();
        assertTrue(grid.findViewHolderForAdapterPosition(5 + 19).itemView.findViewById(R.id.text_day).isSelected());
        // Position 19 is the 15th, the day the dialog opened on; it must lose its selection once
        // the 20th is picked.
        assertFalse(grid.findViewHolderForAdapterPosition(5 + 14).itemView.findViewById(R.id.text_day).isSelected());
    }

    @Test
    public void calendarOnTheCurrentMonthOffersNoNextMonth() {
        CalendarDialog dialog = new CalendarDialog();
        dialog.initCalendar = Calendar.getInstance();
        // Moves the start to midnight on the 1st of the current month while keeping the current
        // year and month.
        dialog.initCalendar.set(Calendar.DAY_OF_MONTH, 1);
        dialog.initCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dialog.show(activity.getSupportFragmentManager(), "calendar");
        idle();
        assertEquals(View.GONE, dialog.binding.imgMonthNext.getVisibility());
    }

    @Test
    public void wheelPickerReturnsTheYearAndMonthScrolledTo() {
        WheelDatePicker picker = new WheelDatePicker(activity);
        int[] picked = new int[2];
        // The lambda cannot assign local variables, so it writes the year and month into the
        // array.
        picker.listener = (year, month) -> {
            picked[0] = year;
            picked[1] = month;
        };
        picker.show();
        idle();

        // Drag the year wheel slowly up by a row and a third, and let it settle on last year.
        WheelView years = picker.yearWheel;
        float row = years.getItemHeight();
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // Moving 4/3 of a row over 500 ms is a slow drag. The wheel is expected to round to the
        // nearest row, one row up, leaving currentItem 1 and no partial offset.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10, 100 - row * 4 / 3, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 510, MotionEvent.ACTION_UP, 10, 100 - row * 4 / 3, 0));
        // The scroller steps on each message; the clock moves as a frame would.
        for (int i = 0; i < 100 && years.scroller.isScrolling; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(years.scroller.isScrolling);
        assertEquals(0, years.scrollOffset);
        assertEquals(1, years.currentItem);

        picker.findViewById(R.id.tv_confirm).performClick();
        // Index 1 of the year wheel is expected to be the year before the current one.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, picked[0]);
        // A past year offers all twelve months, newest first.
        assertEquals(12, picked[1]);
        // The confirm click both calls the listener and closes the picker.
        assertFalse(picker.isShowing());
    }

    @Test
    public void wheelPickerFlingCarriesTheYearWheelPastTheDrag() {
        WheelDatePicker picker = new WheelDatePicker(activity);
        picker.show();
        idle();

        // A quick flick up by one row: the rows run on past last year before they settle.
        WheelView years = picker.yearWheel;
        float row = years.getItemHeight();
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // One row in 10 ms, released at the same instant, gives a high release velocity, unlike
        // the 500 ms drag of the previous test.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100 - row, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100 - row, 0));
        // A fling runs longer, so the cap is 500 steps, 8 s of clock.
        for (int i = 0; i < 500 && years.scroller.isScrolling; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(years.scroller.isScrolling);
        assertEquals(0, years.scrollOffset);
        // More than 1 means the rows moved past the single row the drag covered.
        assertTrue(years.currentItem > 1);
    }

    @Test
    public void longProgressDialogShowsTheUpdatedMessage() {
        ProgressBarDialog2 dialog = new ProgressBarDialog2();
        // The message is set before show; the test then checks that a change after show reaches
        // the shown text view.
        dialog.setMessage("Uploading the first file");
        dialog.show(activity.getSupportFragmentManager(), "progress");
        idle();
        dialog.updateMessage("Uploading the second file");
        // This is read with no idle in between, so the update is expected to reach textDesc at
        // once.
        assertEquals("Uploading the second file", dialog.pb2Binding.textDesc.getText().toString());
    }
}
