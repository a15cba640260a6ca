/*
 * Inflates the paint settings panel and reports changes through OnDataPaintChange: a color chosen
 * in a dialog and a brush size from a seek bar. The caller passes the callback in and adds the
 * public view to its own layout. Nothing is reported until the user picks a color or moves the
 * bar.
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

public class PaintToolView implements DiscreteSeekBar.OnProgressChangeListener {

    public View view;
    private LinearLayout llColor;

    public DiscreteSeekBar discreteSeekBar;
    private OnDataPaintChange mOnDataPaintChange;
    private Context mContext;
    /**
     * The last color picked, starting at black. Each dialog opens on it, and it changes only when
     * a color is selected.
     */
    int color = Color.BLACK;

    @SuppressLint("NewApi")
    public PaintToolView(Context context, OnDataPaintChange onDataPaintChange) {
        mOnDataPaintChange = onDataPaintChange;
        mContext = context;

        view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_paint_tool, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        llColor = (LinearLayout) view.findViewById(R.id.llColor);
        llColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorSelectorDialog csd = new ColorSelectorDialog(mContext, color, new ColorSelectorDialog.OnSelectedColor() {
                    @Override
                    public void colorSelected(int color) {
                        // The outer field is set by name because the callback parameter shadows
                        // it.
                        PaintToolView.this.color = color;
                        mOnDataPaintChange.onChangedPaintColor(color);
                    }
                });
                csd.show();
            }
        });

        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        discreteSeekBar.setMax(30);
        discreteSeekBar.setMin(1);
        // Size runs from 1 to 30, starting at 10. The listener is attached after setProgress, so
        // the initial 10 never reaches the callback.
        discreteSeekBar.setProgress(10);
        discreteSeekBar.setOnProgressChangeListener(this);
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Forwards the bar's current progress, always within 1 to 30, as the paint size.
        mOnDataPaintChange.onChangedPaintSize(discreteSeekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    public interface OnDataPaintChange {
        void onChangedPaintColor(int color);
        void onChangedPaintSize(int progress);
    }
}
