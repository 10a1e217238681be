/*
 * Gson fills these fields from the JSON keys in the annotations and nothing sets them afterwards;
 * any missing key leaves its field null.
 */
package callavio.com.worldfree4umovies.models.perosntv_shows;

import com.google.gson.annotations.SerializedName;

/**
 * One TV show a person played in, with the character.
 */
public class Cast {
    @SerializedName("id")
    private Integer id;
    /**
     * Read from original_name, whereas the movie counterpart reads original_title.
     */
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("character")
    private String character;

    public Integer getId() {
        return id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getCharacter() {
        return character;
    }
}
