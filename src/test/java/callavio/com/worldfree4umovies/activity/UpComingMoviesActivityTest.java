/*
 * Opens UpComingMoviesActivity in its two modes: upcoming by default, and now playing when the
 * "now_playing" extra is true. Each mode has its own title and order. open() calls StandIn.use
 * itself, waits for more than two bound rows, and checks the title and first three names before
 * returning the screen. The last test opens both modes with the server unreachable and expects the
 * no-internet view in each.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UpComingMoviesActivityTest {

    /**
     * This calls StandIn.use(), so the tests that go through open() do not call it again.
     */
    private static UpComingMoviesActivity open(Intent intent, String title, List<String> firstRows) {
        StandIn.use();
        UpComingMoviesActivity activity = Robolectric.buildActivity(UpComingMoviesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_movies);
        StandIn.waitFor(() -> StandIn.rowTexts(list, R.id.tv_movie_name).size() > 2);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals(firstRows, StandIn.rowTexts(list, R.id.tv_movie_name).subList(0, 3));
        return activity;
    }

    @Test
    public void upcomingShowsTheMoviesStillToComeSoonestFirst() {
        UpComingMoviesActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), UpComingMoviesActivity.class),
                "Upcoming Movies", Arrays.asList("The Copper Archive", "The Copper Meridian", "The Northern Orchard"));
        // The list holds seven movies once its first rows are bound.
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.rv_movies)).getAdapter().getItemCount());
    }

    @Test
    public void nowPlayingExtraShowsTheLatestReleasesNewestFirst() {
        UpComingMoviesActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), UpComingMoviesActivity.class)
                        .putExtra("now_playing", true),
                "Now Playing Movies", Arrays.asList("The Crimson Circuit", "The Northern Meridian", "The Glass Meridian"));
        RecyclerView list = activity.findViewById(R.id.rv_movies);
        // Scrolling to row 5, the last of six, and settling leaves the count at 6, so reaching the
        // end adds no page in now playing mode.
        list.scrollToPosition(5);
        StandIn.settle();
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rv_movies)).getAdapter().getItemCount());
    }

    @Test
    public void aFirstPageThatFailsOffersRetryInBothModes() throws Exception {
        StandIn.use();
        // use() first and then unreachable() gives a fresh server that no request can reach.
        StandIn.unreachable();
        Intent upcoming = new Intent(RuntimeEnvironment.getApplication(), UpComingMoviesActivity.class);
        // new Intent(upcoming) copies the intent, so adding the extra leaves the upcoming intent
        // without "now_playing".
        for (Intent intent : new Intent[]{upcoming, new Intent(upcoming).putExtra("now_playing", true)}) {
            UpComingMoviesActivity activity = Robolectric.buildActivity(UpComingMoviesActivity.class, intent).setup().get();
            StandIn.waitFor(() -> StandIn.shown(activity.findViewById(R.id.view_internet)));
        }
    }
}
