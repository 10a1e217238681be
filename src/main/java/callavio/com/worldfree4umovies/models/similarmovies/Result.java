/*
 * Holds one entry of a similar movies answer, its name read from the key "title"; Gson fills each
 * field by its annotated key and each getter returns it, null if absent.
 */
package callavio.com.worldfree4umovies.models.similarmovies;

import com.google.gson.annotations.SerializedName;

/**
 * One similar movie.
 */
public class Result {
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("backdrop_path")
    private String backdropPath;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
