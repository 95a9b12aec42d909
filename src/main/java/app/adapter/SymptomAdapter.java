/*
 * Shows a mixed list of SymptomItem rows in two layouts chosen by getType(): type 1 gets the
 * symptom layout, any other value the note layout. A symptom row titled "ad" shows only its banner
 * container with the symptom content hidden, and binding it also stores false under the isPro
 * preference. Other symptom rows show getCount() as an icon and the title, looked up in
 * AppState.labels for Chinese. Note rows show the raw title in their text view.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnelin.qcf.mjhz.R;

import app.data.prefs.PrefsUtils;

import app.bean.SymptomItem;
import app.util.AppState;
import app.util.DateUtils;

import java.util.List;

public class SymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SymptomItem> items;

    public SymptomAdapter(Context context, List<SymptomItem> items) {
        this.items = items;
    }

    public class SymptomHolder extends RecyclerView.ViewHolder {
        public RelativeLayout symptomsLayout;
        /**
         * Visible only for the ad row; every other symptom row hides it.
         */
        public FrameLayout bannerContainer;

        public ImageView addIcon;
        public TextView addText;

        public SymptomHolder(View view) {
            super(view);
            symptomsLayout = view.findViewById(R.id.rl_item_symptoms);
            bannerContainer = view.findViewById(R.id.banner_container);
            ConstraintLayout clBanner = view.findViewById(R.id.cl_banner);
            ImageView ivCloseBtn = view.findViewById(R.id.iv_close_ad);
            addIcon = view.findViewById(R.id.iv_add_symptoms_flow);
            addText = view.findViewById(R.id.tv_add_symptoms_flow);
        }
    }

    public class NoteHolder extends RecyclerView.ViewHolder {
        public TextView noteText;

        public NoteHolder(View view) {
            super(view);
            noteText = view.findViewById(R.id.et_record_notes);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();    // 1: symptom, otherwise note
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Logs every holder creation with its view type.
        Log.e("1904", "viewType: " + viewType);
        if (viewType == 1)
            return new SymptomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood_list_dialog, parent, false));
        else
            return new NoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood_list_dialog_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SymptomItem item = items.get(position);
        TextView textView;
        // Branches on the holder's class, so it always matches what onCreateViewHolder built for
        // this type.
        if (holder instanceof SymptomHolder) {
            // equals is called on getTitle(), so a symptom item needs a non-null title. Both
            // visibilities are set in each branch because a holder recycled from an ad row would
            // otherwise keep the symptom layout hidden.
            if (item.getTitle().equals("ad")) {
                ((SymptomHolder) holder).bannerContainer.setVisibility(View.VISIBLE);
                ((SymptomHolder) holder).symptomsLayout.setVisibility(View.GONE);
                // Runs on every bind of an ad row, rebinds while scrolling included.
                PrefsUtils.putBoolean("isPro", false);
                // The icon and text are skipped, so a recycled holder keeps its old values, hidden
                // while symptomsLayout is gone.
                return;
            } else {
                ((SymptomHolder) holder).bannerContainer.setVisibility(View.GONE);
                ((SymptomHolder) holder).symptomsLayout.setVisibility(View.VISIBLE);
            }
            ((SymptomHolder) holder).addIcon.setImageResource(items.get(position).getCount());
            textView = ((SymptomHolder) holder).addText;
            // For Chinese, the title is used as a key into AppState.labels. Without an entry, and
            // in other languages, the raw title is shown.
            if ("zh".equals(DateUtils.getLanguage()) && AppState.labels.containsKey(items.get(position).getTitle())) {
                textView.setText(AppState.labels.get(items.get(position).getTitle()));
            }
            else
                textView.setText(items.get(position).getTitle());
        }
        else {
            // Note rows show the title as-is, with no label lookup.
            textView = ((NoteHolder) holder).noteText;
            textView.setText(items.get(position).getTitle());
        }
    }
}
