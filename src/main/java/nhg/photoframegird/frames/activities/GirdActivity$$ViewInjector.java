/*
 * Binds GirdActivity's required root layout into rlRootView when ButterKnife.inject runs, and
 * reset sets that field back to null.
 */
package nhg.photoframegird.frames.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.photo.grid.photogrid.R;

public class GirdActivity$$ViewInjector<T extends GirdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlRootView, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rlRootView, "field 'rlRootView'");
  }

  @Override public void reset(T target) {
    target.rlRootView = null;
  }
}
