/*
 * Wraps a colour picker in an alert dialog and calls the listener with the picker's colour only
 * when OK is pressed. Build it, then call show.
 */
package nhg.photoframegird.frames.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * A colour wheel starting at the given colour; OK reports the chosen colour, Cancel nothing.
 */
public class ColorSelectorDialog {

    public interface OnSelectedColor {
        void colorSelected(int color);
    }

    private AlertDialog dialog;

    public ColorSelectorDialog(Context context, int initialColor, final OnSelectedColor onSelectedColor) {
        final ColorPicker picker = new ColorPicker(context);
        picker.setColor(initialColor);
        // The picker's old centre keeps the starting colour, so it can be compared with the new
        // choice.
        picker.setOldCenterColor(initialColor);

        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The colour is read when OK is pressed, so the last position of the wheel
                        // is reported.
                        onSelectedColor.colorSelected(picker.getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
