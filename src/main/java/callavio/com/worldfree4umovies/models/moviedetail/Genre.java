package callavio.com.worldfree4umovies.models.moviedetail;

import com.google.gson.annotations.SerializedName;

/**
 * One genre of a movie's details; only its name is shown.
 */
public class Genre {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
