/*
 * Builds a full-size ad view holding a gift icon that replays an animation on a timer. Tapping the
 * view or the icon shows an ad, and an ad is loaded in advance.
 */
package nhg.photoframegird.frames.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.photo.grid.photogrid.R;
import com.startapp.android.publish.StartAppAd;

public class GiftBoxAdsView implements View.OnClickListener {
    public View view;
    private View ivGift;
    private StartAppAd startAppAd;

    private Runnable animRunnable;

    public GiftBoxAdsView(Context context) {
        view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_gift_box_ads, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ivGift = view.findViewById(R.id.ivGift);

        startAppAd = new StartAppAd(context);
        // Loading in the constructor means an ad can be ready before the first tap.
        startAppAd.loadAd();

        view.setOnClickListener(this);
        ivGift.setOnClickListener(this);


        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.promotion_animation);

        // Plays the animation and reschedules itself 6000 ms later, so once the first post below
        // runs, the gift animates every six seconds.
        animRunnable = new Runnable() {
            @Override
            public void run() {
                ivGift.startAnimation(anim);
                ivGift.postDelayed(animRunnable, 6000);
            }
        };
        ivGift.post(animRunnable);
    }

    @Override
    public void onClick(View v) {
        // Loads the next ad right after showing one, so a later tap has one ready.
        startAppAd.showAd();
        startAppAd.loadAd();
    }
}
