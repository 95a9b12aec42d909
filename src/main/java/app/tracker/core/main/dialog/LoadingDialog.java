/*
 * Dialog on the caller's theme, with the dialog_loading layout and its message view exposed.
 */
package app.tracker.core.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melnelin.qcf.mjhz.R;

/**
 * A spinner with a message, shown while a rewarded video loads.
 */
public class LoadingDialog extends Dialog {
    public TextView messageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        // Outside touches don't close it; the back key still can, because setCancelable is never
        // turned off.
        setCanceledOnTouchOutside(false);
        // Public so callers can set the message text after construction.
        messageView = findViewById(R.id.tv_loading_message);
    }
}
