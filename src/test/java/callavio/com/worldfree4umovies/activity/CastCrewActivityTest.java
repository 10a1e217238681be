/*
 * Robolectric tests of the full cast and crew screen reached from a movie's and a TV show's
 * details screen. openFrom starts the test server, builds the details activity with the extras a
 * list row puts, waits for its credits, clicks a "more" link and builds CastCrewActivity from the
 * intent that click started. The lists are read through StandIn.pageList, page 0 holding the cast
 * and page 1 the crew. remake then gives each page a new view, and the counts are checked again so
 * that remade views do not list anyone twice.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CastCrewActivityTest {

    /** Opens the details screen as a list row does, waits for its credits and taps a "more" link. */
    private static CastCrewActivity openFrom(Class<? extends Activity> details, String id, String name, String backdrop, int more) {
        // Must come first: it points MyRetrofit at the local server and marks the device online
        // before the details activity sends its requests.
        StandIn.use();
        Activity activity = Robolectric.buildActivity(details, StandIn.details(details, id, name, backdrop)).setup().get();
        RecyclerView cast = activity.findViewById(R.id.rv_cast);
        // The details screen's cast list holds five rows once the credits answer arrives, so the
        // link is clicked only after the data it passes on exists.
        StandIn.waitFor(() -> cast.getAdapter().getItemCount() == 5);
        activity.findViewById(more).performClick();
        // The click only records the intent in the shadow activity; building CastCrewActivity from
        // that intent is what runs the new screen.
        return Robolectric.buildActivity(CastCrewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /**
     * Detaches each page that has a view and attaches it again, as a pager does with a page it
     * leaves and comes back to: the fragment is kept, its view made again.
     */
    static void remake(FragmentActivity activity) {
        FragmentManager pages = activity.getSupportFragmentManager();
        for (Fragment page : pages.getFragments()) {
            if (page.getView() != null) {
                // commitNow runs each transaction at once, so the view is destroyed and created
                // again before the caller reads the lists; pages with no view are skipped.
                pages.beginTransaction().detach(page).attach(page).commitNow();
            }
        }
    }

    @Test
    public void movieShowsFullCastAndCrewAndARowOpensThePerson() {
        // The extras match what a list row puts; id 1001 selects this movie's credits on the
        // server.
        CastCrewActivity activity = openFrom(MovieDetailsActivity.class, "1001", "The Silent Lighthouse", "/m01_backdrop.jpg", R.id.tv_castmore);
        RecyclerView cast = StandIn.pageList(activity, 0);
        // The full list holds 8 cast entries and 7 crew entries, more than the five rows the
        // details screen waited for.
        assertEquals(8, cast.getAdapter().getItemCount());
        assertEquals("Katri Ellory", StandIn.rowText(cast, 0, R.id.tv_movie_name));
        assertEquals("Ada", StandIn.rowText(cast, 7, R.id.tv_charname));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // On the crew page tv_charname shows the job, so position 6 reads "Writer".
        RecyclerView crew = StandIn.pageList(activity, 1);
        assertEquals(7, crew.getAdapter().getItemCount());
        assertEquals("Writer", StandIn.rowText(crew, 6, R.id.tv_charname));

        // Row 1 of the cast opens that person, and the intent carries the id, name and profile
        // path as string extras.
        StandIn.row(cast, 1).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("3003", person.getStringExtra("id"));
        assertEquals("Ilse Brask", person.getStringExtra("name"));
        assertEquals("/p03_profile.jpg", person.getStringExtra("image"));
        // Pages made again list each person once.
        remake(activity);
        // Still 8 and 7 after remake, so a remade view does not append the credits a second time.
        assertEquals(8, StandIn.pageList(activity, 0).getAdapter().getItemCount());
        assertEquals(7, StandIn.pageList(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void tvShowShowsFullCastAndCrew() {
        // The TV show is opened through its crew link, yet the cast is still on page 0 and the
        // crew on page 1.
        CastCrewActivity activity = openFrom(TvShowsDetailsActivity.class, "2001", "Harbor Station", "/t01_backdrop.jpg", R.id.tv_crewmore);
        RecyclerView cast = StandIn.pageList(activity, 0);
        assertEquals(6, cast.getAdapter().getItemCount());
        assertEquals("Bram", StandIn.rowText(cast, 5, R.id.tv_charname));
        RecyclerView crew = StandIn.pageList(activity, 1);
        assertEquals(5, crew.getAdapter().getItemCount());
        assertEquals("Talia Nyland", StandIn.rowText(crew, 4, R.id.tv_movie_name));
        remake(activity);
        assertEquals(6, StandIn.pageList(activity, 0).getAdapter().getItemCount());
        assertEquals(5, StandIn.pageList(activity, 1).getAdapter().getItemCount());
    }
}
