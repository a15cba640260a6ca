package nhg.photoframegird.frames.api;

/**
 * Request names for the template frame listings, used as plain strings.
 */
public class ApiConstant {

    // Base address of the content host (stickers, suggested apps), read once: -Dcontent.host=...
    public static final String CONTENT_HOST =
            System.getProperty("content.host", "https://content.example/");

    //Template
    public static String API_GetAllFrame = "GetAllFrame";
    public static String API_Trending = "Trending";
    public static String API_GetLovelyFrame = "GetLovelyFrame";
    public static String API_GetFunnyFrame = "GetFunnyFrame";

}
