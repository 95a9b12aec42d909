/*
 * Displays each SymptomItem as a single icon in a list row. Binding only sets the image, using the
 * item's getCount() value as a drawable resource id, so everything shown comes from the list
 * passed in.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnelin.qcf.mjhz.R;

import app.bean.SymptomItem;
import app.listener.MoodItemListener;

import java.util.List;

public class MoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; changes to it appear only after the adapter is notified.
     */
    public List<SymptomItem> moods;

    public MoodAdapter(Context context, List<SymptomItem> moods, MoodItemListener listener) {
        this.moods = moods;
    }

    public class MoodHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public MoodHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item_mood_list);
            RelativeLayout root = view.findViewById(R.id.rl_item_mood_list);
        }
    }

    @Override
    public int getItemCount() {
        return moods.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood_list, parent, false));
    }

    /**
     * getCount() goes straight to setImageResource, so each item must carry a drawable resource id
     * in that field rather than a count.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MoodHolder) holder).icon.setImageResource(moods.get(position).getCount());
    }
}
