/*
 * Checks that SearchActivity chooses what to search from a boolean extra, MOVIES, TVSHOWS or
 * PEOPLE, and lists matching names after text is typed into its search field. search() sets the
 * text and waits until both the adapter count and the bound rows reach the expected number, then
 * returns the names in order. The movies test also shows that a query shorter than three
 * characters after trimming sends no request.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import moviedb.standin.MovieDbStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity open(String extra) {
        // The extra's key, not its value, picks the mode; every caller passes true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra(extra, true);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the query and returns the names the results show once there are as many as expected. */
    private static List<String> search(SearchActivity activity, String query, int expected) {
        ((EditText) activity.findViewById(R.id.ed_search)).setText(query);
        RecyclerView list = activity.findViewById(R.id.rv_search);
        // Both checks are needed because the adapter can report the full count before its rows are
        // bound, and rowTexts reads only bound rows.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == expected
                && StandIn.rowTexts(list, R.id.tv_movie_name).size() == expected);
        return StandIn.rowTexts(list, R.id.tv_movie_name);
    }

    @Test
    public void moviesExtraSearchesMoviesAndShortQueriesSendNothing() {
        MovieDbStandIn server = StandIn.use();
        SearchActivity activity = open(AppConstants.MOVIES);
        assertEquals("search movies", ((EditText) activity.findViewById(R.id.ed_search)).getHint().toString());
        int requests = server.requestCount();
        ((EditText) activity.findViewById(R.id.ed_search)).setText(" ab ");
        StandIn.settle();
        assertEquals(requests, server.requestCount());
        // " ab " trims to two characters, under the three needed; "glass" then gives four names in
        // this order.
        assertEquals(Arrays.asList("The Glass Foundry", "The Glass Meridian", "The Glass Signal", "The Glass Archive"),
                search(activity, "glass", 4));
    }

    @Test
    public void tvShowsExtraSearchesShowsFromThreeTrimmedCharacters() {
        StandIn.use();
        // " sta " trims to "sta", exactly three characters, the shortest query that still
        // searches.
        assertEquals(Arrays.asList("Harbor Station", "Riverside Station", "Pinecrest Station"),
                search(open(AppConstants.TVSHOWS), " sta ", 3));
    }

    @Test
    public void peopleExtraSearchesPeople() {
        StandIn.use();
        assertEquals(Arrays.asList("Mara Venn", "Mara Gansett"), search(open(AppConstants.PEOPLE), "mara", 2));
    }
}
