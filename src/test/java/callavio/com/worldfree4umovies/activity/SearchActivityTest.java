package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import callavio.com.worldfree4umovies.app_utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void moviesExtraSearchesMovies() {
        StandIn.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(AppConstants.MOVIES, true);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals("search movies", ((EditText) activity.findViewById(R.id.ed_search)).getHint().toString());
    }
}
