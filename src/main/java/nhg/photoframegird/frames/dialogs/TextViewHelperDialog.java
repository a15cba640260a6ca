/*
 * Lets the user type text and pick a font, style, colour and size, then returns the result as a
 * bitmap rather than as text. The constructor builds the dialog and wires the style buttons to
 * this class's onClick and the size bar to onProgressChanged. It also fills the font spinner from
 * the fonts asset folder. Style state lives in three booleans and a saved paint-flag value; each
 * button click re-applies bold and italic from the booleans to the EditText's current typeface.
 */
package nhg.photoframegird.frames.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import teldania.image.processing.ImageHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.photo.grid.photogrid.R;

import java.util.ArrayList;

import nhg.photoframegird.frames.adapters.SpinnerTextAdapter;
import nhg.photoframegird.frames.api.StaticApi;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TextViewHelperDialog implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {
    public MaterialDialog dialog;
    OnResult onResult;
    Spinner spinner;
    Context context;
    EditText editText;
    ImageView ivBold;
    ImageView ivItalic;
    ImageView ivUnderline;
    ImageView ivTextColor;
    private DiscreteSeekBar discreteSeekBar;

    /**
     * Toggle states for the three style buttons; all start false, matching the black,
     * unhighlighted icons set in the constructor.
     */
    boolean bBold;
    boolean bItalic;
    boolean bUnderline;

    ArrayList<Typeface> listTypeface;

    /**
     * Paint flags of the EditText as first created, used as the base so underline can be added or
     * removed without touching other flags.
     */
    int iCurrentPaint;

    public TextViewHelperDialog(Context context, final OnResult onResult) {
        this.context = context;
        this.onResult = onResult;

        dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.dialog_add_text).toUpperCase())
                .customView(R.layout.dialog_text_helper, true)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        // Hiding the cursor first keeps it out of the rendered bitmap.
                        editText.setCursorVisible(false);
                        Bitmap bitmap = ImageHelper.loadBitmapFromView(editText);
                        onResult.onBitmap(bitmap);
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {

                    }
                }).build();


        View view = dialog.getCustomView();

        editText = (EditText) view.findViewById(R.id.editText);
        ivBold = (ImageView) view.findViewById(R.id.ivBold);
        ivItalic = (ImageView) view.findViewById(R.id.ivItalic);
        ivUnderline = (ImageView) view.findViewById(R.id.ivUnderline);
        ivTextColor = (ImageView) view.findViewById(R.id.ivColor);
        spinner = (Spinner) view.findViewById(R.id.spinner);

        ivBold.setOnClickListener(this);
        ivItalic.setOnClickListener(this);
        ivUnderline.setOnClickListener(this);
        ivTextColor.setOnClickListener(this);

        ivBold.setColorFilter(Color.BLACK);
        ivItalic.setColorFilter(Color.BLACK);
        ivUnderline.setColorFilter(Color.BLACK);

        iCurrentPaint = editText.getPaintFlags();

        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.discreteSeekBar);
        discreteSeekBar.setMax(100);
        discreteSeekBar.setMin(1);
        // Progress is set before the listener is attached, so this initial value does not change
        // the text size; the layout's size stays until the user moves the bar.
        discreteSeekBar.setProgress(20);
        discreteSeekBar.setOnProgressChangeListener(this);

        ArrayList<String> data = StaticApi.getListFont(context);
        ArrayList<String> strings = new ArrayList<>();
        listTypeface = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            // Every font is loaded when the dialog is built, not when it is chosen.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + data.get(i));
            listTypeface.add(tf);

            // The display name is the file name up to its first dot, so "Some.Font.ttf" shows as
            // "Some"; a name with no dot makes indexOf return -1 and substring throw.
            String name = data.get(i).substring(0, data.get(i).indexOf("."));
            strings.add(name);
        }

        // "None" and a null typeface are inserted together at position 0, keeping spinner
        // positions and listTypeface indexes aligned; choosing it passes null to setTypeface,
        // which falls back to the default font.
        strings.add(0, "None");
        listTypeface.add(0, null);

        SpinnerTextAdapter adapter = new SpinnerTextAdapter(context,
                R.layout.item_spinner,
                R.id.tvFontName,
                strings,
                listTypeface);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes listTypeface directly, which relies on the alignment set up
                // above.
                editText.setTypeface(listTypeface.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBold:
                // Each toggle flips its flag and swaps the icon tint and highlighted background;
                // the typeface itself is updated after the switch.
                bBold = !bBold;
                if (bBold) {
                    v.setBackgroundResource(R.drawable.teldania_background_pressed);
                    ivBold.setColorFilter(Color.WHITE);
                } else {
                    v.setBackgroundResource(0);
                    ivBold.setColorFilter(Color.BLACK);
                }
                break;
            case R.id.ivItalic:
                bItalic = !bItalic;
                if (bItalic) {
                    v.setBackgroundResource(R.drawable.teldania_background_pressed);
                    ivItalic.setColorFilter(Color.WHITE);
                } else {
                    v.setBackgroundResource(0);
                    ivItalic.setColorFilter(Color.BLACK);
                }
                break;
            case R.id.ivUnderline:
                bUnderline = !bUnderline;
                if (bUnderline) {
                    ivUnderline.setColorFilter(Color.WHITE);
                    v.setBackgroundResource(R.drawable.teldania_background_pressed);
                    // Underline is a paint flag, not a typeface style, so it is applied here
                    // instead of in the style block below.
                    editText.setPaintFlags(iCurrentPaint | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    v.setBackgroundResource(0);
                    ivUnderline.setColorFilter(Color.BLACK);
                    editText.setPaintFlags(iCurrentPaint);
                }

                break;
            case R.id.ivColor:
                // The colour dialog opens on the current text colour, and its callback recolours
                // the text later; the style block below still runs right away for this click.
                ColorSelectorDialog csd = new ColorSelectorDialog(
                        context,
                        editText.getCurrentTextColor(),
                        new ColorSelectorDialog.OnSelectedColor() {
                            @Override
                            public void colorSelected(int color) {
                                editText.setTextColor(color);
                            }
                        });
                csd.show();
                break;
        }

        Typeface typeface = editText.getTypeface();

        // Any click, even on underline or colour, re-applies bold and italic from the flags to the
        // current typeface.
        if (bBold && bItalic) {
            editText.setTypeface(typeface, Typeface.BOLD_ITALIC);
        } else if (bBold) {
            editText.setTypeface(typeface, Typeface.BOLD);
        } else if (bItalic) {
            editText.setTypeface(typeface, Typeface.ITALIC);
        } else {
            // The current typeface may carry the style itself, so its plain form is asked for.
            editText.setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL);
        }

        editText.invalidate();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The value, 1 to 100, goes to setTextSize(float), which reads it as scaled pixels, so 20
        // means 20sp.
        editText.setTextSize(value);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    /**
     * Receives the rendered text bitmap when OK is pressed; Cancel does not call it.
     */
    public interface OnResult {
        void onBitmap(Bitmap bitmap);
    }
}
