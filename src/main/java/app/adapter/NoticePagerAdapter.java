/*
 * Pager adapter that builds one notice page per ProfileInfo, with an image taken from level and
 * two texts from nickname and avatarUrl. Pages are inflated on demand in instantiateItem, attached
 * to the container and returned as their own key. That is why isViewFromObject compares by
 * identity and destroyItem removes the same view it was given.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melnelin.qcf.mjhz.R;

import app.bean.ProfileInfo;

import java.util.ArrayList;
import java.util.List;

public class NoticePagerAdapter extends PagerAdapter {

    public List<ProfileInfo> notices = new ArrayList<>();
    public Context context;
    /**
     * Created once from the constructor's context and reused for every page.
     */
    public LayoutInflater inflater = null;

    public NoticePagerAdapter(List<ProfileInfo> notices, Context context) {
        this.notices = notices;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so it is attached to the container by hand further down.
        View view = inflater.inflate(R.layout.item_notice, null);

        ImageView first = view.findViewById(R.id.iv_item_first);
        TextView title = view.findViewById(R.id.tv_item_title);
        TextView content = view.findViewById(R.id.tv_item_content);

        // A level of -1 leaves the ImageView as the layout defines it; any other value is loaded
        // through Glide as a resource id.
        if (-1 != notices.get(position).level) {
            Glide.with(context).load(Integer.valueOf(notices.get(position).level)).into(first);
        }
        title.setText(notices.get(position).nickname);
        content.setText(notices.get(position).avatarUrl);

        // The pager needs the page attached here; destroyItem detaches it again.
        container.addView(view);
        return view;
    }
}
