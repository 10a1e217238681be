package callavio.com.worldfree4umovies.models.people;

import com.google.gson.annotations.SerializedName;

/**
 * One title a person is known for; null for TV shows, which have no original_title.
 */
public class KnownFor {
    @SerializedName("original_title")
    private String originalTitle;

    public String getOriginalTitle() {
        return originalTitle;
    }
}
