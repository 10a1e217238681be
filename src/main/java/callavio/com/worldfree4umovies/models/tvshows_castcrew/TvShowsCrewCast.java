package callavio.com.worldfree4umovies.models.tvshows_castcrew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Credits of one TV show ({@code tv/{id}/credits}): its cast and its crew.
 */
public class TvShowsCrewCast {
    @SerializedName("cast")
    private List<Cast> cast;
    @SerializedName("crew")
    private List<Crew> crew;

    public List<Cast> getCast() {
        return cast;
    }

    public List<Crew> getCrew() {
        return crew;
    }
}
