/*
 * Gson fills these fields from the JSON keys named in the annotations and nothing sets them later;
 * missing keys leave them null.
 */
package callavio.com.worldfree4umovies.models.people;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One person of a people page, with the titles they are known for.
 */
public class Result {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_path")
    private String profilePath;
    /**
     * Null, not an empty list, when the key is absent, so callers must check before iterating.
     */
    @SerializedName("known_for")
    private List<KnownFor> knownFor;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public List<KnownFor> getKnownFor() {
        return knownFor;
    }
}
