/*
 * Stand-in for AnyLayer's LayerManager (com.github.goweii:AnyLayer, not served by the registry):
 * only the two callback types that the app hands to a layer.
 */
package per.goweii.anylayer;

import android.view.View;

public final class LayerManager {

    private LayerManager() {
    }

    /** A click on one of the layer's views. */
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    /** Fills the layer's views once it is shown. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }
}
