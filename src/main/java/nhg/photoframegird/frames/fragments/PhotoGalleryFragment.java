/*
 * Shows the photos saved in the app's picture folder as two scrolling columns, with an ad strip
 * above them. onCreateView inflates the layout and calls setUpData, which loads the files, splits
 * them between two column adapters and registers this fragment for clicks. onResume reloads only
 * while the list is still empty. A tap stores the chosen file in the shared singleton and then
 * opens DetailActivity. When no photos exist, a snackbar offers a button that starts
 * PhotoFrameActivity.
 */
package nhg.photoframegird.frames.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jpardogo.listbuddies.lib.views.ListBuddiesLayout;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.photo.grid.photogrid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nhg.photoframegird.frames.activities.DetailActivity;
import nhg.photoframegird.frames.activities.PhotoFrameActivity;
import nhg.photoframegird.frames.activities.PhotoFrameInitActivity;
import nhg.photoframegird.frames.adapters.CircularAdapter;
import nhg.photoframegird.frames.helpers.DataSingletonHelper;
import nhg.photoframegird.frames.helpers.FileManagerHelper;
import nhg.photoframegird.frames.views.GiftBoxAdsView;

public class PhotoGalleryFragment extends Fragment implements ListBuddiesLayout.OnBuddyItemClickListener{

    ListBuddiesLayout mListBuddies;

    private CircularAdapter mAdapterLeft;
    private CircularAdapter mAdapterRight;

    /**
     * Every file found in the photo folder, in listing order. It is replaced on each setUpData
     * call and is checked by onCreateView and onResume for the empty case.
     */
    List<File> data;
    private List<File> dataLeft;
    private List<File> dataRight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo_gallery, container, false);

        // Ad
        LinearLayout llAds = (LinearLayout) view.findViewById(R.id.llAds);
        llAds.addView(new GiftBoxAdsView(getActivity()).view);

        mListBuddies = (ListBuddiesLayout) view.findViewById(R.id.listbuddies);


        setUpData();

        // Checked only when the view is created. The action starts PhotoFrameActivity with
        // EXTRA_FROM_FRAME set to true.
        if(data.size() == 0) {
            Snackbar
                    .with(getActivity())
                    .text(getString(R.string.notification_no_photo))
                    .position(Snackbar.SnackbarPosition.BOTTOM)
                    .type(SnackbarType.MULTI_LINE)
                    .actionLabel(getString(R.string.button_ok))
                    .actionListener(new ActionClickListener() {
                        @Override
                        public void onActionClicked(Snackbar snackbar) {
                            Intent intentFrameSelection = new Intent(getActivity(), PhotoFrameActivity.class);
                            intentFrameSelection.putExtra(PhotoFrameInitActivity.EXTRA_FROM_FRAME, true);
                            startActivity(intentFrameSelection);
                        }
                    })
                    .show(getActivity());
        }


        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while nothing has been found, so photos saved while the fragment was away
        // appear; a gallery that is not empty is not refreshed here.
        if(data.size() == 0) {
            setUpData();
        }
    }

    private void setUpData() {
        data = FileManagerHelper.loadFilesFromPath(FileManagerHelper.getPhotoFramePath());
        dataLeft = new ArrayList<File>();
        dataRight = new ArrayList<File>();
        // Files alternate between the columns by index: with five files, left gets 0, 2 and 4 and
        // right gets 1 and 3.
        for (int i = 0; i < data.size(); i++) {
            if (i % 2 == 0) {
                dataLeft.add(data.get(i));
            } else {
                dataRight.add(data.get(i));
            }
        }

        // With one file the right column would be empty, so both columns show the same one-item
        // list.
        if(data.size() == 1) {
            dataLeft = data;
            dataRight = data;
        }

        mAdapterLeft = new CircularAdapter(getActivity(), getResources().getDimensionPixelSize(R.dimen.item_height_small), dataLeft);
        mAdapterRight = new CircularAdapter(getActivity(), getResources().getDimensionPixelSize(R.dimen.item_height_tall), dataRight);

        mListBuddies.setAdapters(mAdapterLeft, mAdapterRight);
        mListBuddies.setOnItemClickListener(this);

    }

    @Override
    public void onBuddyItemClicked(AdapterView<?> parent, View view, int buddy, int position, long id) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The file reaches the detail screen through the shared singleton, not an intent extra, so
        // it must be set before the activity starts.
        DataSingletonHelper.getInstance().selectedFile = getImage(buddy, position);
        startActivity(intent);
    }

    private File getImage(int buddy, int position) {
        // Buddy 0 is the left column and any other value is the right; position indexes that
        // column's list, so with one file both buddies return it.
        return buddy == 0 ? dataLeft.get(position) : dataRight.get(position);
    }

}
