/*
 * Exercises PersonDetailActivity, which shows a person's details above a tabbed pager of three
 * lists read by StandIn.pageList as pages 0, 1 and 2: movie roles, TV roles and images. Tests open
 * it with the id, name and image extras, wait for the details and for each page's items, and then
 * check four cases. These are pages rebuilt while answers are out, a screen destroyed with
 * requests pending or failing, an offline start followed by try again, and a person with no cast
 * credits.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {

    /** Opened with the extras a cast row puts (CastCrewAdapter). */
    static PersonDetailActivity open(String id, String name, String image) {
        // Package-private so WebViewActivityTest can open a person the same way; tests that must
        // destroy the screen use screen() to keep the controller.
        return screen(id, name, image).get();
    }

    private static ActivityController<PersonDetailActivity> screen(String id, String name, String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class)
                .putExtra("id", id).putExtra("name", name).putExtra("image", image);
        return Robolectric.buildActivity(PersonDetailActivity.class, intent).setup();
    }

    private static int count(PersonDetailActivity activity, int page) {
        // This counts the adapter's items, not bound rows, so it also works for a page that is not
        // the selected tab.
        return StandIn.pageList(activity, page).getAdapter().getItemCount();
    }

    private static String text(PersonDetailActivity activity, int id) {
        return StandIn.text(activity, id);
    }

    @Test
    public void showsDetailsMoviesTvShowsAndImages() {
        StandIn.use();
        PersonDetailActivity activity = open("3001", "Mara Venn", "/p01_profile.jpg");
        // Birthday stays empty until the details answer is shown, so its length marks that
        // answer's arrival before the header texts are read.
        StandIn.waitFor(() -> text(activity, R.id.tv_birthday).length() > 0);
        assertEquals("Mara Venn", text(activity, R.id.tv_name));
        assertEquals("1955-01-01", text(activity, R.id.tv_birthday));
        assertEquals("Portmere, Wales", text(activity, R.id.tv_place));
        assertEquals("Actor from Portmere.", text(activity, R.id.tv_biography));

        RecyclerView movies = StandIn.pageList(activity, 0);
        StandIn.waitFor(() -> movies.getAdapter().getItemCount() == 12);
        assertEquals("The Silent Lighthouse", StandIn.rowText(movies, 0, R.id.tv_movie_name));
        assertEquals("Dr. Edie", StandIn.rowText(movies, 0, R.id.tv_charname));
        // Row 0 and row 1 are two different titles, so the credits list shows each credit as its
        // own row.
        assertEquals("Le Phare de Sel", StandIn.rowText(movies, 1, R.id.tv_movie_name));
        RecyclerView shows = StandIn.pageList(activity, 1);
        StandIn.waitFor(() -> shows.getAdapter().getItemCount() == 3);
        assertEquals("Kestrel Files", StandIn.rowText(shows, 0, R.id.tv_movie_name));
        assertEquals("Dov", StandIn.rowText(shows, 2, R.id.tv_charname));

        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The images page is reached by selecting tab 2 and settling, because a ViewPager resting
        // on page 0 keeps only its neighbour with the default offscreen limit of one.
        StandIn.settle();
        RecyclerView images = StandIn.pageList(activity, 2);
        StandIn.waitFor(() -> images.getAdapter().getItemCount() == 2);
    }

    @Test
    public void pagesMadeAgainListOnceAndLeavingBeforeTheAnswersIsSafe() throws Exception {
        StandIn.use();
        ActivityController<PersonDetailActivity> screen = screen("3001", "Mara Venn", "/p01_profile.jpg");
        PersonDetailActivity activity = screen.get();
        // The middle tab keeps all three pages.
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // All three counts are awaited before any rebuild so that later counts can be compared
        // with a known full state.
        StandIn.waitFor(() -> count(activity, 0) == 12 && count(activity, 1) == 3 && count(activity, 2) == 2);
        // Made again twice before the answers come: each list shows its items once.
        CastCrewActivityTest.remake(activity);
        CastCrewActivityTest.remake(activity);
        StandIn.settle();
        assertEquals(12, count(activity, 0));
        assertEquals(3, count(activity, 1));
        assertEquals(2, count(activity, 2));
        // Leaving while the pages' requests are out: the answers touch no view.
        CastCrewActivityTest.remake(activity);
        // The screen is destroyed with the rebuilt pages' requests still out, and settle() then
        // delivers those answers; the test passes only if none of them throws.
        screen.destroy();
        StandIn.settle();
        // The same when the requests fail.
        ActivityController<PersonDetailActivity> failing = screen("3001", "Mara Venn", "/p01_profile.jpg");
        ((TabLayout) failing.get().findViewById(R.id.tablayout)).getTabAt(1).select();
        StandIn.settle();
        // The server is cut off only after the pages have loaded, so it is the rebuilt pages'
        // requests that fail and report back after destroy().
        StandIn.unreachable();
        CastCrewActivityTest.remake(failing.get());
        failing.destroy();
        StandIn.settle();
    }

    @Test
    public void offlineShowsNoInternetUntilTryAgainOnline() {
        StandIn.use();
        StandIn.online(false);
        PersonDetailActivity activity = open("3002", "Tobin Halloway", "/p02_profile.jpg");
        StandIn.settle();
        assertTrue(StandIn.shown(activity.findViewById(R.id.view_internet)));
        // While offline the pager is left without an adapter, so no page exists and no page
        // request is made before try again.
        assertNull(((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter());
        assertEquals("", text(activity, R.id.tv_biography));

        StandIn.online(true);
        activity.findViewById(R.id.tv_try_again).performClick();
        // The biography is awaited because it is filled only from the details answer loaded after
        // the retry.
        StandIn.waitFor(() -> "Actor from Lund.".equals(text(activity, R.id.tv_biography)));
        assertFalse(StandIn.shown(activity.findViewById(R.id.view_internet)));
        RecyclerView movies = StandIn.pageList(activity, 0);
        StandIn.waitFor(() -> movies.getAdapter().getItemCount() > 0);
    }

    @Test
    public void noCastCreditsShowsNoResult() {
        StandIn.use();
        // 3017 only directs TV shows: no cast credits at all.
        PersonDetailActivity activity = open("3017", "Petra Jessop", "/p17_profile.jpg");
        for (int page = 0; page < 2; page++) {
            RecyclerView list = StandIn.pageList(activity, page);
            // Each list's no-result layout is looked up in the list's parent, so the list and its
            // layout share a parent; only pages 0 and 1 are checked, not the images page.
            StandIn.waitFor(() -> StandIn.shown(((View) list.getParent()).findViewById(R.id.rl_no_rsult_found)));
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }
}
