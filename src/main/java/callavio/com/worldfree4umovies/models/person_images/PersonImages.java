/*
 * Gson fills profiles from the JSON key profiles; it is null when that key is absent.
 */
package callavio.com.worldfree4umovies.models.person_images;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Images of one person ({@code person/{id}/images}).
 */
public class PersonImages {
    @SerializedName("profiles")
    private List<Profile> profiles;

    public List<Profile> getProfiles() {
        return profiles;
    }
}
