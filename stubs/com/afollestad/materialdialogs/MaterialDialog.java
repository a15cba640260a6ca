// Stand-in for the unserved material-dialogs library: only the members this app calls, built on
// android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * An AlertDialog whose button clicks go to a ButtonCallback before it closes.
 */
public class MaterialDialog extends AlertDialog {

    private View customView;
    private final int[] buttonColorRes = new int[3];
    private ButtonCallback callback;

    protected MaterialDialog(Context context) {
        super(context);
    }

    public View getCustomView() {
        return customView;
    }

    /** Shows it; a button click runs the callback at once, then closes the dialog. */
    @Override
    public void show() {
        super.show();
        int[] which = {BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE};
        for (int i = 0; i < which.length; i++) {
            final int button = which[i];
            Button view = getButton(button);
            if (view == null) {
                continue;
            }
            if (buttonColorRes[i] != 0) {
                view.setTextColor(getContext().getResources().getColor(buttonColorRes[i]));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        if (button == BUTTON_POSITIVE) {
                            callback.onPositive(MaterialDialog.this);
                        } else if (button == BUTTON_NEGATIVE) {
                            callback.onNegative(MaterialDialog.this);
                        } else {
                            callback.onNeutral(MaterialDialog.this);
                        }
                    }
                    dismiss();
                }
            });
        }
    }

    public static abstract class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int contentRes;
        private View customView;
        private boolean wrapInScrollView;
        private int positiveTextRes;
        private int negativeTextRes;
        private final int[] colorRes = new int[3];
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        /** Inflates the layout at once, so the built dialog's getCustomView() can be read. */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveTextRes = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeTextRes = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.colorRes[0] = colorRes;
            return this;
        }

        /**
         * Only stored here: build never adds a neutral button, so this colour and onNeutral are
         * never used, whereas the library shows a neutral button when neutralText is set.
         */
        public Builder neutralColorRes(int colorRes) {
            this.colorRes[1] = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.colorRes[2] = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (contentRes != 0) {
                dialog.setMessage(context.getString(contentRes));
            }
            if (customView != null) {
                dialog.customView = customView;
                if (wrapInScrollView) {
                    ScrollView scrollView = new ScrollView(context);
                    scrollView.addView(customView);
                    dialog.setView(scrollView);
                } else {
                    dialog.setView(customView);
                }
            }
            System.arraycopy(colorRes, 0, dialog.buttonColorRes, 0, colorRes.length);
            dialog.callback = callback;
            if (positiveTextRes != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getString(positiveTextRes),
                        (DialogInterface.OnClickListener) null);
            }
            if (negativeTextRes != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeTextRes),
                        (DialogInterface.OnClickListener) null);
            }
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
