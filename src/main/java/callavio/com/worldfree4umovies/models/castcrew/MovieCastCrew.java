package callavio.com.worldfree4umovies.models.castcrew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Credits of one movie ({@code movie/{id}/credits}): its cast and its crew.
 */
public class MovieCastCrew {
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
