/*
 * Shows sticker images in a pull-to-refresh grid and returns the tapped one through
 * DataSingletonHelper. Five tabs set a category number, which selectListData maps to a StickerApi
 * list. newLoadData refills the shared mData list from it and refreshes the adapter. Pulling down
 * reloads the current category; pulling up appends another copy of that list from a background
 * task. onCreate clears any earlier sticker choice, selects the first category and warns with a
 * snackbar when there is no network.
 */
package nhg.photoframegird.frames.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import teldania.helpers.NetworkHelper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;
import com.photo.grid.photogrid.R;

import java.util.ArrayList;
import java.util.Arrays;

import nhg.photoframegird.frames.adapters.StickerAdapter;
import nhg.photoframegird.frames.api.StickerApi;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;

public class SelectionStickersActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<GridView>, AdapterView.OnItemClickListener {

    @InjectView(R.id.llStickerEmotions)
    LinearLayout llStickerEmotions;
    @InjectView(R.id.llStickerChristmas)
    LinearLayout llStickerChristmas;
    @InjectView(R.id.llStickerHalloween)
    LinearLayout llStickerHalloween;
    @InjectView(R.id.llStickerTextBalloon)
    LinearLayout llStickerTextBalloon;
    @InjectView(R.id.llStickerFaceChat)
    LinearLayout llStickerFaceChat;

    /**
     * type holds the category 1 to 5 that selectListData reads; page is set to 1 on each full
     * reload.
     */
    private int type, page;
    private PullToRefreshGridView mPullRefreshGridView;
    private GridView mGridView;

    /**
     * Built once in onCreate and handed to StickerAdapter; it is changed in place followed by
     * notifyDataSetChanged, and the field is never reassigned.
     */
    private ArrayList<String> mData;
    private StickerAdapter mAdapter;

    @OnClick(R.id.llStickerEmotions)
    public void onStickerEmotionsClick(LinearLayout llStickerEmotions) {
        // type must be set before newLoadData, which reads it through selectListData. The
        // highlight must come after, because newLoadData clears all tab backgrounds.
        type = 1;
        newLoadData();
        llStickerEmotions.setBackgroundColor(getResources().getColor(R.color.tool_selected));

    }

    @OnClick(R.id.llStickerChristmas)
    public void onStickerChristmasClick(LinearLayout llStickerChristmas) {
        type = 2;
        newLoadData();
        llStickerChristmas.setBackgroundColor(getResources().getColor(R.color.tool_selected));

    }

    @OnClick(R.id.llStickerHalloween)
    public void onStickerHalloweenClick(LinearLayout llStickerHalloween) {
        type = 3;
        newLoadData();
        llStickerHalloween.setBackgroundColor(getResources().getColor(R.color.tool_selected));

    }


    @OnClick(R.id.llStickerTextBalloon)
    public void onStickerTextBalloonClick(LinearLayout llStickerTextBalloon) {
        type = 4;
        newLoadData();
        llStickerTextBalloon.setBackgroundColor(getResources().getColor(R.color.tool_selected));

    }

    @OnClick(R.id.llStickerFaceChat)
    public void onStickerFaceChatClick(LinearLayout llStickerFaceChat) {
        type = 5;
        newLoadData();
        llStickerFaceChat.setBackgroundColor(getResources().getColor(R.color.tool_selected));

    }

    /**
     * Resets all five tab backgrounds to color 0 (fully transparent), then replaces mData with the
     * current category's list.
     */
    protected void newLoadData() {
        llStickerChristmas.setBackgroundColor(0);
        llStickerEmotions.setBackgroundColor(0);
        llStickerHalloween.setBackgroundColor(0);
        llStickerTextBalloon.setBackgroundColor(0);
        llStickerFaceChat.setBackgroundColor(0);
        page = 1;
        mData.clear();
        mData.addAll(selectListData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_selection);
        ButterKnife.inject(this);
        // Cleared on entry so that leaving without a tap leaves null for the caller to read.
        DataSingletonHelper.getInstance().selectedSticker = null;
        type = 1;
        page = 1;
        mData = new ArrayList<>();
        // The grid is not injected; it is looked up by hand, and the inner GridView is taken from
        // it for the adapter.
        mPullRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
        mGridView = mPullRefreshGridView.getRefreshableView();
        mPullRefreshGridView.setOnRefreshListener(this);
        mPullRefreshGridView.setOnItemClickListener(this);
        mAdapter = new StickerAdapter(SelectionStickersActivity.this, mData);
        mGridView.setAdapter(mAdapter);
        // Must come after mData and mAdapter exist, since newLoadData uses both; it loads the
        // emotions category and highlights its tab.
        onStickerEmotionsClick(llStickerEmotions);

        // Show snackbar khi mang k on
        if (!NetworkHelper.isNetworkAvailable(SelectionStickersActivity.this))
            Snackbar.with(getApplicationContext())
                    .text(getString(R.string.notification_network_no_available))
                    .position(Snackbar.SnackbarPosition.TOP)
                    .type(SnackbarType.MULTI_LINE)
                    .actionLabel(getString(R.string.button_close))
                    .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    .show(SelectionStickersActivity.this); // activity where it is displayed
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Same reload as newLoadData but leaves the tab highlights alone, then ends the refresh
        // indicator at once because the load runs synchronously.
        page = 1;
        mData.clear();
        mData.addAll(selectListData());
        mAdapter.notifyDataSetChanged();
        mPullRefreshGridView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The append runs through an AsyncTask, and the refresh indicator stays until
        // onPostExecute ends it.
        new GetDataTask().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes mData directly; for example the third cell stores mData.get(2),
        // then back navigation closes the screen with its transition.
        DataSingletonHelper.getInstance().selectedSticker = mData.get(i);
        onBackPressed();
    }


    /**
     * Fetches the current category's list off the UI thread and appends it to the grid on the UI
     * thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            // The list is only read here; onPostExecute appends it on the UI thread, where the
            // adapter reads mData.
            return selectListData().toArray(new String[0]);
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Appends after the existing entries, so one pull-up on a category of 20 stickers
            // leaves 40 entries.
            mData.addAll(Arrays.asList(result));
            mAdapter.notifyDataSetChanged();
            mPullRefreshGridView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
    }

    /**
     * Maps type 1 to 5 to the emotions, Christmas, Halloween, text balloon and face chat lists;
     * any other value gives an empty list.
     */
    ArrayList<String> selectListData() {
        return type == 1 ? StickerApi.getGetAllEmotions() :
                type == 2 ? StickerApi.getGetAllChristmas() :
                        type == 3 ? StickerApi.getGetAllHalloween() :
                                type == 4 ? StickerApi.getGetAllTextBalloon() :
                                        type == 5 ? StickerApi.getGetAllFaceChat() :
                                                new ArrayList<String>();

    }
}
