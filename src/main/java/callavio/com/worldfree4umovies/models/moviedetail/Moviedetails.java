package callavio.com.worldfree4umovies.models.moviedetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of one movie ({@code movie/{id}}). Runtime is in minutes.
 */
public class Moviedetails {
    @SerializedName("overview")
    private String overview;
    @SerializedName("vote_average")
    private Double voteAverage;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("budget")
    private Long budget;
    @SerializedName("revenue")
    private Long revenue;
    @SerializedName("genres")
    private List<Genre> genres;
    @SerializedName("runtime")
    private Integer runtime;

    public String getOverview() {
        return overview;
    }

    public Double getVoteAverage() {
        return voteAverage;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public Long getBudget() {
        return budget;
    }

    public Long getRevenue() {
        return revenue;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public Integer getRuntime() {
        return runtime;
    }
}
