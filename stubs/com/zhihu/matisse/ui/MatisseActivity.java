// Stand-in for the image picker library's picker screen (outside code, not served with this
// behaviour); written from CommonWebviewActivity, which starts it and reads its result.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelin.qcf.mjhz.R;

import java.util.ArrayList;
import java.util.List;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

/**
 * Lists the device's images of the chosen kinds, newest first, in a grid; a tap chooses or
 * unchooses one, up to the most allowed (with one allowed, a tap replaces the choice). The apply
 * button returns the chosen content Uris as the "extra_result_selection" list; back cancels.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final int ACCENT = Color.parseColor("#FF6B8E");

    public SelectionSpec spec;
    public final List<Uri> images = new ArrayList<>();
    public final ArrayList<Uri> selection = new ArrayList<>();
    public TextView applyButton;
    public GridView grid;
    public BaseAdapter adapter;
    public int cellSize;

    /**
     * Shows one grid of images with no album list, preview, camera capture or theme from the spec,
     * all of which the library's screen offers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.getInstance();
        setRequestedOrientation(spec.orientation);
        loadImages();
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);

        applyButton = new TextView(this);
        applyButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        applyButton.setPadding(padding, padding, padding, padding);
        applyButton.setOnClickListener(v -> apply());

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int columns = Math.max(1, screenWidth / Math.max(1, spec.gridExpectedSize));
        cellSize = screenWidth / columns;
        grid = new GridView(this);
        grid.setNumColumns(columns);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        TextView emptyText = new TextView(this);
        emptyText.setText(R.string.matisse_empty);
        emptyText.setGravity(Gravity.CENTER);
        grid.setEmptyView(emptyText);

        FrameLayout content = new FrameLayout(this);
        content.addView(grid);
        content.addView(emptyText);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(applyButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F));
        setContentView(root);
        updateApplyButton();
    }

    /** Queries MediaStore for the images whose mime type the spec lists. */
    public void loadImages() {
        List<String> mimeTypes = new ArrayList<>();
        StringBuilder where = new StringBuilder(MediaStore.Images.Media.MIME_TYPE).append(" IN (");
        for (MimeType mimeType : spec.mimeTypes) {
            where.append(mimeTypes.isEmpty() ? "?" : ",?");
            mimeTypes.add(mimeType.mimeTypeName);
        }
        where.append(')');
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, where.toString(), mimeTypes.toArray(new String[0]),
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        } finally {
            cursor.close();
        }
    }

    public void toggle(Uri uri) {
        if (!selection.remove(uri)) {
            if (spec.maxSelectable == 1) {
                selection.clear();
            }
            if (selection.size() < spec.maxSelectable) {
                selection.add(uri);
            }
        }
        adapter.notifyDataSetChanged();
        updateApplyButton();
    }

    public void updateApplyButton() {
        applyButton.setText(getString(R.string.matisse_apply, selection.size(), spec.maxSelectable));
        applyButton.setEnabled(!selection.isEmpty());
        applyButton.setTextColor(selection.isEmpty() ? Color.GRAY : ACCENT);
    }

    public void apply() {
        // Only the Uri list goes back; the library's screen also returns the file paths under
        // extra_result_selection_path and an original-image flag, and a caller that reads those
        // gets nothing here.
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selection);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Square cells: the thumbnail, and a badge with the choice's number or a tick when chosen. */
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MatisseActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView thumbnail = new ImageView(MatisseActivity.this);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(thumbnail, new FrameLayout.LayoutParams(cellSize, cellSize));
                TextView badge = new TextView(MatisseActivity.this);
                badge.setGravity(Gravity.CENTER);
                badge.setTextColor(Color.WHITE);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(ACCENT);
                badge.setBackground(circle);
                int badgeSize = cellSize / 4;
                cell.addView(badge, new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END));
            }
            Uri uri = images.get(position);
            ImageView thumbnail = (ImageView) cell.getChildAt(0);
            TextView badge = (TextView) cell.getChildAt(1);
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, Math.max(1, Math.round(cellSize * spec.thumbnailScale)), thumbnail, uri);
            }
            int index = selection.indexOf(uri);
            badge.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
            badge.setText(spec.countable ? String.valueOf(index + 1) : "\u2713");
            thumbnail.setAlpha(index < 0 ? 1F : 0.6F);
            return cell;
        }
    }
}
