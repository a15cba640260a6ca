/*
 * Builds an exit confirmation dialog whose body is a swipeable pager of suggested apps fetched
 * from the content host. The constructor inflates the dialog and finds the pager and its circle
 * indicator. It then starts the download at once, so the request is already running before show()
 * is called and the pager may fill in while the dialog is open. A successful response is parsed
 * into SuggestedAppModel items, and the adapter is attached through the pager's message queue. On
 * failure the pager is left without an adapter.
 */
package nhg.photoframegird.frames.dialogs;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.photo.grid.photogrid.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import nhg.photoframegird.frames.adapters.SuggestedAppAdapter;
import nhg.photoframegird.frames.api.ApiConstant;
import nhg.photoframegird.frames.models.SuggestedAppModel;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitAppDialog {
    public MaterialDialog dialog;
    private ViewPager mViewPager;
    private PageIndicator mIndicator;
    private SuggestedAppAdapter suggestedAppAdapter;
    public List<SuggestedAppModel> listApp;
    private Activity mActivity;

    public ExitAppDialog(final Activity activity) {
        this.mActivity = activity;

        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exit_app, false)
                .positiveText(R.string.dialog_exit)
                .negativeText(R.string.dialog_cancel)
                .positiveColorRes(R.color.colorPrimary)
                .neutralColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The positive button closes the hosting activity; the negative one adds
                        // no action of its own.
                        activity.finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();

        View view = dialog.getCustomView();

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        // Starts empty so the field is not null before the download answers; onSuccess later
        // replaces it with a new list.
        listApp = new ArrayList<>();

        loadData();
    }

    private void loadData() {

        AsyncHttpClient mClient = new AsyncHttpClient();
        mClient.get(ApiConstant.CONTENT_HOST + "Ads/api.json", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // A fresh list is assigned, so a reference to the previous one held outside
                    // this class does not see the new items.
                    listApp = new ArrayList<>();

                    String json = new String(responseBody, "UTF-8");

                    // The body must be an object with an "ads" array, and each element needs all
                    // seven string keys. A missing key throws JSONException, which stops the loop
                    // but keeps the items already added.
                    JSONArray jAds = new JSONObject(json).getJSONArray("ads");

                    for (int i = 0; i < jAds.length(); i++) {

                        SuggestedAppModel item = new SuggestedAppModel();
                        item.appName = jAds.getJSONObject(i).getString("appName");
                        item.pubName = jAds.getJSONObject(i).getString("pubName");
                        item.icon = jAds.getJSONObject(i).getString("icon");
                        item.description = jAds.getJSONObject(i).getString("description");
                        item.promotionPhoto = jAds.getJSONObject(i).getString("promotionPhoto");
                        item.promotionLink = jAds.getJSONObject(i).getString("promotionLink");
                        item.packageName = jAds.getJSONObject(i).getString("packageName");

                        // Skip suggestions pointing at this app itself
                        if (item.packageName == null
                                || !item.packageName.contains(mActivity.getPackageName())) {
                            // The test uses contains, so a package such as "a.b.app.pro" is also
                            // dropped when this app's package is "a.b.app".
                            listApp.add(item);
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The adapter is built even after a parse error, so the pager shows whatever was
                // collected, possibly nothing; posting defers the work to the pager's queue.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
                        mViewPager.setAdapter(suggestedAppAdapter);
                        mIndicator.setViewPager(mViewPager);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });

    }

    public void show() {
        dialog.show();
    }
}
