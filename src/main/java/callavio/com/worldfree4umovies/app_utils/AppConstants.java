/*
 * Gathers shared string keys, labels, URL prefixes and integer codes in static fields with no
 * logic of its own; several fields are not final, so any code can reassign them at runtime.
 */
package callavio.com.worldfree4umovies.app_utils;

public class AppConstants {


    public static String TVSHOWS = "TvShows";
    public static String MOVIES = "Movies";
    public static String MOVIE_NAME = "Movie_name";
    public static String PEOPLE = "Popular People";
    /**
     * ABOUT and PRIVACY_POCY carry the same text, so comparing a label against either one matches
     * both.
     */
    public static String ABOUT = "Privacy policy";
    public static final String BOLLYWOOD = "Bollywood";

    public static String BASE_URL = "https://api.themoviedb.org/3/";
    /**
     * The prefix ends in a query key, so a video key appended directly after it yields a watch
     * page.
     */
    public static final String youtube="https://www.youtube.com/watch?v=";

    /**
     * All eight detail codes equal 2, so code receiving one cannot tell by value alone which
     * screen it belongs to.
     */
    public static int MOVIE_DETAIL = 2;
    public static int TvShow_DETAIL = 2;
    public static int PERSON_DETAIL = 2;
    public static int CASTCREW_DETAIL = 2;
    public static int SEEALLMOVIES_DETAIL = 2;
    public static int SEEALLTVSHOW_DETAIL = 2;
    public static int WEBVIEW_DETAIL = 2;
    public static int SEARCCH_DETAIL = 2;

    public static  final String imageUrl = "https://image.tmdb.org/t/p/w500";
    public static final  String trailerImageUrl = "http://i1.ytimg.com/vi/";

    public static  final String URL = "url";
    public static  final String HOME = "Home";
    public static  final String DISCOVER = "Discover";
    public static final String TYPE_TVSHOWS = "tv_shows";
    public static final String TYPE_MOVIE = "type_movie";
    public static final String MOVIE_ID = "movie";
    public static final String NOW_PLAYING = "now_playing";
    public static final String DISCOVER_MOVIES_TVSHOWS = "Discover Movies TvShows";
    /**
     * The three filter kinds use the distinct values 1, 2 and 3, so code can branch on them.
     */
    public static  final int TYPE_YEAR = 1;
    public static  final int TYPE_SORTING = 2;
    public  static final int TYPE_GENRE = 3;

    public static  final String QUERY = "query";
    public static  final String IMAGE = "image";
    public static  final String DATA = "data";
    public static  final String NAME = "name";
    public static  final String ID = "id";

    public  static final String CAST = "cast";
    public  static final String CREW = "crew";
    public static final String SHARE = "Share";
    public static final String PRIVACY_POCY = "Privacy policy";
    public static final String INVITE = "Invite";
    public static final String LOG_OUT = "Log out";
}
