package callavio.com.worldfree4umovies.models.tvshow_detail;

import com.google.gson.annotations.SerializedName;

/**
 * Details of one TV show ({@code tv/{id}}); only the overview is shown.
 */
public class TvShowsDetails {
    @SerializedName("overview")
    private String overview;

    public String getOverview() {
        return overview;
    }
}
