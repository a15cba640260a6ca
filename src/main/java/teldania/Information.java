/*
 * Holds one constant, the version string of this package.
 */
package teldania;

public class Information {

    public static final String VERSION = "0.4";

}
