// Stand-in for the unserved ListBuddies library: only the members this app calls.
package com.jpardogo.listbuddies.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Two lists of equal width side by side; a click reports which list (0 left, 1 right) and the
 * position in that list.
 */
public class ListBuddiesLayout extends LinearLayout {

    public interface OnBuddyItemClickListener {
        void onBuddyItemClicked(AdapterView<?> parent, View view, int buddy, int position, long id);
    }

    private final ListView[] lists = new ListView[2];

    public ListBuddiesLayout(Context context) {
        this(context, null);
    }

    public ListBuddiesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < lists.length; i++) {
            // These are plain ListViews that move only when the user scrolls them, unlike the
            // ListBuddies library, whose two lists scroll on their own.
            lists[i] = new ListView(context);
            addView(lists[i], new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setAdapters(ListAdapter left, ListAdapter right) {
        lists[0].setAdapter(left);
        lists[1].setAdapter(right);
    }

    public void setOnItemClickListener(final OnBuddyItemClickListener listener) {
        for (int i = 0; i < lists.length; i++) {
            final int buddy = i;
            lists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onBuddyItemClicked(parent, view, buddy, position, id);
                }
            });
        }
    }
}
