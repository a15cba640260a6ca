/*
 * Holds one layer's kind, its selection flag and the bitmap, view or image address it carries.
 */
package nhg.photoframegird.frames.models;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class LayerModel {
    public enum LayerType {
        NONE,
        FRAME,
        GRID,
        PHOTO,
        STICKER,
        TEXT,
        PAINT
    }

    public LayerType layerType;
    public boolean selected;
    public Bitmap bitmap;
    public View view;

    public String imageUrl;

    /**
     * A linear scan that returns the first layer of the given type, or null when none matches. Any
     * exception, such as one from a null list, also yields null.
     */
    public static LayerModel findLayerFromType(LayerType type, List<LayerModel> listLayers) {
        try {
            for (int i = 0; i < listLayers.size(); i++) {
                if (listLayers.get(i).layerType == type) {
                    return  listLayers.get(i);
                }
            }
            return null;
        } catch (Exception exception) {
            return null;
        }
    }
}
