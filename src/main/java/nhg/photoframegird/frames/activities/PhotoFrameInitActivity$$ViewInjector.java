/*
 * Binds the views of PhotoFrameInitActivity to its fields through ButterKnife and later releases
 * them. inject walks 47 fields. For each one it finds the view by resource id in source, casts it
 * to the field's declared type and assigns it on target. reset nulls the same 47 fields in the
 * same order, so after it the target no longer references its view tree. The two methods must list
 * the same fields: a field added to only one of them would either stay null or keep pointing at an
 * old view.
 */
package nhg.photoframegird.frames.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobeta.android.dslv.DragSortListView;
import com.photo.grid.photogrid.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Generic over T, so the same injector serves PhotoFrameInitActivity and any subclass of it. The
 * fields it writes have no access modifier on the activity, which is why this class has to live in
 * the same package.
 */
public class PhotoFrameInitActivity$$ViewInjector<T extends nhg.photoframegird.frames.activities.PhotoFrameInitActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object searched for views, target is the object whose fields are written, and
     * finder decides how source is searched. Each pair of lines looks a view up and then casts it.
     * The string argument only names the field in error messages, so a missing id or a view of the
     * wrong type fails with that field named.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found view into the cast on the following
        // line.
        View view;
        // castView's generic return type is inferred from the field it is assigned to. That is why
        // RelativeLayout here, and PhotoView, SeekBar or TextView further down, need no explicit
        // cast.
        view = finder.findRequiredView(source, R.id.rlScreen, "field 'rlScreen'");
        target.rlScreen = finder.castView(view, R.id.rlScreen, "field 'rlScreen'");
        view = finder.findRequiredView(source, R.id.rlLayer, "field 'rlLayer'");
        target.rlLayer = finder.castView(view, R.id.rlLayer, "field 'rlLayer'");
        view = finder.findRequiredView(source, R.id.ivFrame, "field 'ivFrame'");
        target.ivFrame = finder.castView(view, R.id.ivFrame, "field 'ivFrame'");
        view = finder.findRequiredView(source, R.id.ivOverlay, "field 'ivOverlay'");
        target.ivOverlay = finder.castView(view, R.id.ivOverlay, "field 'ivOverlay'");
        view = finder.findRequiredView(source, R.id.btn_holder, "field 'btn_holder'");
        target.btn_holder = finder.castView(view, R.id.btn_holder, "field 'btn_holder'");
        view = finder.findRequiredView(source, R.id.undo_btn, "field 'undo_btn'");
        target.undo_btn = finder.castView(view, R.id.undo_btn, "field 'undo_btn'");
        view = finder.findRequiredView(source, R.id.save_btn, "field 'save_btn'");
        target.save_btn = finder.castView(view, R.id.save_btn, "field 'save_btn'");
        // The id and the field name differ here: the view with id effect_set_box lands in
        // apply_set, and the error text names the field, not the id.
        view = finder.findRequiredView(source, R.id.effect_set_box, "field 'apply_set'");
        target.apply_set = finder.castView(view, R.id.effect_set_box, "field 'apply_set'");
        view = finder.findRequiredView(source, R.id.toolbox, "field 'toolbox'");
        target.toolbox = finder.castView(view, R.id.toolbox, "field 'toolbox'");
        // The same mismatch applies here: the view with id effects_holder fills effect_box.
        view = finder.findRequiredView(source, R.id.effects_holder, "field 'effect_box'");
        target.effect_box = finder.castView(view, R.id.effects_holder, "field 'effect_box'");
        // The effect controls come in pairs: a SeekBar field ending in _value and a TextView field
        // ending in _label, with the seek bar always looked up first.
        view = finder.findRequiredView(source, R.id.hue_value, "field 'hue_value'");
        target.hue_value = finder.castView(view, R.id.hue_value, "field 'hue_value'");
        view = finder.findRequiredView(source, R.id.hue_label, "field 'hue_label'");
        target.hue_label = finder.castView(view, R.id.hue_label, "field 'hue_label'");
        view = finder.findRequiredView(source, R.id.sat_value, "field 'sat_value'");
        target.sat_value = finder.castView(view, R.id.sat_value, "field 'sat_value'");
        view = finder.findRequiredView(source, R.id.sat_label, "field 'sat_label'");
        target.sat_label = finder.castView(view, R.id.sat_label, "field 'sat_label'");
        // The brightness ids fill the shorter bright_value and bright_label fields.
        view = finder.findRequiredView(source, R.id.brightness_value, "field 'bright_value'");
        target.bright_value = finder.castView(view, R.id.brightness_value, "field 'bright_value'");
        view = finder.findRequiredView(source, R.id.brightness_label, "field 'bright_label'");
        target.bright_label = finder.castView(view, R.id.brightness_label, "field 'bright_label'");
        // The contrast ids fill the cont_value and cont_label fields.
        view = finder.findRequiredView(source, R.id.contrast_value, "field 'cont_value'");
        target.cont_value = finder.castView(view, R.id.contrast_value, "field 'cont_value'");
        view = finder.findRequiredView(source, R.id.contrast_label, "field 'cont_label'");
        target.cont_label = finder.castView(view, R.id.contrast_label, "field 'cont_label'");
        view = finder.findRequiredView(source, R.id.gRed_value, "field 'gRed_value'");
        target.gRed_value = finder.castView(view, R.id.gRed_value, "field 'gRed_value'");
        view = finder.findRequiredView(source, R.id.gRed_label, "field 'gRed_label'");
        target.gRed_label = finder.castView(view, R.id.gRed_label, "field 'gRed_label'");
        view = finder.findRequiredView(source, R.id.gGreen_value, "field 'gGreen_value'");
        target.gGreen_value = finder.castView(view, R.id.gGreen_value, "field 'gGreen_value'");
        view = finder.findRequiredView(source, R.id.gGreen_label, "field 'gGreen_label'");
        target.gGreen_label = finder.castView(view, R.id.gGreen_label, "field 'gGreen_label'");
        view = finder.findRequiredView(source, R.id.gBlue_value, "field 'gBlue_value'");
        target.gBlue_value = finder.castView(view, R.id.gBlue_value, "field 'gBlue_value'");
        view = finder.findRequiredView(source, R.id.gBlue_label, "field 'gBlue_label'");
        target.gBlue_label = finder.castView(view, R.id.gBlue_label, "field 'gBlue_label'");
        view = finder.findRequiredView(source, R.id.bRed_value, "field 'bRed_value'");
        target.bRed_value = finder.castView(view, R.id.bRed_value, "field 'bRed_value'");
        view = finder.findRequiredView(source, R.id.bRed_label, "field 'bRed_label'");
        target.bRed_label = finder.castView(view, R.id.bRed_label, "field 'bRed_label'");
        view = finder.findRequiredView(source, R.id.bGreen_value, "field 'bGreen_value'");
        target.bGreen_value = finder.castView(view, R.id.bGreen_value, "field 'bGreen_value'");
        view = finder.findRequiredView(source, R.id.bGreen_label, "field 'bGreen_label'");
        target.bGreen_label = finder.castView(view, R.id.bGreen_label, "field 'bGreen_label'");
        view = finder.findRequiredView(source, R.id.bBlue_value, "field 'bBlue_value'");
        target.bBlue_value = finder.castView(view, R.id.bBlue_value, "field 'bBlue_value'");
        view = finder.findRequiredView(source, R.id.bBlue_label, "field 'bBlue_label'");
        target.bBlue_label = finder.castView(view, R.id.bBlue_label, "field 'bBlue_label'");
        view = finder.findRequiredView(source, R.id.rotate_value, "field 'rotate_value'");
        target.rotate_value = finder.castView(view, R.id.rotate_value, "field 'rotate_value'");
        view = finder.findRequiredView(source, R.id.rotate_label, "field 'rotate_label'");
        target.rotate_label = finder.castView(view, R.id.rotate_label, "field 'rotate_label'");
        view = finder.findRequiredView(source, R.id.boost_value, "field 'boost_value'");
        target.boost_value = finder.castView(view, R.id.boost_value, "field 'boost_value'");
        view = finder.findRequiredView(source, R.id.boost_label, "field 'boost_label'");
        target.boost_label = finder.castView(view, R.id.boost_label, "field 'boost_label'");
        view = finder.findRequiredView(source, R.id.cdepth_value, "field 'cdepth_value'");
        target.cdepth_value = finder.castView(view, R.id.cdepth_value, "field 'cdepth_value'");
        view = finder.findRequiredView(source, R.id.cdepth_label, "field 'cdepth_label'");
        target.cdepth_label = finder.castView(view, R.id.cdepth_label, "field 'cdepth_label'");
        // From here on the fields are the frame area, the tool bar buttons, and the layer,
        // sub-tool and ad containers.
        view = finder.findRequiredView(source, R.id.rlPhotoFrame, "field 'rlPhotoFrame'");
        target.rlPhotoFrame = finder.castView(view, R.id.rlPhotoFrame, "field 'rlPhotoFrame'");
        view = finder.findRequiredView(source, R.id.llTools, "field 'llTools'");
        target.llTools = finder.castView(view, R.id.llTools, "field 'llTools'");
        view = finder.findRequiredView(source, R.id.llToolLayers, "field 'llToolLayers'");
        target.llToolLayers = finder.castView(view, R.id.llToolLayers, "field 'llToolLayers'");
        view = finder.findRequiredView(source, R.id.llToolEffect, "field 'llToolEffect'");
        target.llToolEffect = finder.castView(view, R.id.llToolEffect, "field 'llToolEffect'");
        view = finder.findRequiredView(source, R.id.llToolOverlay, "field 'llToolOverlay'");
        target.llToolOverlay = finder.castView(view, R.id.llToolOverlay, "field 'llToolOverlay'");
        view = finder.findRequiredView(source, R.id.llToolAddText, "field 'llToolAddText'");
        target.llToolAddText = finder.castView(view, R.id.llToolAddText, "field 'llToolAddText'");
        view = finder.findRequiredView(source, R.id.llHideView, "field 'llHideView'");
        target.llHideView = finder.castView(view, R.id.llHideView, "field 'llHideView'");
        // Cast to DragSortListView, so the view under this id must be that library type or a
        // subclass of it, otherwise the cast fails with the field named.
        view = finder.findRequiredView(source, R.id.dragSortListView, "field 'dragSortListView'");
        target.dragSortListView = finder.castView(view, R.id.dragSortListView, "field 'dragSortListView'");
        view = finder.findRequiredView(source, R.id.llLayers, "field 'llLayers'");
        target.llLayers = finder.castView(view, R.id.llLayers, "field 'llLayers'");
        view = finder.findRequiredView(source, R.id.llAds, "field 'llAds'");
        target.llAds = finder.castView(view, R.id.llAds, "field 'llAds'");
        view = finder.findRequiredView(source, R.id.llSubToolContain, "field 'llSubToolContain'");
        target.llSubToolContain = finder.castView(view, R.id.llSubToolContain, "field 'llSubToolContain'");
    }

    /**
     * Clears every field that inject set, in the same order, without any view lookups, so it does
     * not depend on the view tree still existing. Afterwards, activity code that reads these
     * fields gets null.
     */
    @Override public void reset(T target) {
        target.rlScreen = null;
        target.rlLayer = null;
        target.ivFrame = null;
        target.ivOverlay = null;
        target.btn_holder = null;
        target.undo_btn = null;
        target.save_btn = null;
        target.apply_set = null;
        target.toolbox = null;
        target.effect_box = null;
        target.hue_value = null;
        target.hue_label = null;
        target.sat_value = null;
        target.sat_label = null;
        target.bright_value = null;
        target.bright_label = null;
        target.cont_value = null;
        target.cont_label = null;
        target.gRed_value = null;
        target.gRed_label = null;
        target.gGreen_value = null;
        target.gGreen_label = null;
        target.gBlue_value = null;
        target.gBlue_label = null;
        target.bRed_value = null;
        target.bRed_label = null;
        target.bGreen_value = null;
        target.bGreen_label = null;
        target.bBlue_value = null;
        target.bBlue_label = null;
        target.rotate_value = null;
        target.rotate_label = null;
        target.boost_value = null;
        target.boost_label = null;
        target.cdepth_value = null;
        target.cdepth_label = null;
        target.rlPhotoFrame = null;
        target.llTools = null;
        target.llToolLayers = null;
        target.llToolEffect = null;
        target.llToolOverlay = null;
        target.llToolAddText = null;
        target.llHideView = null;
        target.dragSortListView = null;
        target.llLayers = null;
        target.llAds = null;
        target.llSubToolContain = null;
    }
}
