/*
 * Shows a bottom dialog with two wheels for picking a year and a month, and hands the pair to an
 * OnResultListener when confirm is tapped. onCreate calls initView, which inflates the layout,
 * finds both wheels and then runs initWheels to build the year list and fill the month list. Years
 * run from the current one down to 2017, newest first, and each year carries its own months in
 * descending order. Wheel callbacks keep selectedYear, selectedYearIndex and selectedMonth in
 * step, and when the year wheel stops scrolling the month list is refilled with that year's
 * months.
 */
package com.yy.comm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.yy.comm.R;
import com.yy.comm.widget.wheelView.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.widget.wheelView.OnWheelChangedListener;
import com.yy.comm.widget.wheelView.OnWheelScrollListener;
import com.yy.comm.widget.wheelView.WheelListAdapter;

/**
 * 滚轮样式的日期选择器
 */
public class WheelDatePicker extends Dialog implements OnWheelChangedListener, OnWheelScrollListener {

    public Context               context;
    public WheelView             yearWheel, monthWheel;

    /**
     * Index 0 is the current year, and each later index goes back one year, down to 2017.
     */
    public List<YearEntity>      yearList;

    /**
     * The same list object is given to MonthAdapter and is refilled in place whenever the year
     * changes; it must be a non-null list before initWheels, which only adds to it.
     */
    public List<MonthEntity>     monthList;

    public OnResultListener      listener;

    // 当前选择的年、月及年份下标
    public int selectedYear, selectedMonth, selectedYearIndex;

    public WheelDatePicker(Context context) {
        super(context);
        this.context = context;
        monthList = new ArrayList<MonthEntity>();
    }

    public interface OnResultListener {
        public void setResult(int year, int month);
    }

    /**
     * Linear search that returns the first position holding that year, or -1 when it is absent;
     * initWheels turns -1 into index 0, the newest year.
     */
    public final int findYearIndex(int year) {
        int min = -1;

        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).year == year) {
                min = i;
                break;
            }
        }

        return min;
    }

    /**
     * Searches monthList, which at call time holds only the chosen year's months, so in the
     * current year a month later than today yields -1.
     */
    public final int findMonthIndex(int month) {
        int min = -1;

        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).month == month) {
                min = i;
                break;
            }
        }

        return min;
    }

    public final void initWheels() {
        yearWheel.setVisibleItems(3);
        monthWheel.setVisibleItems(3);

        yearWheel.addChangingListener(this);
        yearWheel.addScrollingListener(this);
        // Only the year wheel gets a scrolling listener, so onScrollingFinished runs for year
        // scrolls alone.
        monthWheel.addChangingListener(this);

        // 初始化月份信息
        List<MonthEntity> monthEntityList = new ArrayList<MonthEntity>(12);
        // Built from 12 down to 1, so index i holds month 12 - i; the subList below depends on
        // this order.
        for (int month = 12; month >= 1; month--) {
            monthEntityList.add(new MonthEntity(month));
        }

        // 初始化年份信息
        int startYear = 2017;
        int currentYear, currentMonth;
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while MonthEntity stores 1-based months.
        currentMonth = calendar.get(Calendar.MONTH);
        yearList = new ArrayList<YearEntity>();
        // subList(11 - currentMonth, 12) keeps months currentMonth+1 down to 1; with currentMonth
        // 4 it keeps indices 7 to 11, which are months 5, 4, 3, 2, 1, so the current year never
        // offers a future month.
        yearList.add(new YearEntity(currentYear, monthEntityList.subList(11 - currentMonth, 12)));
        // Each past year down to startYear gets all twelve months; if the clock reads a year
        // before 2017, only the current year is added.
        for (int i = currentYear - 1; i >= startYear; i--) {
            yearList.add(new YearEntity(i, monthEntityList));
        }
        
        int yearIndex = findYearIndex(selectedYear);
        // An unset or unknown selectedYear falls back to the current year.
        if (yearIndex < 0) {
            yearIndex = 0;
        }
        // The months have to be loaded before findMonthIndex, because it searches monthList.
        monthList.addAll(yearList.get(yearIndex).months);
        int monthIndex = findMonthIndex(selectedMonth);
        if (monthIndex < 0) {
            monthIndex = 0;
        }

        YearAdapter yearAdapter = new YearAdapter(context, yearList);
        MonthAdapter monthAdapter = new MonthAdapter(context, monthList);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);

        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);

        // Writing the values back means a fallback default is what confirm reports, even if the
        // wheels are never touched.
        selectedYear = yearList.get(yearIndex).year;
        selectedMonth = monthList.get(monthIndex).month;
    }

    public final void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_wheel_view, null));
        yearWheel = (WheelView) findViewById(R.id.picker_one);
        monthWheel = (WheelView) findViewById(R.id.picker_two);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Month is 1-based, as stored in MonthEntity.
                    listener.setResult(selectedYear, selectedMonth);
                }
                dismiss();
            }
        });

        // Runs last because it uses both wheels found above.
        initWheels();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // An identity check picks which wheel fired; newValue is an item index, which is turned
        // into the year or month shown there.
        if (wheel == yearWheel) {
            selectedYearIndex = newValue;
            selectedYear = yearList.get(newValue).year;
        } else if (wheel == monthWheel) {
            selectedMonth = monthList.get(newValue).month;
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Reloads months for the year at selectedYearIndex and resets to index 0, which is month
        // 12 for a past year or the current month for this year, because the old month index may
        // not exist in the new list.
        monthList.clear();
        monthList.addAll(yearList.get(selectedYearIndex).months);
        selectedMonth = monthList.get(0).month;
        monthWheel.setCurrentItem(0);
        monthWheel.invalidateWheel(true);
    }

    public class YearEntity {
        public List<MonthEntity> months = new ArrayList<MonthEntity>();

        public int        year;

        public YearEntity(int year, List<MonthEntity> monthList) {
            this.year = year;
            // Copies the entries into this entity's own ArrayList so no subList view is kept; the
            // MonthEntity objects themselves are shared between years.
            months.addAll(monthList);
        }

        @Override
        public String toString() {
            return "YearEntity [year=" + year + ", monthList=" + months + "]";
        }

    }

    public class MonthEntity {
        public int month;

        public MonthEntity(int month) {
            super();
            this.month = month;
        }

        @Override
        public String toString() {
            return month + "";
        }

    }

    public class YearAdapter extends WheelListAdapter<YearEntity> {

        public YearAdapter(Context context, List<YearEntity> items) {
            super(context, items);
        }

        @Override
        public CharSequence getItemText(int index) {
            return this.items.get(index).year + "";
        }

    }

    public class MonthAdapter extends WheelListAdapter<MonthEntity> {

        public MonthAdapter(Context context, List<MonthEntity> items) {
            super(context, items);
        }

        @Override
        public CharSequence getItemText(int index) {
            return this.items.get(index).month + "";
        }

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // This has to run before initView's setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Docks the dialog at the bottom at full width with a fixed height of 210dp.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = AppUtils.dpToPxWithContext(getContext(), 210.0F);
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.transparent));
    }
}
