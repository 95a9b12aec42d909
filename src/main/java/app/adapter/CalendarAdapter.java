/*
 * Binds a list of CycleSettings days to calendar cells, each showing a day-of-month number and a
 * short weekday name read from the day's note string in yyyy-MM-dd form. The enabled flag on each
 * element marks the selected day and drives the text colours and background, with cycleDays
 * choosing the cycle background. A tap clears enabled everywhere, sets it on the tapped day,
 * redraws the list and then reports the position to the CalendarItemListener. The list is changed
 * in place, so the caller sees the same selection.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnelin.qcf.mjhz.R;

import app.bean.CycleSettings;
import app.listener.CalendarItemListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference, so the enabled writes made by clicks land on the caller's objects.
     */
    public List<CycleSettings> days;
    public Context context;
    public CalendarItemListener listener;

    public CalendarAdapter(Context context, List<CycleSettings> days, CalendarItemListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
    }

    public class CalendarDayHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView weekText;
        public ConstraintLayout container;

        public CalendarDayHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.tv_item_days);
            weekText = view.findViewById(R.id.tv_item_weeks);
            container = view.findViewById(R.id.csl_item_calendar);
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalendarDayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false));
    }

    /**
     * The day label is the third dash-separated field of note parsed as an int, so a field of 05
     * shows as 5; a note with fewer than three fields or a non-numeric third field throws here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((CalendarDayHolder) holder).dayText.setText("" + Integer.parseInt(days.get(position).note.split("-")[2]));

        // Left empty when note fails to parse, so the weekday label goes blank instead of the bind
        // failing.
        String week = "";
        String simpleDate = days.get(position).note;
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = dft.parse(simpleDate);
            // The E pattern gives the abbreviated weekday name in the default locale.
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("E");
            week = simpleDateformat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ((CalendarDayHolder) holder).weekText.setText(week);

        // The selected day gets white text; every other day gets black day text and color_666
        // weekday text.
        if (days.get(position).enabled) {
            ((CalendarDayHolder) holder).dayText.setTextColor(Color.WHITE);
            ((CalendarDayHolder) holder).weekText.setTextColor(Color.WHITE);
        }
        else {
            ((CalendarDayHolder) holder).dayText.setTextColor(Color.BLACK);
            ((CalendarDayHolder) holder).weekText.setTextColor(context.getResources().getColor(R.color.color_666));
        }

        // Only the selected day gets a cycle background: cycleDays 0 is period, 1 is ovulation,
        // any other value is normal. Every other day gets the plain background.
        if (days.get(position).enabled) {
            if (days.get(position).cycleDays == 0) {
                ((CalendarDayHolder) holder).container.setBackgroundResource(R.drawable.bg_item_calendar_period);
            }
            else if (days.get(position).cycleDays == 1) {
                ((CalendarDayHolder) holder).container.setBackgroundResource(R.drawable.bg_item_calendar_ovulation);
            }
            else
                ((CalendarDayHolder) holder).container.setBackgroundResource(R.drawable.bg_item_calendar_normal);

        }
        else {
            ((CalendarDayHolder) holder).container.setBackgroundResource(R.drawable.bg_item_calendar_n);
        }

        ((CalendarDayHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before setting keeps at most one enabled day in the list.
                clearSelection();
                days.get(position).enabled = true;
                // The whole list is redrawn because the previously selected cell must also get its
                // unselected colours and background back.
                notifyDataSetChanged();
                // Called after the list is updated, so the listener can read the new selection
                // from days.
                listener.onItemSelected(position);
            }
        });
    }

    /**
     * Only resets the flags; nothing is redrawn until the adapter is notified.
     */
    public void clearSelection() {
        for (int i = 0; i < days.size(); i++) {
            days.get(i).enabled = false;
        }
    }
}
