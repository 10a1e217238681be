/*
 * Holds one TV show of a list, discover or search page, filled by Gson from the annotated JSON
 * keys; the getters return the fields unchanged, so a key missing from the answer reads as null.
 */
package callavio.com.worldfree4umovies.models.tvshows;

import com.google.gson.annotations.SerializedName;

/**
 * One TV show of a list page.
 */
public class Result {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("backdrop_path")
    private String backdropPath;
    /**
     * Boxed Integer, so a caller that unboxes it to int gets a NullPointerException when the
     * answer had no vote_count.
     */
    @SerializedName("vote_count")
    private Integer voteCount;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public Integer getVoteCount() {
        return voteCount;
    }
}
