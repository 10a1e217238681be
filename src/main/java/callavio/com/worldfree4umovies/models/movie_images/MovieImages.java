package callavio.com.worldfree4umovies.models.movie_images;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Images of a movie or TV show ({@code .../images}); only the posters are used.
 */
public class MovieImages {
    @SerializedName("posters")
    private List<Poster> posters;

    public List<Poster> getPosters() {
        return posters;
    }
}
