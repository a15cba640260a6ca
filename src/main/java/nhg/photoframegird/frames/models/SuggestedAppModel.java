/*
 * Plain data holder for a promoted app's text, link, image, names, icon and package.
 */
package nhg.photoframegird.frames.models;

public class SuggestedAppModel {
    public String description;
    public String promotionLink;
    public String promotionPhoto;
    public String pubName;
    public String appName;
    public String icon;
    public String packageName;
}
