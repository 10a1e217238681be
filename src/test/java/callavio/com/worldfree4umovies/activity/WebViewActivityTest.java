/*
 * Checks the address WebViewActivity loads when a trailer row on the movie details screen or an
 * image on a person's images page is tapped. tapAndLoad clicks the row and builds WebViewActivity
 * from the intent Robolectric recorded, then reads the WebView's last loaded address from its
 * shadow.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Taps a row, follows the started intent and returns the address its WebView loaded. */
    private static String tapAndLoad(Activity from, RecyclerView list, int position) {
        StandIn.row(list, position).performClick();
        // Robolectric records startActivity without launching anything, so the test builds the web
        // screen itself from the recorded intent.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void trailerTapLoadsTheYoutubeVideo() {
        StandIn.use();
        Activity details = Robolectric.buildActivity(MovieDetailsActivity.class, StandIn.details(
                MovieDetailsActivity.class, "1001", "The Silent Lighthouse", "/m01_backdrop.jpg")).setup().get();
        RecyclerView trailers = details.findViewById(R.id.rv_trailer);
        StandIn.waitFor(() -> trailers.getAdapter().getItemCount() == 3);
        // Row 1 is the second of the three trailers, and the address loaded ends with that
        // trailer's key.
        assertEquals("https://www.youtube.com/watch?v=m01v2", tapAndLoad(details, trailers, 1));
    }

    @Test
    public void imageTapLoadsTheImageAddressAsItIs() {
        StandIn.use();
        // Reusing PersonDetailActivityTest.open gives the same extras a cast row puts.
        PersonDetailActivity person = PersonDetailActivityTest.open("3001", "Mara Venn", "/p01_profile.jpg");
        ((TabLayout) person.findViewById(R.id.tablayout)).getTabAt(2).select();
        // Tab 2 is selected and settled so the pager creates the images page before it is read.
        StandIn.settle();
        RecyclerView images = StandIn.pageList(person, 2);
        StandIn.waitFor(() -> images.getAdapter().getItemCount() == 2);
        // The second image's path is joined to the image base address unchanged, with no other
        // rewriting.
        assertEquals("https://image.tmdb.org/t/p/w500/p01_profile2.jpg", tapAndLoad(person, images, 1));
    }
}
