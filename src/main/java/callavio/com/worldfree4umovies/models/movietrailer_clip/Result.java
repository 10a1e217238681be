package callavio.com.worldfree4umovies.models.movietrailer_clip;

import com.google.gson.annotations.SerializedName;

/**
 * One video: its YouTube key and its type, e.g. "Trailer".
 */
public class Result {
    @SerializedName("key")
    private String key;
    @SerializedName("type")
    private String type;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }
}
