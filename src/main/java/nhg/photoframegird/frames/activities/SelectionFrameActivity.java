/*
 * Shows the available frames in a pull-to-refresh grid and returns the one the user picks. The
 * choice is passed back through DataSingletonHelper.selectedFrame, which is cleared on entry and
 * set on a tap just before the screen closes, so leaving with back leaves it null.
 */
package nhg.photoframegird.frames.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.photo.grid.photogrid.R;

import java.util.ArrayList;

import nhg.photoframegird.frames.adapters.FrameAdapter;
import nhg.photoframegird.frames.api.StaticApi;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;

public class SelectionFrameActivity extends Activity implements
        AdapterView.OnItemClickListener {

    private PullToRefreshGridView mPullRefreshGridView;
    private GridView mGridView;

    private ArrayList<String> mData;
    private FrameAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selection);
        ButterKnife.inject(this);

        // reset selected frame
        DataSingletonHelper.getInstance().selectedFrame = null;

        // create data for grid view
        mData = StaticApi.getFramePhotos(this);

        mPullRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
        mGridView = mPullRefreshGridView.getRefreshableView();
        // set on item click
        mPullRefreshGridView.setOnItemClickListener(this);

        // set adapter
        mAdapter = new FrameAdapter(this, mData);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Stores the frame at the tapped position before closing, so the caller sees it once it
        // resumes.
        DataSingletonHelper.getInstance().selectedFrame = mData.get(position);

        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come after super.onBackPressed, which finishes the activity, to replace its default
        // closing animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
    }

    private String selectedFile(int pos) {
        return mData.get(pos);
    }
}
