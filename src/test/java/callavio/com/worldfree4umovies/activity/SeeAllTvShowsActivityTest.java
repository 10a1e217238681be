/*
 * Opens SeeAllTvShowsActivity with a "url" extra for the popular TV list and checks the title, the
 * first three names and paging driven by scrolling. Two scrolls to the end each add a page, taking
 * the list to 40 and then 45 rows. A last scroll to row 44 sends no request, which shows paging
 * stops at the final page.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import moviedb.standin.MovieDbStandIn;

@RunWith(RobolectricTestRunner.class)
public class SeeAllTvShowsActivityTest {

    @Test
    public void popularUrlGivesTheTitleAndPagingStopsAtTotalPages() {
        MovieDbStandIn server = StandIn.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAllTvShowsActivity.class)
                .putExtra("url", "tv/popular?api_key=YOUR_API_KEY&language=en-US&page=");
        SeeAllTvShowsActivity activity = Robolectric.buildActivity(SeeAllTvShowsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_movies);
        StandIn.waitFor(() -> StandIn.rowTexts(list, R.id.tv_movie_name).size() > 2);
        // The title is expected to follow from the popular path in the "url" extra.
        assertEquals("Popular TvShows", ((TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals(Arrays.asList("Kestrel Files", "Harbor Station", "Lantern Nights"),
                StandIn.rowTexts(list, R.id.tv_movie_name).subList(0, 3));

        // Row 19 is the last of page one, and scrolling there is what brings page two.
        list.scrollToPosition(19);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 40);
        list.scrollToPosition(39);
        // 45 is 20 + 20 + 5: the third page holds five shows and is the last one, so the list
        // stops growing.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 45);
        int requests = server.requestCount();
        list.scrollToPosition(44);
        StandIn.settle();
        assertEquals(requests, server.requestCount());
    }
}
