/*
 * Checks that TopRatedMoviesActivity lists its first page by vote, adds page two after a scroll to
 * the end, and shows the no-internet view with a working try again when its first page fails.
 * UnknownList overrides listPath so that the same screen asks for a path the server does not know,
 * giving an error answer instead of a cut connection.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;

@RunWith(RobolectricTestRunner.class)
public class TopRatedMoviesActivityTest {

    @Test
    public void showsTopRatedByVoteAndLoadsPageTwoAtTheEnd() {
        StandIn.use();
        // The screen needs no extras, so it is built without an intent.
        TopRatedMoviesActivity activity = Robolectric.buildActivity(TopRatedMoviesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_movies);
        StandIn.waitFor(() -> StandIn.rowTexts(list, R.id.tv_movie_name).size() > 2);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("The Glass Signal", "The Glass Meridian", "The Broken Cathedral"),
                StandIn.rowTexts(list, R.id.tv_movie_name).subList(0, 3));

        list.scrollToPosition(19);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 40);
        // rowTexts reads only bound rows, so after scrolling to 21 its last two entries are
        // expected to be page-two titles.
        list.scrollToPosition(21);
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(21) != null);
        List<String> rows = StandIn.rowTexts(list, R.id.tv_movie_name);
        assertEquals(Arrays.asList("The Midnight Foundry", "The Iron Canyon"), rows.subList(rows.size() - 2, rows.size()));
    }

    /** The screen on a path that the web API does not know. */
    public static class UnknownList extends TopRatedMoviesActivity {
        /**
         * Overriding listPath points every request of this screen at another path while reusing
         * the rest of the activity's code.
         */
        @Override
        protected String listPath() {
            return "movie/unknown";
        }
    }

    @Test
    public void aFirstPageThatFailsOffersTryAgain() throws Exception {
        StandIn.use();
        TopRatedMoviesActivity unknown = Robolectric.buildActivity(UnknownList.class).setup().get();
        // A failed answer on an unknown path shows the same no-internet view as a lost connection,
        // which the next screen then gets from unreachable().
        StandIn.waitFor(() -> StandIn.shown(unknown.findViewById(R.id.view_internet)));
        StandIn.unreachable();
        TopRatedMoviesActivity activity = Robolectric.buildActivity(TopRatedMoviesActivity.class).setup().get();
        StandIn.waitFor(() -> StandIn.shown(activity.findViewById(R.id.view_internet)));
        // use() again makes the server reachable before the click, so try again can load the 20
        // rows.
        StandIn.use();
        activity.findViewById(R.id.tv_try_again).performClick();
        StandIn.waitFor(() -> StandIn.rows(activity, R.id.rv_movies) == 20);
    }
}
