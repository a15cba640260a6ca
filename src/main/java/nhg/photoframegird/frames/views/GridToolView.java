/*
 * Inflates the grid settings panel and reports user changes through OnDataChange: a color picked
 * in a dialog, transparent for the remove button, and a border size from a seek bar. The owner
 * passes the callback in at construction and places the public view in its own layout.
 */
package nhg.photoframegird.frames.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.photo.grid.photogrid.R;

import nhg.photoframegird.frames.dialogs.ColorSelectorDialog;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class GridToolView implements DiscreteSeekBar.OnProgressChangeListener {

    public View view;
    private LinearLayout llColor;
    private LinearLayout llColorRemove;

    public DiscreteSeekBar discreteSeekBar;
    private OnDataChange mOnDataChange;
    private Context mContext;
    /**
     * The last color chosen in the dialog, starting at red; it seeds the dialog the next time the
     * dialog opens.
     */
    int color = Color.RED;

    @SuppressLint("NewApi")
    public GridToolView(Context context, OnDataChange onDataChange) {
        mOnDataChange = onDataChange;
        mContext = context;

        view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_grid_tool, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        llColor = (LinearLayout) view.findViewById(R.id.llColor);
        llColorRemove = (LinearLayout) view.findViewById(R.id.llColorRemove);
        llColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorSelectorDialog csd = new ColorSelectorDialog(mContext, color, new ColorSelectorDialog.OnSelectedColor() {
                    @Override
                    public void colorSelected(int color) {
                        // The outer field is set by name because the callback parameter shadows
                        // it.
                        GridToolView.this.color = color;
                        mOnDataChange.onChangedColor(color);
                    }
                });
                csd.show();
            }
        });

        llColorRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends transparent without changing the stored color, so the picker still opens
                // on the last chosen color.
                mOnDataChange.onChangedColor(Color.TRANSPARENT);
            }
        });

        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        discreteSeekBar.setMax(60);
        discreteSeekBar.setMin(0);
        // The range is 0 to 60, starting at 3. The listener is attached after setProgress, so the
        // starting value is never reported.
        discreteSeekBar.setProgress(3);
        discreteSeekBar.setOnProgressChangeListener(this);
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Reports the bar's current progress instead of the value argument; both come from the
        // same single seek bar.
        mOnDataChange.onChangedBorder(discreteSeekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    public interface OnDataChange {
        void onChangedColor(int color);
        void onChangedBorder(int progress);
    }
}
