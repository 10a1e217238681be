package callavio.com.worldfree4umovies.models.person_movies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Movie credits of one person ({@code person/{id}/movie_credits}); only the cast part is used.
 */
public class PersonMovies {
    @SerializedName("cast")
    private List<Cast> cast;

    public List<Cast> getCast() {
        return cast;
    }
}
