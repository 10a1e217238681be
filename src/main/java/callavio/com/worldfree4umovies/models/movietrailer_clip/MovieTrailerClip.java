package callavio.com.worldfree4umovies.models.movietrailer_clip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Videos of a movie or TV show ({@code .../videos}).
 */
public class MovieTrailerClip {
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
