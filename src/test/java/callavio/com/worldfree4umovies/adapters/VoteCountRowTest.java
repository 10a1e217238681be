/*
 * Robolectric test that one row, bound first to a title with 8100 votes and then rebound to a
 * title with none, no longer shows a like count. It checks this for the movie-listing adapters and
 * the TV-show adapter. Both model families are parsed from the same JSON.
 */
package callavio.com.worldfree4umovies.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.models.movielisting.Result;

@RunWith(RobolectricTestRunner.class)
public class VoteCountRowTest {

    // Two titles as a list answer gives them: 8100 votes, then none.
    private static final String TITLES = "[{\"id\":1,\"title\":\"A\",\"name\":\"A\",\"vote_count\":8100},"
            + "{\"id\":2,\"title\":\"B\",\"name\":\"B\",\"vote_count\":0}]";

    /** The count a row shows once it is recycled from the first title to the second. */
    private static String recycled(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The row is created for position 0's view type and then reused for position 1, as a
        // RecyclerView would do when both positions share that type.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        TextView like = row.itemView.findViewById(R.id.tv_movie_like);
        // A hidden view counts as empty, so the test passes whether the adapter hides the count or
        // clears its text; text left over from 8100 votes fails it.
        return like.getVisibility() == View.VISIBLE ? like.getText().toString() : "";
    }

    @Test
    public void rowForNoVotesShowsNoCountAfterARowWithVotes() {
        Context context = RuntimeEnvironment.getApplication();
        // The same two entries are parsed once into movie Results and once into show Results, so
        // all three adapters see equal data.
        ArrayList<Result> movies = new Gson().fromJson(TITLES, new TypeToken<ArrayList<Result>>() { }.getType());
        ArrayList<callavio.com.worldfree4umovies.models.tvshows.Result> shows = new Gson().fromJson(TITLES,
                new TypeToken<ArrayList<callavio.com.worldfree4umovies.models.tvshows.Result>>() { }.getType());
        assertEquals("", recycled(new AllMoviesAdapter(context, movies)));
        assertEquals("", recycled(new MovieListingAdapter(context, movies)));
        assertEquals("", recycled(new TvShowsAdapter(context, shows)));
    }
}
