/*
 * A search screen that queries the API for movies, TV shows or people as the user types, choosing
 * the kind from an intent extra when it starts. onCreate binds the views and sets up a two-column
 * grid and a banner ad, and may load an interstitial, depending on a shared counter.
 * gettingIntentdata then sets TYPE and the hint, and creates the list and adapter for that kind
 * only. The text watcher sends each edit with more than two trimmed characters to the matching
 * search method. Each search enqueues a Retrofit call with a "query" entry, and its callback drops
 * replies for outdated text before replacing the list contents and refreshing the adapter.
 */
package callavio.com.worldfree4umovies.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.adapters.MovieListingAdapter;
import callavio.com.worldfree4umovies.adapters.PopularPeopleAdapter;
import callavio.com.worldfree4umovies.adapters.TvShowsAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.movielisting.MovieListResponse;
import callavio.com.worldfree4umovies.models.movielisting.Result;
import callavio.com.worldfree4umovies.models.people.PeopleResponse;
import callavio.com.worldfree4umovies.models.tvshows.TvShows;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_progress_ball)
    ProgressBar imgProgressBall;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private GridLayoutManager layoutManager;
    /**
     * Each of the three lists and its adapter is created in gettingIntentdata only for the chosen
     * TYPE; the other two stay null for the life of the screen.
     */
    private ArrayList<Result> moviesList;
    private MovieListingAdapter movieAdapter;
    private TvShowsAdapter tvAdapter;
    private ArrayList<callavio.com.worldfree4umovies.models.tvshows.Result> tvShowsList;
    private ArrayList<callavio.com.worldfree4umovies.models.people.Result> peopleList;
    private PopularPeopleAdapter peopleAdapter;
    /**
     * Kind of search: 1 movies, 2 TV shows, 3 people. gettingIntentdata sets it and every text
     * change reads it; it defaults to 1.
     */
    private int TYPE=1;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        settingLayoutManager();
        settingPagination();
        // Must run before settingTextWatcher, because the watcher dispatches on TYPE and the
        // callbacks write into the list created here.
        gettingIntentdata();
        settingTextWatcher();
    }

    private void settingTextWatcher() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed length decides: "ab" or "  ab " (2) sends nothing, "abc" (3) sends a
                // request. Every further keystroke sends another, so replies can arrive out of
                // order.
                if(s.toString().trim().length()>2){
                    if(TYPE==1){
                        searchMovies(s.toString().trim());
                    }else if(TYPE==2){
                        searchTvShows (s.toString().trim());
                    }else if(TYPE==3){
                        searchPeople (s.toString().trim());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing when offline. Otherwise it shows the progress bar and passes the map holding
     * the query to the people search call, which runs asynchronously.
     */
    private void searchPeople(String query) {
        if (AppUtils.isConnected(this)) {
            imgProgressBall.setVisibility(View.VISIBLE);
            HashMap<String, String> param = new HashMap<>();
            param.put("query", query);
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<PeopleResponse> apiResponse = apiInterface.searchPeople(param);
            apiResponse.enqueue(new Callback<PeopleResponse>() {
                @Override
                public void onResponse(Call<PeopleResponse> call, Response<PeopleResponse> response) {
                    // An answer to an earlier query, arriving late, is dropped.
                    if (!query.equals(edSearch.getText().toString().trim())) return;
                    // The progress bar is hidden only here, after the staleness check, so a late
                    // reply to an older query cannot hide it while the current request is pending.
                    imgProgressBall.setVisibility(View.GONE);
                    if (response != null && response.code() == 200) {
                        // The list is emptied and the adapter told before results are checked, so
                        // a 200 reply with null results leaves the grid empty.
                        peopleList.clear ();
                        peopleAdapter.notifyDataSetChanged();
                        if (response.body().getResults() != null) {
                            peopleList.addAll(response.body().getResults());
                            peopleAdapter.notifyDataSetChanged();


                        }


                    }
                }

                @Override
                public void onFailure(Call<PeopleResponse> call, Throwable t) {
                    // Unlike onResponse, this does not compare the query, so any failed call hides
                    // the progress bar and keeps the rows already shown.
                    imgProgressBall.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same flow as searchPeople, except the list is cleared only inside the null check: a 200
     * reply with null results keeps the previous TV rows.
     */
    private void searchTvShows(String query) {
        if (AppUtils.isConnected(this)) {
            imgProgressBall.setVisibility(View.VISIBLE);
            HashMap<String, String> param = new HashMap<>();
            param.put("query", query);
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShows> apiResponse = apiInterface.searchtvShow(param);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    // An answer to an earlier query, arriving late, is dropped.
                    if (!query.equals(edSearch.getText().toString().trim())) return;
                    imgProgressBall.setVisibility(View.GONE);
                    if (response != null && response.code() == 200) {
                        if (response.body ().getResults () != null) {
                            tvShowsList.clear ();
                            tvShowsList.addAll(response.body().getResults());
                            tvAdapter.notifyDataSetChanged();


                        }


                    }
                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    imgProgressBall.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Same flow as searchTvShows, using the movie search call and the movies list and adapter.
     */
    private void searchMovies( String query) {
        if (AppUtils.isConnected(this)) {
            imgProgressBall.setVisibility(View.VISIBLE);
            HashMap<String, String> param = new HashMap<>();
            param.put("query", query);
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.searchrMovies(param);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    // An answer to an earlier query, arriving late, is dropped.
                    if (!query.equals(edSearch.getText().toString().trim())) return;
                    imgProgressBall.setVisibility(View.GONE);
                    if (response != null && response.code() == 200) {
                        if (response.body ().getResults () != null) {
                            // Clearing before addAll makes each reply replace the grid, not append
                            // to it.
                            moviesList.clear ();
                            moviesList.addAll(response.body().getResults());
                            movieAdapter.notifyDataSetChanged();


                        }


                    }
                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    imgProgressBall.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Only the presence of an extra is checked, not its value, and the first match wins in the
     * order MOVIES, TVSHOWS, PEOPLE. If none is present, TYPE keeps 1 and no list or adapter is
     * made.
     */
    private void gettingIntentdata() {
        if (getIntent().hasExtra(AppConstants.MOVIES)) {
            TYPE=1;
            edSearch.setHint ("search movies");
            moviesList = new ArrayList<>();
            movieAdapter = new MovieListingAdapter(this, moviesList);
            rvSearch.setAdapter(movieAdapter);
        } else if (getIntent().hasExtra(AppConstants.TVSHOWS)) {
            edSearch.setHint ("search tvshows");
            TYPE=2;
            tvShowsList = new ArrayList<>();
            tvAdapter = new TvShowsAdapter(this, tvShowsList);
            rvSearch.setAdapter(tvAdapter);
        } else if (getIntent().hasExtra(AppConstants.PEOPLE)) {
            edSearch.setHint ("search people");
            TYPE=3;
            peopleList = new ArrayList<>();
            peopleAdapter = new PopularPeopleAdapter(this, peopleList);
            rvSearch.setAdapter(peopleAdapter);
        }
    }

    private void settingPagination() {
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Besides setting the two-column grid, this loads the banner and decides whether this visit
     * loads an interstitial.
     */
    private void settingLayoutManager() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        layoutManager = new GridLayoutManager(this, 2);
        rvSearch.setLayoutManager(layoutManager);
        // SEARCCH_DETAIL is a static counter shared across visits, and both branches increment it.
        // Over four visits with the counter at 0, 1, 2, 3, the first and fourth load an
        // interstitial.
        if (AppConstants.SEARCCH_DETAIL % 3 == 0) {
            AppConstants.SEARCCH_DETAIL++;
            mInterstitialAd = new InterstitialAd(this);
            // set the ad unit ID
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Load ads into Interstitial Ads

            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Only onAdLoaded acts: it shows the interstitial as soon as it is ready. The other
            // callbacks do nothing.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {
                    // show the ad as soon as it has loaded
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {

                }


            });

        } else {
            AppConstants.SEARCCH_DETAIL++;
        }
    }


    /**
     * Bound by ButterKnife to the back arrow; closing the screen drops any replies still pending
     * for its views.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
