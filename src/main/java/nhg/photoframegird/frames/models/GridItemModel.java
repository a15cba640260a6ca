/*
 * Data for one grid choice: a photo count, a type code and an optional photo kept as the decimal
 * text of an int.
 */
package nhg.photoframegird.frames.models;

public class GridItemModel {
	public int numPhoto;
	public int type;
	public String photo;
	
	public GridItemModel (int numPhoto, int type) {
		this.numPhoto = numPhoto;
		this.type = type;
	}
	
	public GridItemModel (int numPhoto, int type, int photo) {
		this.numPhoto = numPhoto;
		this.type = type;
        this.photo = String.valueOf(photo);
	}
}
