/*
 * Robolectric tests for the cast, crew and similar-title adapters, run by calling
 * onCreateViewHolder and onBindViewHolder on one reused row instead of a live list. The first test
 * requires the rows that getItemCount counts to be the crew entries, and requires those rows to
 * show crew names. The second test replaces Glide's loader for GlideUrl so that any address gives
 * back fixed bytes. It then requires a row rebound from a title with a backdrop to a title without
 * one to lose the old picture.
 */
package callavio.com.worldfree4umovies.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.ByteArrayFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import callavio.com.worldfree4umovies.models.castcrew.Cast;
import callavio.com.worldfree4umovies.models.castcrew.Crew;

@RunWith(RobolectricTestRunner.class)
public class CastCrewSimilarRowsTest {

    /**
     * Three cast entries against one crew entry, so counting the wrong list gives three rows
     * instead of one.
     */
    private static final String CAST = "[{\"id\":1,\"name\":\"Cast A\",\"character\":\"A\"},"
            + "{\"id\":2,\"name\":\"Cast B\",\"character\":\"B\"},{\"id\":3,\"name\":\"Cast C\",\"character\":\"C\"}]";
    private static final String CREW = "[{\"id\":4,\"name\":\"Crew D\",\"job\":\"Writer\"}]";
    // A similar title with a backdrop, then one without.
    private static final String SIMILAR = "[{\"id\":5,\"title\":\"E\",\"name\":\"E\",\"backdrop_path\":\"/rows_test_e.png\"},"
            + "{\"id\":6,\"title\":\"F\",\"name\":\"F\"}]";
    // A 1x1 PNG, served for every image address while the similar rows are checked.
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private static <T> ArrayList<T> list(String json, Class<T> type) {
        // T is erased at run time, so the ArrayList<T> type is built explicitly; with a raw
        // ArrayList, Gson would fill the list with maps instead of T objects.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /** A row of the adapter, laid out so that Glide knows its size and loads. */
    private static <H extends RecyclerView.ViewHolder> H row(RecyclerView.Adapter<H> adapter) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        H row = adapter.onCreateViewHolder(parent, 0);
        // An exact 300 by 300 measure and layout give the item view a nonzero size; without one,
        // Glide's view target holds the load until a size arrives.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        row.itemView.layout(0, 0, 300, 300);
        return row;
    }

    /** The names the rows show when every counted position is bound. */
    private static <H extends RecyclerView.ViewHolder> List<String> names(RecyclerView.Adapter<H> adapter) {
        H row = row(adapter);
        List<String> names = new ArrayList<>();
        // One holder is rebound for each counted position, so every name is read from the same
        // TextView, and a position that fails to set it repeats the previous name.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.tv_movie_name)).getText().toString());
        }
        return names;
    }

    /** Recycles a row from a title whose backdrop loaded to one without: that picture must go. */
    private static <H extends RecyclerView.ViewHolder> void assertRecycledRowDropsPicture(RecyclerView.Adapter<H> adapter) {
        H row = row(adapter);
        ImageView image = row.itemView.findViewById(R.id.iv_movie_image);
        adapter.onBindViewHolder(row, 0);
        View spinner = row.itemView.findViewById(R.id.img_progress_ball);
        // The spinner turning GONE is the condition handed to StandIn.waitFor, taken as the sign
        // that position 0's backdrop load finished; the drawable read next is that loaded picture.
        StandIn.waitFor(() -> spinner.getVisibility() == View.GONE);
        Drawable picture = image.getDrawable();
        // Position 1 has no backdrop_path, so an adapter that skips the image for it leaves the
        // earlier drawable in place, and assertNotSame fails.
        adapter.onBindViewHolder(row, 1);
        StandIn.settle();
        assertNotSame(picture, image.getDrawable());
    }

    @Test
    public void castAndCrewRowsBindTheListTheyAreCountedFrom() {
        Context context = RuntimeEnvironment.getApplication();
        // If the count were taken from CAST there would be three names; if crew were counted but
        // cast bound, the single name would be "Cast A".
        assertEquals(Arrays.asList("Crew D"), names(new CastCrewAdapter(context, list(CAST, Cast.class), list(CREW, Crew.class))));
        // The show models get the same JSON and the same expected single crew name.
        assertEquals(Arrays.asList("Crew D"), names(new TvCastCrewAdapter(context,
                list(CAST, callavio.com.worldfree4umovies.models.tvshows_castcrew.Cast.class),
                list(CREW, callavio.com.worldfree4umovies.models.tvshows_castcrew.Crew.class))));
    }

    @Test
    public void similarRowWithoutBackdropDropsThePreviousPicture() {
        Context context = RuntimeEnvironment.getApplication();
        // Glide's registry is shared across the process, so this replacement lasts until the
        // finally block puts the HTTP loader back.
        Glide.get(context).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context c, GenericLoaderFactory factories) {
                // Width and height are ignored, and the address string becomes the fetcher's id
                // while the bytes are always PNG.
                return (url, width, height) -> new ByteArrayFetcher(PNG, url.toStringUrl());
            }

            @Override
            public void teardown() {
            }
        });
        try {
            // Each adapter gets one list and null for the other, so the movie Result model and the
            // show Result model are both checked.
            assertRecycledRowDropsPicture(new SimilarMovieAdapter(context,
                    list(SIMILAR, callavio.com.worldfree4umovies.models.similarmovies.Result.class), null));
            assertRecycledRowDropsPicture(new SimilarMovieAdapter(context, null,
                    list(SIMILAR, callavio.com.worldfree4umovies.models.similar_tvshows.Result.class)));
        } finally {
            // Restoring the loader in finally means that a failed assertion still returns later
            // tests to loading GlideUrl addresses over HTTP.
            Glide.get(context).register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
        }
    }
}
