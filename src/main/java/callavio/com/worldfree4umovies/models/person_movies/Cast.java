/*
 * Gson fills these fields from the JSON keys in the annotations and nothing sets them afterwards;
 * any missing key leaves its field null.
 */
package callavio.com.worldfree4umovies.models.person_movies;

import com.google.gson.annotations.SerializedName;

/**
 * One movie a person played in, with the character.
 */
public class Cast {
    @SerializedName("id")
    private Integer id;
    /**
     * Read from original_title, whereas the TV counterpart reads original_name.
     */
    @SerializedName("original_title")
    private String originalTitle;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("character")
    private String character;

    public Integer getId() {
        return id;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getCharacter() {
        return character;
    }
}
