/*
 * Shows DailyNote records as rows with an icon, a possibly translated title and a check mark, and
 * handles taps in a mode chosen once in the constructor. With selectable true, taps toggle records
 * independently and the note strings of checked ones are collected in selectedNotes, which is
 * handed to onMultiSelected after each change. With selectable false, a tap selects exactly one
 * record by unchecking the rest and reports its note to onSingleSelected, or deselects it and
 * reports an empty string. Selection is stored as checked on the caller's DailyNote objects and
 * read back on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnelin.qcf.mjhz.R;

import app.bean.DailyNote;
import app.listener.RecordListener;
import app.util.AppState;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DailyNote> records;
    public RecordListener listener;
    public boolean selectable = false;             // select multiple
    /**
     * Only taps in multi-select mode change this list, so it starts empty even when some records
     * are checked on arrival.
     */
    public List<String> selectedNotes = new ArrayList<>();

    public RecordSelectAdapter(Context context, List<DailyNote> records, boolean selectable, RecordListener listener) {
        this.records = records;
        this.selectable = selectable;
        this.listener = listener;
    }

    public class RecordSelectHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView icon, selectIcon;
        public TextView titleText;

        public RecordSelectHolder(View view) {
            super(view);
            root = view.findViewById(R.id.ll_item_record);
            icon = view.findViewById(R.id.iv_item_record);
            titleText = view.findViewById(R.id.tv_item_record);
            selectIcon = view.findViewById(R.id.iv_record_select);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordSelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((RecordSelectHolder) holder).icon.setImageResource(records.get(position).icon);
        // For Chinese, note is looked up in AppState.labels. A missing entry, and other languages,
        // show note directly.
        if ("zh".equals(DateUtils.getLanguage()) && AppState.labels.containsKey(records.get(position).note))
            ((RecordSelectHolder) holder).titleText.setText(AppState.labels.get(records.get(position).note));
        else
            ((RecordSelectHolder) holder).titleText.setText(records.get(position).note);
        // Visibility is set in both branches because a recycled row may still show the mark from
        // its previous record.
        if (records.get(position).checked)
            ((RecordSelectHolder) holder).selectIcon.setVisibility(View.VISIBLE);
        else
            ((RecordSelectHolder) holder).selectIcon.setVisibility(View.GONE);

        ((RecordSelectHolder) holder).root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-select: add and remove work on note strings, so a duplicated note is added
                // twice and removed once per uncheck, first occurrence first.
                if (selectable) {
                    if (records.get(position).checked) {
                        records.get(position).checked = false;
                        selectedNotes.remove(records.get(position).note);
                        // The listener receives this same mutable list each time, not a snapshot.
                        listener.onMultiSelected(selectedNotes);
                    }
                    else {
                        records.get(position).checked = true;
                        selectedNotes.add(records.get(position).note);
                        listener.onMultiSelected(selectedNotes);
                    }
                }
                else {
                    // Deselecting the only selection; the listener gets an empty string instead of
                    // a note.
                    if (records.get(position).checked) {
                        records.get(position).checked = false;
                        listener.onSingleSelected("");
                    }
                    else {
                        // Clearing all flags before checking the tapped record means a new pick
                        // replaces the old one; picking row two after row zero leaves only row two
                        // checked.
                        for (int i = 0; i < records.size(); i++)
                            records.get(i).checked = false;
                        records.get(position).checked = true;
                        listener.onSingleSelected(records.get(position).note);
                    }
                }
                // A full refresh covers rows whose checked flag changed besides the tapped one.
                notifyDataSetChanged();
            }
        });
    }
}
