package callavio.com.worldfree4umovies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.adapters.SlidingAdapter;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.fragments.DiscoverFragment;
import callavio.com.worldfree4umovies.fragments.HomeFragment;
import callavio.com.worldfree4umovies.fragments.PeopleFragment;
import callavio.com.worldfree4umovies.fragments.TvShowsFargment;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;

/**
 * Launcher. Hosts the Home, TV shows, Discover and People sections, chosen from a sliding menu,
 * with a search button for the section shown, a progress bar and a no-internet layout.
 */
public class HomeActivity extends AppCompatActivity implements ActionCallBack, View.OnClickListener {
    private static final String SECTION = "section";
    /**
     * Menu labels, in the order of the section indexes used below.
     */
    private final String[] labels = {AppConstants.HOME, AppConstants.TVSHOWS, AppConstants.DISCOVER,
            AppConstants.PEOPLE};
    private int section;
    private DrawerLayout drawerLayout;
    private TextView tvTitle;
    private View progressBar;
    private View viewInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity restores its section here, and DiscoverFragment.onCreate calls
        // showInternetLayout before the views below are found: hence the null checks there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress_bar);
        viewInternet = findViewById(R.id.view_internet);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.tv_try_again).setOnClickListener(this);

        RecyclerView rvSliding = (RecyclerView) findViewById(R.id.rv_sliding);
        rvSliding.setLayoutManager(new LinearLayoutManager(this));
        rvSliding.setAdapter(new SlidingAdapter(this, new ArrayList<>(Arrays.asList(labels)), this));

        if (savedInstanceState == null) {
            onAction(null, 0, 0, null);
        } else {
            section = savedInstanceState.getInt(SECTION);
            tvTitle.setText(labels[section]);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SECTION, section);
    }

    /**
     * A menu row was tapped: shows that section and its title, and closes the menu.
     */
    @Override
    public void onAction(Object data, int position, int from, String key) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new TvShowsFargment();
                break;
            case 2:
                fragment = new DiscoverFragment();
                break;
            case 3:
                fragment = new PeopleFragment();
                break;
            default:
                fragment = new HomeFragment();
        }
        section = position;
        tvTitle.setText(labels[position]);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_search:
                // Home and Discover search movies.
                String extra = section == 1 ? AppConstants.TVSHOWS
                        : section == 3 ? AppConstants.PEOPLE : AppConstants.MOVIES;
                startActivity(new Intent(this, SearchActivity.class).putExtra(extra, true));
                break;
            case R.id.tv_try_again:
                tryAgain();
                break;
        }
    }

    /**
     * Asks the section shown to request again; it shows or hides the no-internet layout itself.
     */
    private void tryAgain() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).callApisAgain();
        } else if (fragment instanceof TvShowsFargment) {
            ((TvShowsFargment) fragment).callApisAgain();
        } else if (fragment instanceof DiscoverFragment) {
            ((DiscoverFragment) fragment).callApisAgain();
        } else if (fragment instanceof PeopleFragment) {
            ((PeopleFragment) fragment).callApisAgain();
        }
    }

    public void showProgressbar(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the no-internet layout over the section, or hides it.
     */
    public void showInternetLayout(boolean show) {
        if (viewInternet != null) {
            viewInternet.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
