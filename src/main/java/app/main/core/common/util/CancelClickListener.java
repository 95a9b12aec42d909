/*
 * Adapts a PermissionCallback to AnyLayer's click listener, so that a click becomes onCancel.
 * PrefsUtils pairs it with onClickToDismiss, and that call closes the layer.
 */
package app.main.core.common.util;

import android.view.View;

import app.common.PermissionCallback;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * A dialog's cancel button: answers the callback with onCancel.
 */
public class CancelClickListener implements LayerManager.OnLayerClickListener {
    public final PermissionCallback callback;

    public CancelClickListener(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(AnyLayer anyLayer, View v) {
        // The layer and the clicked view are ignored; callback must be non-null.
        callback.onCancel();
    }
}
