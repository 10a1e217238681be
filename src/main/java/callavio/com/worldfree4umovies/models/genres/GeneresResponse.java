package callavio.com.worldfree4umovies.models.genres;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The genre list of {@code genre/movie/list} or {@code genre/tv/list}.
 */
public class GeneresResponse {
    @SerializedName("genres")
    private List<Genre> genres;

    public List<Genre> getGenres() {
        return genres;
    }
}
