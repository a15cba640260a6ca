// Stand-in for the unserved MaterialNavigationDrawer library: only the members this app calls.
package it.neokree.materialnavigationdrawer;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import it.neokree.materialnavigationdrawer.elements.MaterialSection;

/**
 * An activity whose content is the current section's fragment, with a side drawer listing the
 * sections under a header.
 */
public abstract class MaterialNavigationDrawer extends Activity {

    /** The drawer listener; on close it shows the current section if it is not shown yet. */
    protected DrawerLayout.DrawerListener pulsante;
    /** The drawer panel. */
    protected View drawer;

    private DrawerLayout layout;
    private FrameLayout content;
    private ImageView headerImage;
    private TextView username;
    private TextView userEmail;
    private LinearLayout sectionList;
    private LinearLayout bottomSectionList;
    private final List<MaterialSection> sections = new ArrayList<MaterialSection>();
    private MaterialSection currentSection;
    private Fragment shownFragment;
    /**
     * Set but never read in this stub, so the drawer never opens by itself; the library opens it
     * on the first launches until the user has opened it once.
     */
    private boolean learningPattern = true;
    /**
     * Stored but never read in this stub, so Back is not routed through this value; the library
     * uses it to choose what Back does, such as going to the first section before closing.
     */
    private int backPattern;

    private final MaterialSection.OnSectionSelected sectionSelected = new MaterialSection.OnSectionSelected() {
        @Override
        public void onSectionSelected(MaterialSection section) {
            if (section.getTargetIntent() != null) {
                try {
                    startActivity(section.getTargetIntent());
                } catch (ActivityNotFoundException e) {
                    // nothing can open it
                }
                return;
            }
            setCurrentSection(section);
            setFragment(section.getTargetFragment(), section.getTitle());
            layout.closeDrawer(drawer);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int dp = (int) getResources().getDisplayMetrics().density;
        layout = new DrawerLayout(this);
        content = new FrameLayout(this);
        content.setId(View.generateViewId());
        layout.addView(content, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        headerImage = new ImageView(this);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        panel.addView(headerImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 160 * dp));
        username = new TextView(this);
        username.setPadding(16 * dp, 8 * dp, 16 * dp, 0);
        panel.addView(username);
        userEmail = new TextView(this);
        userEmail.setPadding(16 * dp, 0, 16 * dp, 8 * dp);
        panel.addView(userEmail);
        sectionList = new LinearLayout(this);
        sectionList.setOrientation(LinearLayout.VERTICAL);
        panel.addView(sectionList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bottomSectionList = new LinearLayout(this);
        bottomSectionList.setOrientation(LinearLayout.VERTICAL);
        panel.addView(bottomSectionList);
        layout.addView(panel, new DrawerLayout.LayoutParams(
                280 * dp, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        drawer = panel;

        pulsante = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (currentSection != null && currentSection.getTargetFragment() != null
                        && currentSection.getTargetFragment() != shownFragment) {
                    setFragment(currentSection.getTargetFragment(), currentSection.getTitle());
                }
            }
        };
        layout.setDrawerListener(pulsante);

        setContentView(layout);

        init(savedInstanceState);

        if (!sections.isEmpty()) {
            MaterialSection first = sections.get(0);
            setCurrentSection(first);
            setFragment(first.getTargetFragment(), first.getTitle());
        }
    }

    public abstract void init(Bundle savedInstanceState);

    public MaterialSection newSection(String title, int icon, Fragment target) {
        return new MaterialSection(this, title, icon, target, null, sectionSelected);
    }

    public MaterialSection newSection(String title, Intent target) {
        return new MaterialSection(this, title, 0, null, target, sectionSelected);
    }

    public void addSection(MaterialSection section) {
        sections.add(section);
        sectionList.addView(section.getView());
    }

    public void addBottomSection(MaterialSection section) {
        bottomSectionList.addView(section.getView());
    }

    /** Marks a section as current and highlights its row; the content is left as it is. */
    public void setCurrentSection(MaterialSection section) {
        currentSection = section;
        for (MaterialSection s : sections) {
            s.getView().setBackgroundColor(s == section ? 0xFFE0E0E0 : Color.TRANSPARENT);
        }
    }

    /** Replaces the content with the fragment and shows the title. */
    public void setFragment(Fragment fragment, String title) {
        shownFragment = fragment;
        setTitle(title);
        getFragmentManager().beginTransaction()
                .replace(content.getId(), fragment)
                .commitAllowingStateLoss();
    }

    public void setDrawerHeaderImage(int resId) {
        headerImage.setImageResource(resId);
    }

    public void setUsername(String name) {
        username.setText(name);
    }

    public void setUsernameTextColor(int color) {
        username.setTextColor(color);
    }

    public TextView getUserName() {
        return username;
    }

    public void setUserEmail(String email) {
        userEmail.setText(email);
    }

    public void disableLearningPattern() {
        learningPattern = false;
    }

    public void setBackPattern(int backPattern) {
        this.backPattern = backPattern;
    }
}
