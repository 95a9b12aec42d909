/*
 * A framework Dialog with a cancel button and a confirm button. The confirm action goes through
 * the public listener field, which callers set after constructing the dialog. The cancel button
 * needs no listener.
 */
package app.period.tracker.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.melnelin.qcf.mjhz.R;

/**
 * Asks before password protection is turned off. Confirm calls listener, which closes the
 * dialog itself; cancel just closes it.
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Null until a caller sets it. While it is null, the confirm button does nothing and the
     * dialog stays open.
     */
    public OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.btn_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; listener is not told about a cancel.
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
