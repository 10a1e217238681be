package callavio.com.worldfree4umovies.models.movielisting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a movie list, discover or search result.
 */
public class MovieListResponse {
    @SerializedName("results")
    private List<Result> results;
    @SerializedName("total_pages")
    private Integer totalPages;

    public List<Result> getResults() {
        return results;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
