package callavio.com.worldfree4umovies.models.genres;

import com.google.gson.annotations.SerializedName;

/**
 * One genre: the id sent to discover and the name shown in the spinner.
 */
public class Genre {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
