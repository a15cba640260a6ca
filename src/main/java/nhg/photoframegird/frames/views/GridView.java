/*
 * Builds a LinearLayout tree of photo cells from a layout string and exposes the root view plus
 * the cells to fill. The constructor picks the string, and then one recursive pass of build reads
 * it left to right with pos as the cursor, creating cells, spaces and nested rows or columns. The
 * border setters and setHideAddButton then act on every cell in itemViews; spaces and containers
 * are never touched.
 */
package nhg.photoframegird.frames.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import nhg.photoframegird.frames.helpers.UIHelper;

/**
 * A grid of photo cells (ItemView) built from one short description per (numPhoto, type).
 * Notation: a node is an optional weight (default 1) and then H(...) for a row, V(...) for a
 * column, c for a photo cell or s for empty space. Cells are added to itemViews in reading order.
 * numPhoto -1 are the nice grids shown over a background photo: nothing behind the cells is
 * painted and the cells keep a gap around them, so the photo shows between them.
 */
public class GridView {

    /**
     * Indexed as [group][type]. Group 0 holds the nice grids, and each group n from 1 to 5 holds
     * layouts with exactly n cells. For example, in "H(2c,V(c,c))" the left cell takes 2/3 of the
     * width and the right column splits its third between two cells.
     */
    private static final String[][] LAYOUTS = {
            // -1, the nice grids
            {"V(s,3H(s,4c,s),s)", "H(c,c)", "V(c,c)", "V(s,2H(c,c,c),s)", "V(H(c,c),H(c,c))",
                    "H(V(c,s),V(s,c))", "H(s,2V(c,c,c),s)", "V(2c,H(c,c))", "H(V(c,s),V(s,c),V(c,s))",
                    "V(H(c,s,c),s,H(c,s,c))"},
            {"H(c)"},
            {"H(c,c)", "V(c,c)", "H(c,2c)", "V(2c,c)"},
            {"H(c,c,c)", "V(c,c,c)", "H(2c,V(c,c))", "H(V(c,c),2c)", "V(2c,H(c,c))", "V(H(c,c),2c)"},
            {"V(H(c,c),H(c,c))", "H(c,c,c,c)", "V(c,c,c,c)", "V(2c,H(c,c,c))", "H(2c,V(c,c,c))",
                    "V(H(c,c,c),2c)", "H(V(c,c,c),2c)"},
            {"V(H(c,c),H(c,c,c))", "V(H(c,c,c),H(c,c))", "H(V(c,c),V(c,c,c))", "H(V(c,c,c),V(c,c))",
                    "V(2c,H(c,c,c,c))", "V(H(c,c,c,c),2c)", "H(2c,V(c,c,c,c))", "H(V(c,c,c,c),2c)",
                    "V(H(c,c),c,H(c,c))", "H(V(c,c),c,V(c,c))", "H(c,c,c,c,c)", "V(c,c,c,c,c)"}
    };

    public View view;
    public List<ItemView> itemViews = new ArrayList<>();

    private Activity activity;
    private String layout;
    /**
     * Read cursor into layout. It starts at 0, and build runs only once per instance, from the
     * constructor.
     */
    private int pos;
    private int gap;
    private int borderSize;

    public GridView(Activity activity, int numPhoto, int type, int borderSize, int borderColor) {
        this.activity = activity;
        this.borderSize = borderSize;
        // Nice grids (-1) use row 0 of LAYOUTS.
        int group = numPhoto == -1 ? 0 : numPhoto;
        // An unknown combination falls back to a single cell.
        layout = group >= 0 && group < LAYOUTS.length && type >= 0 && type < LAYOUTS[group].length
                ? LAYOUTS[group][type] : "H(c)";
        // Only nice grids get a 6 dp gap. It is used both as root padding and as a margin on each
        // cell, so cells sit 12 dp from the edge and 12 dp from each other.
        gap = numPhoto == -1 ? UIHelper.getPxFromDp(activity, 6) : 0;

        // The root is read as if it sat in a row, and its width-0 params are then replaced so it
        // fills its parent both ways.
        view = build(true);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setPadding(gap, gap, gap, gap);
        setBorderColor(borderColor);
    }

    /**
     * Reads one node at pos. Inside a row it takes its share of the width, inside a column of the
     * height.
     */
    private View build(boolean inRow) {
        int start = pos;
        // A run of digits before the kind letter is the weight; "12c" has weight 12, and no digits
        // means weight 1.
        while (Character.isDigit(layout.charAt(pos))) {
            pos++;
        }
        float weight = pos > start ? Integer.parseInt(layout.substring(start, pos)) : 1;
        char kind = layout.charAt(pos++);
        // With a 0 size along the parent's axis, LinearLayout divides that axis by weight; the
        // other axis fills the parent.
        int width = inRow ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = inRow ? ViewGroup.LayoutParams.MATCH_PARENT : 0;

        if (kind == 'c') {
            ItemView item = new ItemView(activity, width, height, weight);
            item.layoutParams.setMargins(gap, gap, gap, gap);
            // The border is the cell's padding; ItemView.setBorderSize only resizes padded sides.
            item.setPadding(borderSize, borderSize, borderSize, borderSize);
            itemViews.add(item);
            return item;
        }

        // An 's' node takes its weighted share of space but shows nothing.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, weight);
        if (kind == 's') {
            View space = new View(activity);
            space.setLayoutParams(params);
            return space;
        }

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(params);
        // Any container letter other than H gives a vertical layout.
        linearLayout.setOrientation(kind == 'H' ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Skips the '('. The loop then reads one child per pass, and charAt(pos++) consumes the
        // ',' or ')' after it. For "H(c,c)": the first child is read at 2, the ',' at 3 continues,
        // the second child is read at 4, and the ')' at 5 ends the loop.
        pos++; // '('
        do {
            linearLayout.addView(build(kind == 'H'));
        } while (layout.charAt(pos++) == ',');
        return linearLayout;
    }

    public void setHideAddButton() {
        for (ItemView itemView : itemViews) {
            // Hides the add button in every cell, for example once a grid is shown without
            // editing.
            itemView.addView.setVisibility(View.GONE);
        }
    }

    public void setBorderSize(int size) {
        for (ItemView itemView : itemViews) {
            // Each cell resizes its own padding, which forms its border.
            itemView.setBorderSize(size);
        }
    }

    /**
     * The colour shows in each cell's padding, that is its border; around the cells of a nice
     * grid the background photo stays visible.
     */
    public void setBorderColor(int color) {
        for (ItemView itemView : itemViews) {
            itemView.setBackgroundColor(color);
        }
    }
}
