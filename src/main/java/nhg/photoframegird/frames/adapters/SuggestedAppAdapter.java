/*
 * Builds ViewPager pages that promote other apps, one page per SuggestedAppModel. instantiateItem
 * fills a page with the app's name, publisher and description, and Picasso loads the icon and
 * promotion image. Taps on the page open the app's store listing or its promotion link. Each page
 * view is added to the container and returned as its own key, which isViewFromObject compares by
 * identity and destroyItem removes.
 */
package nhg.photoframegird.frames.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import teldania.helpers.ApplicationHelper;

import com.photo.grid.photogrid.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import nhg.photoframegird.frames.models.SuggestedAppModel;

public class SuggestedAppAdapter extends PagerAdapter {

    Activity activity;
    List<SuggestedAppModel> listApp;

    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> listApp) {
        this.activity = activity;
        this.listApp = listApp;
    }

    @Override
    public int getCount() {
        return listApp.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_suggested_app, container, false);

        ImageView iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
        ImageView ivPromotionPicture = (ImageView)view.findViewById(R.id.ivPromotionPicture);
        TextView tvAppName = (TextView)view.findViewById(R.id.tvAppName);
        TextView tvPubName = (TextView)view.findViewById(R.id.tvPubName);
        TextView tvDescription = (TextView)view.findViewById(R.id.tvDescription);
        Button btInstall = (Button)view.findViewById(R.id.btInstall);
        view.setClickable(true);

        tvAppName.setText(listApp.get(position).appName);
        tvPubName.setText(listApp.get(position).pubName);
        tvDescription.setText(listApp.get(position).description);
        Picasso.with(activity).load(listApp.get(position).icon).into(iv_icon);
        Picasso.with(activity).load(listApp.get(position).promotionPhoto).into(ivPromotionPicture);

        // A non-empty packageName opens the store listing through ApplicationHelper.openPlay. A
        // null or zero-length packageName falls back to promotionLink through openUrl.
        View.OnClickListener onClickAppListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listApp.get(position).packageName != null && listApp.get(position).packageName.length()>0)
                    ApplicationHelper.openPlay(activity, listApp.get(position).packageName);
                else ApplicationHelper.openUrl(activity, listApp.get(position).promotionLink);
            }
        };

        // The same listener goes on the page, on each text view and on the install button, so a
        // tap on any of them gives the same result.
        view.setOnClickListener(onClickAppListener);
        tvAppName.setOnClickListener(onClickAppListener);
        tvPubName.setOnClickListener(onClickAppListener);
        tvDescription.setOnClickListener(onClickAppListener);
        btInstall.setOnClickListener(onClickAppListener);

        // This listener is set after the shared one, so it replaces it on the publisher text. For
        // apps with a package name, tapping the publisher opens the publisher's page by pubName
        // instead. Without a package name, the publisher text keeps the shared listener.
        if (listApp.get(position).packageName != null && listApp.get(position).packageName.length()>0) {
            tvPubName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationHelper.openPub(activity, listApp.get(position).pubName);
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
