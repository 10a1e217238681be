package callavio.com.worldfree4umovies.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the movie and TV show details, search and see-all TV shows screens.
 */
public class BaseActivity extends AppCompatActivity {
}
