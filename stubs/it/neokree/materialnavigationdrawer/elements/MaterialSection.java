// Stand-in for the unserved MaterialNavigationDrawer library's section: only the members this app
// calls, plus what the drawer stand-in needs to select it.
package it.neokree.materialnavigationdrawer.elements;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A drawer row that opens either a fragment or an intent.
 */
public class MaterialSection implements View.OnTouchListener {

    public interface OnSectionSelected {
        void onSectionSelected(MaterialSection section);
    }

    private final String title;
    private final Fragment targetFragment;
    private final Intent targetIntent;
    private final OnSectionSelected listener;
    private final LinearLayout view;

    public MaterialSection(Context context, String title, int icon, Fragment targetFragment,
                           Intent targetIntent, OnSectionSelected listener) {
        this.title = title;
        this.targetFragment = targetFragment;
        this.targetIntent = targetIntent;
        this.listener = listener;

        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, pad, pad, pad);
        if (icon != 0) {
            ImageView ivIcon = new ImageView(context);
            ivIcon.setImageResource(icon);
            ivIcon.setPadding(0, 0, pad, 0);
            view.addView(ivIcon);
        }
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(0xFF212121);
        view.addView(tvTitle);
        view.setOnTouchListener(this);
    }

    public View getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getTargetFragment() {
        return targetFragment;
    }

    public Intent getTargetIntent() {
        return targetIntent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onSectionSelected(this);
        }
        return true;
    }
}
