/*
 * Gson fills these fields from the JSON keys in the annotations and nothing sets them later; every
 * field is a String, so any missing key reads as null.
 */
package callavio.com.worldfree4umovies.models.perons_details;

import com.google.gson.annotations.SerializedName;

/**
 * Details of one person ({@code person/{id}}).
 */
public class PersonDetails {
    @SerializedName("name")
    private String name;
    @SerializedName("biography")
    private String biography;
    /**
     * Kept as the raw text of the JSON; no date parsing happens here.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("place_of_birth")
    private String placeOfBirth;
    @SerializedName("profile_path")
    private String profilePath;

    public String getName() {
        return name;
    }

    public String getBiography() {
        return biography;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getProfilePath() {
        return profilePath;
    }
}
