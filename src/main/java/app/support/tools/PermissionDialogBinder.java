/*
 * Stateless data binder that writes the calendar permission text into the dialog's tvContent view,
 * replacing whatever text the layout set.
 */
package app.support.tools;

import android.widget.TextView;

import com.melnelin.qcf.mjhz.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Fills the permission explanation dialog (dialog_splash_permission) that SettingFragment shows
 * before asking for calendar access.
 */
public final class PermissionDialogBinder implements LayerManager.IDataBinder {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final PermissionDialogBinder INSTANCE = new PermissionDialogBinder();

    @Override
    public void bind(AnyLayer layer) {
        TextView tvContent = layer.getView(R.id.tvContent);
        tvContent.setText(R.string.settings_calendar_permission);
    }
}
