/*
 * Wires SelectionNiceGirdActivity to its layout: inject stores the pager, top bar, photo strip,
 * background image and page indicator in the activity's fields. It also attaches a click listener
 * on btSelected that forwards to onChoiceGrid, while reset clears the stored fields.
 */
package nhg.photoframegird.frames.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.photo.grid.photogrid.R;

public class SelectionNiceGirdActivity$$ViewInjector<T extends nhg.photoframegird.frames.activities.SelectionNiceGirdActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The pager field is bound from the id container, so the layout view with that id must be
        // a ViewPager or the cast fails.
        view = finder.findRequiredView(source, R.id.container, "field 'pager'");
        target.pager = finder.castView(view, R.id.container, "field 'pager'");
        view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.llPhotos, "field 'llPhotos'");
        target.llPhotos = finder.castView(view, R.id.llPhotos, "field 'llPhotos'");
        view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
        target.ivBackground = finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        // btSelected is not stored in a field; it is only looked up to receive the click listener.
        view = finder.findRequiredView(source, R.id.btSelected, "method 'onChoiceGrid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // castParam casts the clicked view to Button to match onChoiceGrid's parameter
                // type.
                target.onChoiceGrid(finder.<Button>castParam(p0, "doClick", 0, "onChoiceGrid", 0));
            }
        });
    }

    /**
     * Only the fields are cleared; the click listener set in inject stays on the button.
     */
    @Override public void reset(T target) {
        target.pager = null;
        target.rlTop = null;
        target.llPhotos = null;
        target.ivBackground = null;
        target.indicator = null;
    }
}
