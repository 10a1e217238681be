package callavio.com.worldfree4umovies.models.castcrew;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One crew member of a movie (or, as the subclass, of a TV show). Lists of these travel in
 * intents, hence Serializable.
 */
public class Crew implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("job")
    private String job;
    @SerializedName("profile_path")
    private String profilePath;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }

    public String getProfilePath() {
        return profilePath;
    }
}
