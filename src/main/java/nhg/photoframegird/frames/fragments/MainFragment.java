/*
 * Inflates the home screen and routes its three buttons: the gallery button goes to mainActivity,
 * and the other two start the editor with an extra that tells it which chooser to open first.
 */
package nhg.photoframegird.frames.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.photo.grid.photogrid.R;

import nhg.photoframegird.frames.activities.MainActivity;
import nhg.photoframegird.frames.activities.PhotoFrameActivity;
import nhg.photoframegird.frames.activities.PhotoFrameInitActivity;

/**
 * Home section: opens the frame editor, the grid editor or the gallery.
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * The owner must set this before the gallery button is tapped; otherwise that tap fails on a
     * null reference.
     */
    public MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        view.findViewById(R.id.btFrame).setOnClickListener(this);
        view.findViewById(R.id.btGrid).setOnClickListener(this);
        view.findViewById(R.id.btGallery).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btGallery) {
            mainActivity.showGallery();
            return;
        }
        Intent intent = new Intent(getActivity(), PhotoFrameActivity.class);
        // Every button other than the frame button (here, the grid button) sends EXTRA_FROM_GRID,
        // and the extra's value is always true.
        intent.putExtra(v.getId() == R.id.btFrame ? PhotoFrameInitActivity.EXTRA_FROM_FRAME
                : PhotoFrameInitActivity.EXTRA_FROM_GRID, true);
        startActivity(intent);
    }
}
