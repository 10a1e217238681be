/*
 * Hosts two discover pages, movies at index 0 and TV shows at index 1, in a ViewPager that is kept
 * in step with a two-tab TabLayout. A year spinner and a genre spinner send searches to whichever
 * page is showing. onCreate fills the year and genre name lists and, when connected, starts two
 * asynchronous requests for the movie and TV genre lists; their responses fill the name-to-id
 * lists that genre selections are matched against. The host activity is cast to HomeActivity for
 * its progress bar and no-internet layout, so this fragment works only inside that activity.
 */
package callavio.com.worldfree4umovies.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.HomeActivity;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.genres.GeneresResponse;
import callavio.com.worldfree4umovies.models.genres.Genre;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.sp_year)
    Spinner spYear;
    @BindView(R.id.sp_poplarity)
    Spinner spPoplarity;
    @BindView(R.id.sp_genres)
    Spinner spGenres;
    /**
     * Set in onCreateView and released in onDestroyView; it must not be used once the view is
     * gone.
     */
    Unbinder unbinder;
    /**
     * Built in onCreate; the pager's adapter puts in the pages that the child manager restores
     * instead, so the searches reach the pages shown. Index 0 must stay DiscoverMovies and index 1
     * DiscoverTvShows, because checkFragmentAndhitAPi casts by position.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Both flags start false. A spinner's first selection callback only sets its flag to true, and
     * each later callback runs a search.
     */
    private boolean isFirstTimeYears;
    private boolean isFirstTimeGenres;
    /**
     * Holds the strings "1900" up to the current year, in order, so a spinner position is also an
     * index into this list.
     */
    private ArrayList<String> years;
    /**
     * Empty until the movie genre response arrives. A genre picked before then, or while offline,
     * finds no match and starts no search. Each successful response appends, so the list can hold
     * the same name more than once, and the lookup stops at the first match.
     */
    private ArrayList<Genre> moviesgenresId;
    private ArrayList<Genre> tvgenresId;
    private ArrayList<String> popularity;
    /**
     * Display names only. They are compared case-insensitively with the names the API returns to
     * find an id, so a name with no API match starts no search.
     */
    private ArrayList<String> generes;
    private Activity mActivity;
    private AdView mAdView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here because onCreate calls callApisAgain, which needs the activity before any view
        // exists.
        mActivity = getActivity();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages are added in the same order as the tabs so that one position means the same page
        // in the pager, the tabs and checkFragmentAndhitAPi.
        fragments = new ArrayList<>();
        fragments.add(new DiscoverMovies());
        fragments.add(new DiscoverTvShows());
        years = new ArrayList<>();
        moviesgenresId = new ArrayList<>();
        tvgenresId = new ArrayList<>();
        popularity = new ArrayList<>();
        generes = new ArrayList<>();
        setupYears();
        setupPopularity();
        setupGeneres();
        // Runs once for each fragment instance, before the view exists, so the genre ids are
        // usually loading while the spinners are set up.
        callApisAgain();

    }

    /**
     * Shows the shared progress bar and fetches the movie genre list. Because the TV request runs
     * at the same time and both callbacks hide the same bar, the first response to arrive hides it
     * for both.
     */
    private void getGenresIds() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "genre/movie/list?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<GeneresResponse> apiResponse = apiInterface.getgenre(url);
            apiResponse.enqueue(new Callback<GeneresResponse>() {
                @Override
                public void onResponse(Call<GeneresResponse> call, Response<GeneresResponse> response) {
                    // The response can arrive after the fragment is detached or the activity is
                    // finishing. In that case it touches no UI, and the genres it carries are
                    // dropped too.
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        // A non-200 response or a missing body leaves moviesgenresId as it was.
                        if (response != null && response.code() == 200) {
                            if (response.body() != null && response.body().getGenres() != null)
                                moviesgenresId.addAll(response.body().getGenres());

                        }
                    }

                }

                @Override
                public void onFailure(Call<GeneresResponse> call, Throwable t) {
                    if (isAdded() && !mActivity.isFinishing())
                        ((HomeActivity) mActivity).showProgressbar(false);
                }
            });

        }

    }

    /**
     * Matches getGenresIds but asks for the TV genre list and fills tvgenresId, which the genre
     * spinner uses while page 1 is showing.
     */
    private void gettvGenresIds() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "genre/tv/list?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<GeneresResponse> apiResponse = apiInterface.getgenre(url);
            apiResponse.enqueue(new Callback<GeneresResponse>() {
                @Override
                public void onResponse(Call<GeneresResponse> call, Response<GeneresResponse> response) {
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        if (response != null && response.code() == 200) {
                            if (response.body() != null && response.body().getGenres() != null)
                                tvgenresId.addAll(response.body().getGenres());

                        }
                    }

                }

                @Override
                public void onFailure(Call<GeneresResponse> call, Throwable t) {
                    if (isAdded() && !mActivity.isFinishing())
                        ((HomeActivity) mActivity).showProgressbar(false);
                }
            });

        }

    }

    /**
     * The order of this list sets the genre spinner's positions, and the spinner starts on the
     * first entry.
     */
    private void setupGeneres() {
        generes.add("Action");
        generes.add("Adventure");
        generes.add("Animation");
        generes.add("Comedy");
        generes.add("Crime");
        generes.add("Drama");
        generes.add("Family");
        generes.add("Fantasy");
        generes.add("History");
        generes.add("Horror");
        generes.add("Music");
        generes.add("Mystery");
        generes.add("Romance");
        generes.add("Science Fiction");
        generes.add("Tv Movie");
        generes.add("Thriller");
        generes.add("War");
        generes.add("Western");
    }

    private void setupPopularity() {
        popularity.add("Popularity Descending");
        popularity.add("Popularity Ascending");
        popularity.add("Rating Descending");
        popularity.add("Rating Ascending");
        popularity.add("Relese date Ascending");
        popularity.add("Relese date Descending");
        popularity.add("Title(A-Z)");
        popularity.add("Title(Z-A)");

    }

    /**
     * With a current year Y, the loop adds Y − 1899 strings, and the last one, at index Y − 1900,
     * is Y itself.
     */
    private void setupYears() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1900; i <= thisYear; i++) {
            years.add(Integer.toString(i));
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discoverfragment_layout, container, false);
        // Binding must come before the setup calls below, since each of them uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        settingAdapters();
        settingTabLayout();
        settingViewPager();
        // Listeners are attached after the adapters and the initial selection are set. The spinner
        // reports that initial selection in a later callback, which the first-time flags skip.
        settItemClick();
        return view;
    }

    private void settingViewPager() {
        // The child manager is used because the pages are nested in this fragment and must be
        // restored with it.
        PagerAdapter pagerAdapter = new Adapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes. Selecting the tab calls setCurrentItem
                // with the page already shown, which does not loop back here.
                tablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager holds no page for a position. After
     * recreation, instantiateItem therefore brings back restored pages instead of the new ones
     * built in onCreate.
     */
    private class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // A recreated fragment gets back its restored pages: the spinners' searches go to them.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Tabs are added in page order, so a tab's position can be passed straight to setCurrentItem.
     */
    private void settingTabLayout() {
        TabLayout.Tab tab = tablayout.newTab();
        tab.setText("Movie");
        TabLayout.Tab tabs = tablayout.newTab();
        tabs.setText("TvShows");
        tablayout.addTab(tab);
        tablayout.addTab(tabs);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private void settItemClick() {
        // The first selection callback of each spinner comes from its initial setup and is skipped
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isFirstTimeYears) {
                    // Guards against positions outside the list before the year is read.
                    if (years != null && years.size() > position) {
                        String year = years.get(position);
                        if (year != null && year.trim().length() > 0) {
                            checkFragmentAndhitAPi(year, AppConstants.TYPE_YEAR);
                        }
                    }
                } else
                    isFirstTimeYears = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spGenres.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isFirstTimeGenres) {
                    if (generes != null && generes.size() > position) {
                        String genreName = generes.get(position);
                        // The genre id comes from the list for the page being shown, movie ids on
                        // page 0 and TV ids on page 1, so one picked name can send a different id
                        // to each page.
                        if (viewpager != null && viewpager.getCurrentItem() == 0) {
                            if (genreName != null && genreName.trim().length() > 0 && moviesgenresId != null) {
                                for (Genre genre : moviesgenresId) {
                                    if (genre != null && genre.getName() != null && genre.getName().equalsIgnoreCase(genreName)) {
                                        // Only the first matching name is used.
                                        checkFragmentAndhitAPi(genre.getId() + "", AppConstants.TYPE_GENRE);
                                        break;
                                    }
                                }
                            }
                        } else if (viewpager != null && viewpager.getCurrentItem() == 1) {
                            if (genreName != null && genreName.trim().length() > 0 && tvgenresId != null) {
                                for (Genre genre : tvgenresId) {
                                    if (genre != null && genre.getName() != null && genre.getName().equalsIgnoreCase(genreName)) {
                                        // Appending "" turns the id into the string that the
                                        // search methods put into the query.
                                        checkFragmentAndhitAPi(genre.getId() + "", AppConstants.TYPE_GENRE);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                } else
                    isFirstTimeGenres = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The value holds a year when type is TYPE_YEAR, or a genre id when it is TYPE_GENRE. Any
     * page other than 0 is routed to the TV fragment.
     */
    private void checkFragmentAndhitAPi(String value, int type) {
        if (viewpager != null && fragments != null) {
            // The instanceof checks keep the casts from failing if a list slot holds some other
            // fragment.
            if (viewpager.getCurrentItem() == 0 && fragments.get(0) != null && fragments.get(0) instanceof DiscoverMovies) {
                ((DiscoverMovies) fragments.get(0)).searchMovie(value, type);
            } else {
                if (fragments.get(1) != null && fragments.get(1) instanceof DiscoverTvShows) {
                    ((DiscoverTvShows) fragments.get(1)).searchtTvShows(value, type);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found without ButterKnife; a new ad request is built and loaded each time the view is
        // created.
        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void settingAdapters() {

        ArrayAdapter yearadapter = new ArrayAdapter(mActivity, android.R.layout.simple_spinner_item, years);
        yearadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(yearadapter);
        // Selecting the last index starts the spinner on the current year. This is the selection
        // whose callback the first-time flag skips, so no search runs for it.
        spYear.setSelection(years.size() - 1);


        ArrayAdapter generesadapter = new ArrayAdapter(mActivity, android.R.layout.simple_spinner_item, generes);
        generesadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGenres.setAdapter(generesadapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings so that the fields no longer point into the destroyed view.
        unbinder.unbind();
    }

    /**
     * When offline, it shows the activity's no-internet layout and requests neither genre list, so
     * both id lists stay empty and genre picks do nothing. When online, it hides that layout and
     * starts both requests.
     */
    public void callApisAgain() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showInternetLayout(false);
            getGenresIds();
            gettvGenresIds();
        } else
            ((HomeActivity) mActivity).showInternetLayout(true);
    }
}
