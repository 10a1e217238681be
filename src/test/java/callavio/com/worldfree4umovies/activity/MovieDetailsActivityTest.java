/*
 * Drives MovieDetailsActivity under Robolectric after StandIn.use() and checks what the screen
 * shows once its answers arrive: the text fields, the header pager, and the cast, crew, trailer
 * and related lists. Each test opens one or more screens with open(), which builds the intent
 * through StandIn.details from an id and a backdrop path. It then polls with StandIn.waitFor until
 * every view it needs is filled, and only then asserts. The small helpers wrap StandIn lookups so
 * assertions read by view id alone.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import callavio.com.worldfree4umovies.app_utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest {

    // As AllMoviesAdapter and MovieListingAdapter start it.
    private static MovieDetailsActivity open(String id, String backdrop) {
        // setup() runs create, start and resume, so the screen has already begun loading when the
        // activity is returned; the title extra is the same for every test.
        return Robolectric.buildActivity(MovieDetailsActivity.class,
                StandIn.details(MovieDetailsActivity.class, id, "Title", backdrop)).setup().get();
    }

    private static String text(MovieDetailsActivity a, int id) {
        return StandIn.text(a, id);
    }

    private static int rows(MovieDetailsActivity a, int id) {
        return StandIn.rows(a, id);
    }

    private static boolean shown(MovieDetailsActivity a, int id) {
        return StandIn.shown(a.findViewById(id));
    }

    @Test
    public void showsMovieAndOpensSimilarMovie() {
        // Every test here calls StandIn.use() before opening any screen, and the later StandIn
        // calls act on the server it sets up.
        StandIn.use();
        MovieDetailsActivity a = open("1001", "/m01_backdrop.jpg");
        ViewPager header = a.findViewById(R.id.toolbarImage);
        // The waits cover every list and a header with more than its backdrop page, because these
        // are filled separately and asserting after only one of them could read empty views.
        StandIn.waitFor(() -> !text(a, R.id.tv_desc).isEmpty() && rows(a, R.id.rv_cast) > 0
                && rows(a, R.id.rv_trailer) > 0 && rows(a, R.id.rv_related) > 0 && header.getAdapter().getCount() > 1);
        assertEquals("A cartographer must save the festival.", text(a, R.id.tv_desc));
        assertEquals("8.2/10", text(a, R.id.tv_vote));
        // Runtime reads as hours then minutes: 87 minutes gives 1 hr plus 27 min, and the last
        // test shows the cases with no minute part and with no hour part.
        assertEquals("1 hr 27 min", text(a, R.id.tv_time));
        assertEquals("Adventure,Family,Science Fiction", text(a, R.id.tv_cat));
        assertEquals("2021-01-13", text(a, R.id.tv_release));
        assertEquals("66000000", text(a, R.id.tv_budget));
        assertEquals("218000000", text(a, R.id.tv_revenue));
        assertEquals(3, header.getAdapter().getCount()); // the backdrop, then 2 posters
        // Cast and crew both stop at five rows although their answers hold more, so changing that
        // limit changes these two counts together.
        assertEquals(5, rows(a, R.id.rv_cast)); // of 8
        assertEquals(5, rows(a, R.id.rv_crew)); // of 7
        assertEquals(3, rows(a, R.id.rv_trailer));
        assertEquals(20, rows(a, R.id.rv_related)); // page 1 of 27 sharing a genre

        RecyclerView related = a.findViewById(R.id.rv_related);
        // findViewHolderForAdapterPosition returns a holder only for a row that has been laid out,
        // which the wait above made sure of for row 0.
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records a started intent instead of launching it, and getNextStartedActivity
        // hands back that recorded intent.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The related row passes the same three extras that open() puts, "movie", MOVIE_NAME and
        // "url", so it reopens this screen for another movie.
        assertEquals("1002", next.getStringExtra("movie"));
        assertEquals("The Copper Meridian", next.getStringExtra(AppConstants.MOVIE_NAME));
        assertEquals("/m02_backdrop.jpg", next.getStringExtra("url"));
    }

    @Test
    public void emptyOrFailedAnswersShowNoResultLayouts() {
        StandIn.use();
        MovieDetailsActivity noVideos = open("1012", "/m12_backdrop.jpg");
        MovieDetailsActivity noSimilar = open("1021", "/m21_backdrop.jpg");
        MovieDetailsActivity unknown = open("999", null);
        StandIn.waitFor(() -> shown(noVideos, R.id.rl_trailerno_rsult_found) && rows(noVideos, R.id.rv_cast) > 0
                && shown(noSimilar, R.id.rl_relatedno_rsult_found) && shown(unknown, R.id.rl_trailerno_rsult_found)
                && shown(unknown, R.id.rl_castno_rsult_found) && shown(unknown, R.id.rl_relatedno_rsult_found));
        assertFalse(shown(noVideos, R.id.rv_trailer));
        assertFalse(shown(noVideos, R.id.rl_castno_rsult_found));
        assertFalse(shown(noSimilar, R.id.rv_related));
        // 404 for every request: all four lists give way to their no-result layouts
        assertTrue(shown(unknown, R.id.rl_crewno_rsult_found));
        assertFalse(shown(unknown, R.id.rv_cast) || shown(unknown, R.id.rv_crew) || shown(unknown, R.id.rv_trailer)
                || shown(unknown, R.id.rv_related));
        // When the details request fails the description keeps its empty text rather than showing
        // an error message.
        assertEquals("", text(unknown, R.id.tv_desc));
    }

    @Test
    public void noBackdropShowsPostersAndMissingNumbersReadAsZero() {
        StandIn.use();
        // A row puts the title's backdrop_path, null here, as "url".
        MovieDetailsActivity noBackdrop = open("1046", null);
        MovieDetailsActivity noRuntime = open("1047", "/m47_backdrop.jpg"); // no runtime, budget, revenue
        ViewPager header = noBackdrop.findViewById(R.id.toolbarImage);
        // With a null backdrop the header holds only the image pages from the answer, two for this
        // title, and no backdrop page.
        StandIn.waitFor(() -> header.getAdapter().getCount() == 2 && !text(noRuntime, R.id.tv_desc).isEmpty());
        assertEquals("", text(noRuntime, R.id.tv_time));
        assertEquals("", text(noRuntime, R.id.tv_budget));
    }

    @Test
    public void runtimeVoteAndRevenueTextRules() {
        StandIn.use();
        MovieDetailsActivity wholeHours = open("1019", "/m19_backdrop.jpg"); // runtime 120
        MovieDetailsActivity unreleased = open("1002", "/m02_backdrop.jpg"); // vote 0.0, revenue 0
        MovieDetailsActivity short45 = open("1030", "/m30_backdrop.jpg"); // runtime 45
        StandIn.waitFor(() -> !text(wholeHours, R.id.tv_time).isEmpty() && !text(unreleased, R.id.tv_time).isEmpty()
                && !text(short45, R.id.tv_time).isEmpty());
        assertEquals("2 hr", text(wholeHours, R.id.tv_time));
        // Under an hour the hour part is empty and the minute part keeps its leading space; a
        // whole 120 minutes gives "2 hr" with no minute part at all.
        assertEquals(" 45 min", text(short45, R.id.tv_time));
        // A vote of 0.0 is still printed out of 10, unlike a zero revenue, which leaves its field
        // empty while the budget beside it shows.
        assertEquals("0.0/10", text(unreleased, R.id.tv_vote));
        assertEquals("35000000", text(unreleased, R.id.tv_budget));
        assertEquals("", text(unreleased, R.id.tv_revenue));
    }
}
