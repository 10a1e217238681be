/*
 * Checks that a list screen and a detail screen opened while StandIn.online(false) holds show the
 * no-internet view and send no request. It also checks that tapping try again after going back
 * online loads their content. openOfflineThenRetry does the shared part and returns the activity,
 * and each test then waits for content that only the loaded screen can show.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import moviedb.standin.MovieDbStandIn;

/** List and detail screens opened without a connection, then "try again" once it is back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {

    /** Opens the screen offline, checks its no-internet view and that nothing was sent, then retries online. */
    private static <T extends Activity> T openOfflineThenRetry(Class<T> screen, Intent intent) {
        MovieDbStandIn server = StandIn.use();
        StandIn.online(false);
        int requests = server.requestCount();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // settle() lets the work posted during setup run before the no-internet view is checked.
        StandIn.settle();
        assertTrue(StandIn.shown(activity.findViewById(R.id.view_internet)));
        assertEquals(requests, server.requestCount());
        // The connection comes back before the click, so the retry runs online rather than hitting
        // the offline state again.
        StandIn.online(true);
        activity.findViewById(R.id.tv_try_again).performClick();
        return activity;
    }

    @Test
    public void topRatedListLoadsOnTryAgain() {
        TopRatedMoviesActivity activity = openOfflineThenRetry(TopRatedMoviesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopRatedMoviesActivity.class));
        RecyclerView list = activity.findViewById(R.id.rv_movies);
        // Twenty rows is one full first page; the test also expects the no-internet view to be
        // hidden again afterwards.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertFalse(StandIn.shown(activity.findViewById(R.id.view_internet)));
    }

    @Test
    public void movieDetailsLoadOnTryAgain() {
        MovieDetailsActivity activity = openOfflineThenRetry(MovieDetailsActivity.class,
                StandIn.details(MovieDetailsActivity.class, "1001", "The Silent Lighthouse", "/m01_backdrop.jpg"));
        TextView overview = activity.findViewById(R.id.tv_desc);
        StandIn.waitFor(() -> overview.getText().toString().equals("A cartographer must save the festival."));
        assertFalse(StandIn.shown(activity.findViewById(R.id.view_internet)));
    }
}
