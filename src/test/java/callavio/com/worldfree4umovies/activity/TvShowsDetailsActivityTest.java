/*
 * Drives TvShowsDetailsActivity the same way as the movie details tests: the description, the
 * header pager, and the cast, crew, trailer and related lists. It also checks that tapping a
 * related show starts the same screen for that show. The second test covers a show with no videos,
 * an unknown id whose every request fails, and a show with no backdrop. open() builds the intent
 * through StandIn.details with a fixed name, and each test polls with StandIn.waitFor before
 * asserting.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import callavio.com.worldfree4umovies.app_utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class TvShowsDetailsActivityTest {

    // As TvShowsAdapter starts it.
    private static TvShowsDetailsActivity open(String id, String backdrop) {
        return Robolectric.buildActivity(TvShowsDetailsActivity.class,
                StandIn.details(TvShowsDetailsActivity.class, id, "Name", backdrop)).setup().get();
    }

    private static int rows(TvShowsDetailsActivity a, int id) {
        return StandIn.rows(a, id);
    }

    private static boolean shown(TvShowsDetailsActivity a, int id) {
        return StandIn.shown(a.findViewById(id));
    }

    @Test
    public void showsShowAndOpensSimilarShow() {
        StandIn.use();
        TvShowsDetailsActivity a = open("2001", "/t01_backdrop.jpg");
        TextView desc = a.findViewById(R.id.tv_desc);
        ViewPager header = a.findViewById(R.id.toolbarImage);
        // Every list and a header beyond its backdrop page are awaited, since each fills from its
        // own answer.
        StandIn.waitFor(() -> desc.getText().length() > 0 && rows(a, R.id.rv_cast) > 0 && rows(a, R.id.rv_trailer) > 0
                && rows(a, R.id.rv_related) > 0 && header.getAdapter().getCount() > 1);
        assertEquals("A detective maps a canyon.", desc.getText().toString());
        assertEquals(2, header.getAdapter().getCount()); // the backdrop, then 1 poster
        assertEquals(5, rows(a, R.id.rv_cast)); // of 6
        // Crew is limited to five rows like cast, so both lists share that cap on this screen too.
        assertEquals(5, rows(a, R.id.rv_crew));
        assertEquals(2, rows(a, R.id.rv_trailer));
        assertEquals(12, rows(a, R.id.rv_related));

        ((RecyclerView) a.findViewById(R.id.rv_related)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TvShowsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // A show's id travels under the "movie" key, the same keys the movie screen uses.
        assertEquals("2003", next.getStringExtra("movie"));
        assertEquals("Lantern Nights", next.getStringExtra(AppConstants.MOVIE_NAME));
        assertEquals("/t03_backdrop.jpg", next.getStringExtra("url"));
    }

    @Test
    public void emptyOrFailedAnswersShowNoResultLayouts() {
        StandIn.use();
        TvShowsDetailsActivity noVideos = open("2007", "/t07_backdrop.jpg");
        TvShowsDetailsActivity unknown = open("9999", null);
        TvShowsDetailsActivity noBackdrop = open("2026", null); // its poster alone fills the header
        ViewPager header = noBackdrop.findViewById(R.id.toolbarImage);
        // A header count of 1 means a null backdrop leaves only the poster page, against 2 pages
        // when a backdrop is given.
        StandIn.waitFor(() -> header.getAdapter().getCount() == 1
                && shown(noVideos, R.id.rl_trailerno_rsult_found) && rows(noVideos, R.id.rv_cast) > 0
                && shown(unknown, R.id.rl_trailerno_rsult_found) && shown(unknown, R.id.rl_castno_rsult_found)
                && shown(unknown, R.id.rl_crewno_rsult_found) && shown(unknown, R.id.rl_relatedno_rsult_found));
        // The cast list of noVideos is awaited above, so its cast no-result layout is checked only
        // after its cast answer arrived.
        assertFalse(shown(noVideos, R.id.rv_trailer) || shown(noVideos, R.id.rl_castno_rsult_found));
        assertFalse(shown(unknown, R.id.rv_cast) || shown(unknown, R.id.rv_crew) || shown(unknown, R.id.rv_trailer)
                || shown(unknown, R.id.rv_related));
    }
}
