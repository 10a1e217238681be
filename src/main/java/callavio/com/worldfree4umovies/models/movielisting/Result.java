/*
 * Gson fills the fields from the JSON keys in the annotations; nothing sets them afterwards, and
 * each is null when its key is absent.
 */
package callavio.com.worldfree4umovies.models.movielisting;

import com.google.gson.annotations.SerializedName;

/**
 * One movie of a list page.
 */
public class Result {
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("backdrop_path")
    private String backdropPath;
    /**
     * Boxed Integer, so a missing count is null rather than 0.
     */
    @SerializedName("vote_count")
    private Integer voteCount;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public Integer getVoteCount() {
        return voteCount;
    }
}
