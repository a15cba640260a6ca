/*
 * Wires SelectionStickersActivity to its five sticker-category tabs. For each tab, inject stores
 * the LinearLayout in the matching field and sets a click listener on that same view, which
 * forwards to the tab's handler with the view cast to LinearLayout. reset clears the five fields.
 * Every tab id is required, so a layout missing any of them fails at inject before later tabs are
 * bound.
 */
package nhg.photoframegird.frames.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.photo.grid.photogrid.R;

public class SelectionStickersActivity$$ViewInjector<T extends nhg.photoframegird.frames.activities.SelectionStickersActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One view serves both as a field and as a click source, so the description names both,
        // and a failure message shows both uses.
        view = finder.findRequiredView(source, R.id.llStickerEmotions, "field 'llStickerEmotions' and method 'onStickerEmotionsClick'");
        target.llStickerEmotions = finder.castView(view, R.id.llStickerEmotions, "field 'llStickerEmotions'");
        // The listener goes on the same view just stored in the field, so the handler receives
        // that tab as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // castParam casts the clicked view to LinearLayout to match the handler's
                // parameter type; the other four tabs repeat this pattern with their own ids and
                // handlers.
                target.onStickerEmotionsClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerEmotionsClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.llStickerChristmas, "field 'llStickerChristmas' and method 'onStickerChristmasClick'");
        target.llStickerChristmas = finder.castView(view, R.id.llStickerChristmas, "field 'llStickerChristmas'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onStickerChristmasClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerChristmasClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.llStickerHalloween, "field 'llStickerHalloween' and method 'onStickerHalloweenClick'");
        target.llStickerHalloween = finder.castView(view, R.id.llStickerHalloween, "field 'llStickerHalloween'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onStickerHalloweenClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerHalloweenClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.llStickerTextBalloon, "field 'llStickerTextBalloon' and method 'onStickerTextBalloonClick'");
        target.llStickerTextBalloon = finder.castView(view, R.id.llStickerTextBalloon, "field 'llStickerTextBalloon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onStickerTextBalloonClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerTextBalloonClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.llStickerFaceChat, "field 'llStickerFaceChat' and method 'onStickerFaceChatClick'");
        target.llStickerFaceChat = finder.castView(view, R.id.llStickerFaceChat, "field 'llStickerFaceChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onStickerFaceChatClick(finder.<LinearLayout>castParam(p0, "doClick", 0, "onStickerFaceChatClick", 0));
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set during inject stay attached to the
     * views.
     */
    @Override public void reset(T target) {
        target.llStickerEmotions = null;
        target.llStickerChristmas = null;
        target.llStickerHalloween = null;
        target.llStickerTextBalloon = null;
        target.llStickerFaceChat = null;
    }
}
