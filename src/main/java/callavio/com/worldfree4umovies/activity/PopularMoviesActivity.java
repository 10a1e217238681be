package callavio.com.worldfree4umovies.activity;

import android.os.Bundle;
import android.widget.TextView;

import callavio.com.worldfree4umovies.R;

/**
 * Vertical, paged list of popular movies: the top-rated screen, its layout and its binding, on
 * another path and title.
 */
public class PopularMoviesActivity extends TopRatedMoviesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_tittle)).setText("Popular Movies");
    }

    @Override
    protected String listPath() {
        return "movie/popular";
    }
}
