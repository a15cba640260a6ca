/*
 * Binds the layout's listView into SelectionGirdActivity on inject and clears that field on reset,
 * so the activity may use listView only between those two calls.
 */
package nhg.photoframegird.frames.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.photo.grid.photogrid.R;

public class SelectionGirdActivity$$ViewInjector<T extends nhg.photoframegird.frames.activities.SelectionGirdActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted description
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void reset(T target) {
        target.listView = null;
    }
}
