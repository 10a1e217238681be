/*
 * Gson fills each field by reflection from the JSON key in its annotation; with no setters, the
 * object is read-only after parsing, and object fields stay null when their key is absent.
 */
package callavio.com.worldfree4umovies.models.moviedetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of one movie ({@code movie/{id}}). Runtime is in minutes; a missing or null number
 * reads as 0.
 */
public class Moviedetails {
    @SerializedName("overview")
    private String overview;
    @SerializedName("vote_average")
    private double voteAverage;
    @SerializedName("release_date")
    private String releaseDate;
    /**
     * Budget and revenue are long, so amounts above 2147483647 still parse.
     */
    @SerializedName("budget")
    private long budget;
    @SerializedName("revenue")
    private long revenue;
    @SerializedName("genres")
    private List<Genre> genres;
    /**
     * An int, so a fractional runtime such as 90.5 fails to parse.
     */
    @SerializedName("runtime")
    private int runtime;

    public String getOverview() {
        return overview;
    }

    public double getVoteAverage() {
        return voteAverage;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public long getBudget() {
        return budget;
    }

    public long getRevenue() {
        return revenue;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public int getRuntime() {
        return runtime;
    }
}
