package callavio.com.worldfree4umovies.models.perosntv_shows;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TV credits of one person ({@code person/{id}/tv_credits}); only the cast part is used.
 */
public class PersonTvShows {
    @SerializedName("cast")
    private List<Cast> cast;

    public List<Cast> getCast() {
        return cast;
    }
}
