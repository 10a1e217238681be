package callavio.com.worldfree4umovies.models.tvshows_castcrew;

/**
 * One cast member of a TV show: the same fields as a movie's.
 */
public class Cast extends callavio.com.worldfree4umovies.models.castcrew.Cast {
}
