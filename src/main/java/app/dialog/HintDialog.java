/*
 * A plain framework Dialog with the dialog_hint layout and no title bar; its only button dismisses
 * it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.melnelin.qcf.mjhz.R;

/**
 * Says that the chosen day can't start or end a period; OK closes it.
 */
public class HintDialog extends Dialog {

    public HintDialog(Context context) {
        super(context);
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        findViewById(R.id.btn_hint_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
