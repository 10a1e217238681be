package callavio.com.worldfree4umovies.models.tvshows_castcrew;

/**
 * One crew member of a TV show: the same fields as a movie's.
 */
public class Crew extends callavio.com.worldfree4umovies.models.castcrew.Crew {
}
