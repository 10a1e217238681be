package callavio.com.worldfree4umovies.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.fragments.Castfragment;
import callavio.com.worldfree4umovies.fragments.Crewfragment;
import callavio.com.worldfree4umovies.models.castcrew.Cast;
import callavio.com.worldfree4umovies.models.castcrew.Crew;

/**
 * The full cast and crew of a movie ("type_movie") or a TV show ("tv_shows"), passed as the
 * "cast" and "crew" lists, on a Cast and a Crew page. The pages read the lists through the getters.
 */
@SuppressWarnings("unchecked")
public class CastCrewActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * True for a TV show: the lists then hold the tvshows_castcrew types.
     */
    public boolean isTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which may re-attach saved pages that read it.
        isTV = getIntent().getBooleanExtra(AppConstants.TYPE_TVSHOWS, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_crew);
        ButterKnife.bind(this);
        // Every third opening (counter 0, 3, 6 before the increment) requests an interstitial.
        if (AppConstants.CASTCREW_DETAIL++ % 3 == 0) {
            requestInterstitial();
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Castfragment() : new Crewfragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Cast" : "Crew";
            }
        });
        tablayout.setupWithViewPager(viewpager);
    }

    public ArrayList<Cast> getMoviecast() {
        return isTV ? null : (ArrayList<Cast>) getIntent().getSerializableExtra(AppConstants.CAST);
    }

    public ArrayList<Crew> getMoviecrew() {
        return isTV ? null : (ArrayList<Crew>) getIntent().getSerializableExtra(AppConstants.CREW);
    }

    public ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Cast> getTvCast() {
        return isTV ? (ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Cast>) getIntent().getSerializableExtra(AppConstants.CAST) : null;
    }

    public ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Crew> getTvCrew() {
        return isTV ? (ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Crew>) getIntent().getSerializableExtra(AppConstants.CREW) : null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
