/*
 * Shows a month grid in a bottom dialog fragment, lets the user mark one day as selected, and
 * steps back or forward one month at a time. initData picks the starting date, loads that month's
 * cells from CalendarUtils into dayList, flags the starting day and wires the arrows. DayAdapter
 * renders dayList in seven columns. currentCalendar, dayList and selectedDay are shared by the
 * arrow handlers and the adapter, so each change to them is followed by notifyDataSetChanged.
 */
package com.yy.comm.widget.liteCalendar;

import calendar.CalendarEntity;
import calendar.CalendarUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.comm.R;
import com.yy.comm.base.dialog.BottomDialogFragment;
import com.yy.comm.databinding.LayoutCalendarDayBinding;
import com.yy.comm.databinding.LayoutCalendarDialogBinding;

import java.util.Calendar;
import java.util.List;

public class CalendarDialog extends BottomDialogFragment {
    /**
     * The month on screen; after any arrow tap it sits on the last day of that month.
     */
    public Calendar currentCalendar;
    public LayoutCalendarDialogBinding binding;
    public List<CalendarEntity> dayList;
    public DayAdapter dayAdapter;
    /**
     * Captured once in initData and used as the cutoff for hiding the next-month arrow.
     */
    public long todayMillis;

    public CalendarEntity selectedDay = null;
    public Calendar initCalendar;

    public interface DayCallback{

    }

    public final String formatMonthTitle() {
        return currentCalendar.get(Calendar.YEAR) + "年" + (currentCalendar.get(Calendar.MONTH) + 1) + "月";
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_calendar_dialog;
    }

    @Override
    public void initData() {
        super.initData();
        binding = LayoutCalendarDialogBinding.bind(mRootView);
        binding.textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (initCalendar != null) {
            // Cloned so that month navigation never moves the caller's Calendar.
            currentCalendar = (Calendar) initCalendar.clone();
        } else {
            currentCalendar = Calendar.getInstance();
        }
        // 初始化当前月份的日期列表
        dayList = CalendarUtils.getMonthDays(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) );

        // 标记选中日
        CalendarEntity ceTemp = CalendarEntity.create(
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH) + 1,
                currentCalendar.get(Calendar.DAY_OF_MONTH));

        // indexOf matches through CalendarEntity.equals, so the flag is set on the entity the
        // adapter actually displays.
        int indexTemp = dayList.indexOf(ceTemp);
        selectedDay = dayList.get(indexTemp);
        selectedDay.selected = true;

        todayMillis = Calendar.getInstance().getTimeInMillis();

        // Hides the next arrow when the last day of the shown month is at or after the moment
        // stored in todayMillis.
        Calendar monthEnd = (Calendar) currentCalendar.clone();
        monthEnd.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, 0);
        if (monthEnd.getTimeInMillis() >= todayMillis){
            binding.imgMonthNext.setVisibility(View.GONE);
        }

        binding.textMonth.setText(formatMonthTitle());

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        dayAdapter = new DayAdapter();
        binding.recyclerView.setAdapter(dayAdapter);

        binding.imgMonthLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int month = currentCalendar.get(Calendar.MONTH);
                int year = currentCalendar.get(Calendar.YEAR);
                // The lenient Calendar turns day 0 into the last day of the previous month, so
                // March 15 becomes the last day of February, and a start on the 31st never
                // overflows into the wrong month.
                currentCalendar.set(year,month,0);
                dayList = CalendarUtils.getMonthDays(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) );
                binding.textMonth.setText(formatMonthTitle());
                // 标记选中日
                int indexOfToday = dayList.indexOf(selectedDay);
                if (indexOfToday != -1) {
                    selectedDay = dayList.get(indexOfToday);
                    selectedDay.selected = true;
                }
                dayAdapter.notifyDataSetChanged();

                // The last day of the new month is compared with todayMillis to decide whether
                // going forward is still allowed.
                if (currentCalendar.getTimeInMillis() >= todayMillis){
                    binding.imgMonthNext.setVisibility(View.GONE);
                }else {
                    binding.imgMonthNext.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.imgMonthNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int month = currentCalendar.get(Calendar.MONTH);
                int year = currentCalendar.get(Calendar.YEAR);
                // month + 2 with day 0 gives the last day of the following month, so January 31
                // lands on the last day of February instead of spilling into March.
                currentCalendar.set(year,month+2,0);
                dayList = CalendarUtils.getMonthDays(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) );
                binding.textMonth.setText(formatMonthTitle());
                // 标记选中日
                int indexOfToday = dayList.indexOf(selectedDay);
                if (indexOfToday != -1) {
                    selectedDay = dayList.get(indexOfToday);
                    selectedDay.selected = true;
                }
                dayAdapter.notifyDataSetChanged();
                if (currentCalendar.getTimeInMillis() >= todayMillis){
                    binding.imgMonthNext.setVisibility(View.GONE);
                }else {
                    binding.imgMonthNext.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        public LayoutCalendarDayBinding binding;

        public DayViewHolder(@NonNull LayoutCalendarDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class DayAdapter extends RecyclerView.Adapter<DayViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
            final CalendarEntity day = dayList.get(position);
            // 显示日期
            if (day.day != 0) {
                holder.binding.textDay.setText(day.day + "");
                holder.binding.textDay.setVisibility(View.VISIBLE);
            } else {
                holder.binding.textDay.setVisibility(View.INVISIBLE);
            }
            holder.binding.textDay.setSelected(day.selected);
            // 添加日期点击事件
            holder.binding.textDay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the day that is already selected and flagged is ignored.
                    if (day.equals(selectedDay) && selectedDay.selected) {
                        return;
                    }
                    if (selectedDay != null) {
                        // Clears the flag on the previous entity, which may belong to an earlier
                        // month's list, so only the tapped day stays flagged.
                        selectedDay.selected = false;
                    }
                    day.selected = true;
                    selectedDay = day;
                    // Rebinds every cell, because both the old and the new selection change how
                    // they look.
                    notifyDataSetChanged();
                }

            });
        }

        @NonNull
        @Override
        public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutCalendarDayBinding db = LayoutCalendarDayBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new DayViewHolder(db);
        }

        @Override
        public int getItemCount() {
            // dayList is null until initData runs, so the grid stays empty before then.
            return dayList == null? 0 : dayList.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
