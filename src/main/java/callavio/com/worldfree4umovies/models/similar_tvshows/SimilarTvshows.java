package callavio.com.worldfree4umovies.models.similar_tvshows;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TV shows similar to one show ({@code tv/{id}/similar}).
 */
public class SimilarTvshows {
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
