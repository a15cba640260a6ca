package nhg.photoframegird.frames.api;

/**
 * Request names for the template frame listings, used as plain strings.
 */
public class ApiConstant {

    //Template
    public static String API_GetAllFrame = "GetAllFrame";
    public static String API_Trending = "Trending";
    public static String API_GetLovelyFrame = "GetLovelyFrame";
    public static String API_GetFunnyFrame = "GetFunnyFrame";

}
