/*
 * One list row that is either a title or a group of grid items; isTitle says which field is set,
 * and the other stays null.
 */
package nhg.photoframegird.frames.models;

import java.util.List;

public class GridModel {
	public boolean isTitle;
	public List<GridItemModel> gridItemModels;
	public String title;

	public GridModel (String title) {
		this.isTitle = true;
		this.title = title;
	}

	public GridModel (List<GridItemModel> gridItemModels) {
		this.isTitle = false;
		this.gridItemModels = gridItemModels;
	}
}
