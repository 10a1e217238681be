package callavio.com.worldfree4umovies.models.similarmovies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Movies similar to one movie ({@code movie/{id}/similar}).
 */
public class SimilarMovie {
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
