/*
 * Holds one entry of a similar TV shows answer, filled by Gson from the annotated JSON keys; each
 * getter returns its field as read, null when the answer lacked that key.
 */
package callavio.com.worldfree4umovies.models.similar_tvshows;

import com.google.gson.annotations.SerializedName;

/**
 * One similar TV show.
 */
public class Result {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("backdrop_path")
    private String backdropPath;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
