/*
 * Opens PopularMoviesActivity with no extras and checks its title and a first page of twenty
 * movies in the order the test expects. It then waits, without scrolling, for the list to grow to
 * forty rows and reads the first row of the second page.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class PopularMoviesActivityTest {

    @Test
    public void popularPageOneByPopularityThenNextPageAtTheEnd() {
        StandIn.use();
        // HomeFragment's "see more" on Popular starts it with no extras.
        PopularMoviesActivity activity = Robolectric.buildActivity(PopularMoviesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PopularMoviesActivity.class)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_movies);
        // Rows are read only after the adapter holds 20 items, so rowText does not see an unbound
        // row.
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("Popular Movies", ((TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("The Silent Lighthouse", StandIn.rowText(rv, 0, R.id.tv_movie_name));
        assertEquals("The Northern Meridian", StandIn.rowText(rv, 7, R.id.tv_movie_name));
        assertEquals("The Velvet Cathedral", StandIn.rowText(rv, 19, R.id.tv_movie_name));
        // No scroll comes before this wait, so page two must arrive while page one is shown; 40 is
        // two pages of 20, and position 20 is the first row of page two.
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 40);
        assertEquals("The Northern Circuit", StandIn.rowText(rv, 20, R.id.tv_movie_name));
    }
}
