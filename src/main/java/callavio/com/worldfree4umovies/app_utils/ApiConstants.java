/*
 * Holds a single relative request path with its query parameters.
 */
package callavio.com.worldfree4umovies.app_utils;

public class ApiConstants {

    public static String POPULAR_MOVIES = "popular?api_key=<<api_key>>&language=en-US&page=1";

}
