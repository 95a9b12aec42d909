/*
 * Stand-in for AnyLayer (com.github.goweii:AnyLayer, not served by the registry): a dialog layer
 * inflated from contentView and added over the activity's content (the decor view's
 * android.R.id.content FrameLayout), on a full-size background of the given colour. Touching the
 * background and the back key close it when allowed; registered views get their click listeners
 * when it is shown, then the data binder runs.
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {

    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private LayerManager.IDataBinder dataBinder;
    private final List<Click> clicks = new ArrayList<>();
    private FrameLayout background;
    private View content;

    private static class Click {
        final int viewId;
        final LayerManager.OnLayerClickListener listener;
        final boolean dismiss;

        Click(int viewId, LayerManager.OnLayerClickListener listener, boolean dismiss) {
            this.viewId = viewId;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /**
     * A layer over the activity that the context belongs to.
     */
    public static AnyLayer with(Context context) {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (!(base instanceof Activity)) {
            throw new IllegalArgumentException("AnyLayer needs the context of an activity");
        }
        return new AnyLayer((Activity) base);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Click(viewId, listener, false));
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        return onClickToDismiss(null, viewId, viewIds);
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        return onClickToDismiss(listener, viewId);
    }

    /**
     * A click on any of the views closes the layer, then calls the listener (may be null).
     */
    public AnyLayer onClickToDismiss(LayerManager.OnLayerClickListener listener, int viewId, int... viewIds) {
        clicks.add(new Click(viewId, listener, true));
        for (int id : viewIds) {
            clicks.add(new Click(id, listener, true));
        }
        return this;
    }

    /**
     * A view of the layer's content, or null before it is shown.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }

    /**
     * The background and dialog are added at once, with no enter animation, unlike AnyLayer, which
     * animates the content and background in as the layer is shown.
     */
    public void show() {
        if (isShow()) {
            return;
        }
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        background = new FrameLayout(activity);
        background.setBackgroundColor(backgroundColor);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        background.setFocusableInTouchMode(true);
        background.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
        });
        content = LayoutInflater.from(activity).inflate(layoutId, background, false);
        // Touches on the dialog itself stay there and do not count as outside.
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        background.addView(content, params);
        parent.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        background.requestFocus();
        for (final Click click : clicks) {
            View view = content.findViewById(click.viewId);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click.dismiss) {
                        dismiss();
                    }
                    if (click.listener != null) {
                        click.listener.onClick(AnyLayer.this, v);
                    }
                }
            });
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
    }

    public boolean isShow() {
        return background != null && background.getParent() != null;
    }

    /**
     * The background and dialog are removed at once, with no exit animation, unlike AnyLayer,
     * which plays its content and background out-animations before taking the views away.
     */
    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) background.getParent()).removeView(background);
        }
    }
}
