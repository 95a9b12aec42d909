/*
 * Lists DailyNote records with an icon, a title and a check mark, and toggles selection on tap in
 * one of two modes fixed at construction. In multi-select mode each tap flips checked on one
 * record, adds or removes its note in selectedNotes and passes that list to
 * RecordListener.onMultiSelected. In single-select mode a tap on an unchecked record unchecks all
 * others and reports its note, while a tap on the checked one clears it and reports an empty
 * string. The checked flags live on the caller's records, so they survive rebinds and decide the
 * check mark.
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

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DailyNote> records;
    public RecordListener listener;
    public boolean selectable = false;             // select multiple
    /**
     * Filled only by taps in multi-select mode; records that arrive already checked are not in it.
     */
    public List<String> selectedNotes = new ArrayList<>();

    public RecordAdapter(Context context, List<DailyNote> records, boolean selectable, RecordListener listener) {
        this.records = records;
        this.selectable = selectable;
        this.listener = listener;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView icon, selectIcon;
        public TextView titleText;

        public RecordHolder(View view) {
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
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((RecordHolder) holder).icon.setImageResource(records.get(position).icon);
        // For Chinese, the title is the translation when one exists. Otherwise, and in other
        // languages, note is shown as-is.
        if ("zh".equals(DateUtils.getLanguage()) && AppState.labels.containsKey(records.get(position).note))
            ((RecordHolder) holder).titleText.setText(AppState.labels.get(records.get(position).note));
        else
            ((RecordHolder) holder).titleText.setText(records.get(position).note);
        // The check mark comes only from checked, so a recycled row shows the state of the record
        // it is now bound to.
        if (records.get(position).checked)
            ((RecordHolder) holder).selectIcon.setVisibility(View.VISIBLE);
        else
            ((RecordHolder) holder).selectIcon.setVisibility(View.GONE);

        ((RecordHolder) holder).root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same list object goes to the listener on every change, so a listener that
                // keeps it sees later taps too. If two records share a note, both adds go in and
                // one uncheck removes only the first copy.
                if (selectable) {
                    if (records.get(position).checked) {
                        records.get(position).checked = false;
                        selectedNotes.remove(records.get(position).note);
                        listener.onMultiSelected(selectedNotes);
                    }
                    else {
                        records.get(position).checked = true;
                        selectedNotes.add(records.get(position).note);
                        listener.onMultiSelected(selectedNotes);
                    }
                }
                else {
                    // Tapping the current selection clears it and reports an empty string in place
                    // of a note.
                    if (records.get(position).checked) {
                        records.get(position).checked = false;
                        listener.onSingleSelected("");
                    }
                    else {
                        // Unchecking every record first keeps at most one checked; checking the
                        // third row after the first leaves only the third checked.
                        for (int i = 0; i < records.size(); i++)
                            records.get(i).checked = false;
                        records.get(position).checked = true;
                        listener.onSingleSelected(records.get(position).note);
                    }
                }
                // Redraws the whole list because in single-select mode a row other than the tapped
                // one may have lost its check mark.
                notifyDataSetChanged();
            }
        });
    }
}
