/*
 * Builds the overlay picker: a fixed first entry, one 80 dp square tile for each source from
 * StaticApi.getOverlayPhotos with its image loaded through Picasso, and an opacity seek bar. Each
 * entry's tag holds a string, and a click highlights only that entry and passes its tag with the
 * current opacity to OnOverlayChange. Moving the bar reports the opacity by itself. listLL gathers
 * every entry so the old highlight can be cleared before a new one is drawn.
 */
package nhg.photoframegird.frames.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.photo.grid.photogrid.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nhg.photoframegird.frames.api.StaticApi;
import nhg.photoframegird.frames.helpers.UIHelper;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class OverlayListView implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {

    private Context context;
    
    public View view;

    /**
     * The platform API level, read once in the constructor and used to choose the background
     * setter.
     */
    private int sdk;
    private OnOverlayChange onOverlayChange;
    private List<View> listLL;
    private DiscreteSeekBar discreteSeekBar;

    @SuppressLint("NewApi")
    public OverlayListView(Context context, OnOverlayChange onOverlayChange) {
        this.onOverlayChange = onOverlayChange;
        this.context = context;

        view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_overlay_tool, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout llViewOverlayTools = (LinearLayout) view.findViewById(R.id.llViewOverlayTools);

        listLL = new ArrayList<View>();

        View v = view.findViewById(R.id.llNone);

        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        discreteSeekBar.setMax(100);
        discreteSeekBar.setMin(0);
        // Opacity runs from 0 to 100, starting at 25, and reaches the listener unscaled as a
        // float. The listener is set after setProgress, so the starting 25 is not reported.
        discreteSeekBar.setProgress(25);
        discreteSeekBar.setOnProgressChangeListener(this);

        v.setOnClickListener(this);
        // The fixed first entry gets an empty tag so that onClick can read a tag from every entry.
        v.setTag("");
        listLL.add(view.findViewById(R.id.llNone));
        sdk = android.os.Build.VERSION.SDK_INT;

        ArrayList<String> overlays = StaticApi.getOverlayPhotos(context);

        int size = UIHelper.getPxFromDp(context, 80);

        for ( int i = 0; i < overlays.size(); i++ ) {
            LinearLayout ll = new LinearLayout(context);
            ll.setLayoutParams(new ViewGroup.LayoutParams(size, size));

            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(context).load(overlays.get(i)).into(iv);

            // The tile's tag is the same source string given to Picasso, and onClick reports it.
            ll.setTag(overlays.get(i));
            ll.addView(iv);
            llViewOverlayTools.addView(ll);

            listLL.add(ll);

            ll.setOnClickListener(this);
        }

    }

    @SuppressLint("NewApi")
    private void cleanSelected() {
        for ( int i = 0; i < listLL.size(); i ++ ) {
            // setBackground exists only from Jelly Bean on, so older versions use
            // setBackgroundDrawable with the same drawable.
            if(sdk<android.os.Build.VERSION_CODES.JELLY_BEAN){
                listLL.get(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teldania_empty));
            } else {
                listLL.get(i).setBackground(context.getResources().getDrawable(R.drawable.teldania_empty));
            }
        }
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View v) {
        // Clears every entry first, so at most one entry is highlighted after the click.
        cleanSelected();
        if(sdk<android.os.Build.VERSION_CODES.JELLY_BEAN){
            v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.teldania_while_border));
        } else {
            v.setBackground(context.getResources().getDrawable(R.drawable.teldania_while_border));
        }
        onOverlayChange.onChanged(v.getTag().toString(), discreteSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Reads the bar's current progress instead of the argument; unlike onClick, it sends no
        // overlay.
        onOverlayChange.onChangedAlpha(discreteSeekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    public interface OnOverlayChange{
        void onChanged(String overlay, float alpha);
        void onChangedAlpha (float alpha);
    }
}
