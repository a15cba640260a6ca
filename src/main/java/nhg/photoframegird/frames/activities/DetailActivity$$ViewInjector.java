/*
 * Binds DetailActivity's views when ButterKnife.inject runs: each id is looked up as a required
 * view and cast into its field, and the wallpaper row gets a debounced click listener that calls
 * onSetWallpaper. reset clears the two view fields again.
 */
package nhg.photoframegird.frames.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.photo.grid.photogrid.R;

public class DetailActivity$$ViewInjector<T extends DetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the target in the error Butter Knife raises when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.llSetWallpaper, "method 'onSetWallpaper'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so fast double taps
    // do not start two wallpaper tasks; the clicked view is cast to LinearLayout to match
    // onSetWallpaper's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSetWallpaper((LinearLayout) finder.castParam(p0, "doClick", 0, "onSetWallpaper", 0));
      }
    });
  }

  @Override public void reset(T target) {
    target.mImageView = null;
    target.ivShare = null;
  }
}
