/*
 * Shows the detail screen for one TV show: a paged image slider, a description, and horizontal
 * cast, crew, trailer and similar-show lists. onCreate binds the views, creates the backing lists,
 * reads the show id and title from the launching intent, and attaches layout managers and
 * adapters. Then callApis enqueues five Retrofit requests keyed by that id. Each callback appends
 * to a list already held by an adapter and calls notifyDataSetChanged, or swaps the list for its
 * "no result" layout. A Handler loop pages the slider once images arrive, and onDestroy cancels
 * it.
 */
package callavio.com.worldfree4umovies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.adapters.FeaturedPostAdapter;
import callavio.com.worldfree4umovies.adapters.SimilarMovieAdapter;
import callavio.com.worldfree4umovies.adapters.TrailerAdapter;
import callavio.com.worldfree4umovies.adapters.TvCastCrewAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;
import callavio.com.worldfree4umovies.models.movie_images.MovieImages;
import callavio.com.worldfree4umovies.models.movie_images.Poster;
import callavio.com.worldfree4umovies.models.movietrailer_clip.MovieTrailerClip;
import callavio.com.worldfree4umovies.models.similar_tvshows.Result;
import callavio.com.worldfree4umovies.models.similar_tvshows.SimilarTvshows;
import callavio.com.worldfree4umovies.models.tvshow_detail.TvShowsDetails;
import callavio.com.worldfree4umovies.models.tvshows_castcrew.Cast;
import callavio.com.worldfree4umovies.models.tvshows_castcrew.Crew;
import callavio.com.worldfree4umovies.models.tvshows_castcrew.TvShowsCrewCast;

/**
 * Also registered as the ActionCallBack handed to the slider adapter.
 */
public class TvShowsDetailsActivity extends BaseActivity implements ActionCallBack {

    /**
     * A ViewPager under the toolbar id, used as the slider of backdrop and poster images.
     */
    @BindView(R.id.toolbarImage)
    ViewPager vpHome;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.rv_crew)
    RecyclerView rvCrew;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rv_trailer)
    RecyclerView rvTrailer;
    @BindView(R.id.rv_cast)
    RecyclerView rvCast;
    @BindView(R.id.rv_related)
    RecyclerView rvRelated;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_moviemage)
    ImageView ivMoviemage;
    @BindView(R.id.tv_crewmore)
    TextView tvCrewmore;
    @BindView(R.id.tv_castmore)
    TextView tvCastmore;
    @BindView(R.id.rl_crewno_rsult_found)
    RelativeLayout rlCrewnoRsultFound;
    @BindView(R.id.rl_castno_rsult_found)
    RelativeLayout rlCastnoRsultFound;
    @BindView(R.id.rl_trailerno_rsult_found)
    RelativeLayout rlTrailernoRsultFound;
    @BindView(R.id.rl_relatedno_rsult_found)
    RelativeLayout rlRelatednoRsultFound;
    @BindView(R.id.view_internet)
    View viewnoInternet;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;


    /**
     * Both fields hold the same adapter class: castAdapter gets the cast list with a null crew
     * list, and crewAdapter gets the reverse.
     */
    private TvCastCrewAdapter castAdapter, crewAdapter;
    private ArrayList<Cast> movieCast;
    private ArrayList<Crew> movieCrew;
    private TrailerAdapter trailerAdapter;
    private ArrayList<callavio.com.worldfree4umovies.models.movietrailer_clip.Result> trailerClip;
    private SimilarMovieAdapter similarAdapter;
    private ArrayList<Result> similarMovies;

    /**
     * Spliced into every request path, so getmovieId must set it before callApis runs.
     */
    private String movieid = "";
    private FeaturedPostAdapter adapter;
    /**
     * Slider pages: an optional backdrop from the intent first, then posters appended by
     * gettvShowsImages.
     */
    private ArrayList<Poster> featuredHomelist;
    /**
     * Handler and runnable together drive the slider auto-scroll and are released in onDestroy.
     */
    private Handler handler;
    private Runnable runnable;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_shows_details);
        ButterKnife.bind(this);
        initViews();
        showAds(true);
        getmovieId();
        settingLayoutmanager();
        settingAdapter();
        callApis();
    }

    /**
     * Always loads the banner. The interstitial is gated by the shared counter
     * AppConstants.TvShow_DETAIL, which is incremented on both branches so every visit counts.
     */
    private void showAds(boolean show) {
        if (show) {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // interstitial only on every third visit of this screen
            if (AppConstants.TvShow_DETAIL % 3 == 0) {
                AppConstants.TvShow_DETAIL++;
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The listener shows the interstitial as soon as it finishes loading. The other
                // callbacks do nothing, so a failed load leaves only the banner.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

            } else {
                AppConstants.TvShow_DETAIL++;
            }
        }
    }


    /**
     * Asks for the show's images and appends only the posters to the slider list, after any
     * backdrop already added from the intent.
     */
    private void gettvShowsImages() {
        if (AppUtils.isConnected(this)) {
            String url = "tv/" + movieid + "/images?api_key=" + getString(R.string.s_apikey) +
                    "&language=en-US&include_image_language=en";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieImages> apiResponse = apiInterface.getMovieImages(url);
            apiResponse.enqueue(new Callback<MovieImages>() {
                @Override
                public void onResponse(Call<MovieImages> call, Response<MovieImages> response) {
                    // A null body, a non-200 code or an empty poster list leaves the slider as it
                    // is, with no placeholder and no auto-scroll.
                    if (response != null && response.code() == 200 && response.body() != null) {
                        if (response.body().getPosters() != null && response.body().getPosters().size() > 0) {
                            featuredHomelist.addAll(response.body().getPosters());
                            if (featuredHomelist.size() > 0) {
                                adapter.notifyDataSetChanged();
                                // Auto-scroll starts only once posters have arrived, so a slider
                                // that holds only the intent backdrop never pages.
                                settingAutoScroll();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<MovieImages> call, Throwable t) {
                   // A network failure is only logged; the slider keeps whatever pages it already
                   // has.
                   Log.e("sada","asasfa");
                }
            });
        }
    }

    /**
     * Like the other requests, does nothing when offline. callApis checks connectivity before
     * calling it.
     */
    private void kicksimilarmoviesApi() {
        if (AppUtils.isConnected(this)) {
            String url = "tv/" + movieid + "/similar?api_key=" + getString(R.string.s_apikey) +
                    "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<SimilarTvshows> apiResponse = apiInterface.getSimilartvshows(url);
            apiResponse.enqueue(new Callback<SimilarTvshows>() {
                @Override
                public void onResponse(Call<SimilarTvshows> call, Response<SimilarTvshows> response) {
                    // A non-200 code, a null body, an empty result list and a network failure all
                    // end the same way: the related list is hidden and its placeholder shown.
                    if (response != null && response.body() != null && response.code() == 200) {
                        SimilarTvshows data = response.body();
                        if (data != null && data.getResults() != null && data.getResults().size() > 0) {
                            similarMovies.addAll(data.getResults());
                            similarAdapter.notifyDataSetChanged();
                        } else {
                            rvRelated.setVisibility(View.GONE);
                            rlRelatednoRsultFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvRelated.setVisibility(View.GONE);
                        rlRelatednoRsultFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<SimilarTvshows> call, Throwable t) {
                    rvRelated.setVisibility(View.GONE);
                    rlRelatednoRsultFound.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Built separately from settingAdapter because the slider list may already hold the intent
     * backdrop. It must exist before the images callback calls notifyDataSetChanged.
     */
    private void settingfeaturedAdapter() {
        adapter = new FeaturedPostAdapter(this, featuredHomelist, null, this);
        vpHome.setAdapter(adapter);
    }

    /**
     * Fetches the show's videos into trailerClip. The trailer list stays visible only when at
     * least one result arrives.
     */
    private void kickOffTrailerApi() {
        if (AppUtils.isConnected(this)) {
            String url = "tv/" + movieid + "/videos?api_key=" + getString(R.string.s_apikey) +
                    "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieTrailerClip> apiResponse = apiInterface.getMovieTrailer(url);
            apiResponse.enqueue(new Callback<MovieTrailerClip>() {
                @Override
                public void onResponse(Call<MovieTrailerClip> call, Response<MovieTrailerClip> response) {
                    if (response != null && response.body() != null && response.code() == 200) {
                        MovieTrailerClip data = response.body();

                        if (data != null && data.getResults() != null && data.getResults().size() > 0) {
                            trailerClip.addAll(data.getResults());
                            trailerAdapter.notifyDataSetChanged();

                        } else {
                            rlTrailernoRsultFound.setVisibility(View.VISIBLE);
                            rvTrailer.setVisibility(View.GONE);
                        }

                    } else {
                        rlTrailernoRsultFound.setVisibility(View.VISIBLE);
                        rvTrailer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<MovieTrailerClip> call, Throwable t) {
                    rlTrailernoRsultFound.setVisibility(View.VISIBLE);
                    rvTrailer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Each adapter wraps the exact list instance created in initViews. Callbacks therefore mutate
     * those lists in place and only notify, never replacing the adapter or the list.
     */
    private void settingAdapter() {
        castAdapter = new TvCastCrewAdapter(this, movieCast, null);
        rvCast.setAdapter(castAdapter);
        crewAdapter = new TvCastCrewAdapter(this, null, movieCrew);
        rvCrew.setAdapter(crewAdapter);
        trailerAdapter = new TrailerAdapter(this, trailerClip);
        rvTrailer.setAdapter(trailerAdapter);
        similarAdapter = new SimilarMovieAdapter(this, null, similarMovies);
        rvRelated.setAdapter(similarAdapter);
    }

    /**
     * One credits request fills both cast and crew.
     */
    private void kickOffcatsCrewAPi() {
        if (AppUtils.isConnected(this)) {
            String url = "tv/" + movieid + "/credits?api_key=" + getString(R.string.s_apikey) +
                    "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShowsCrewCast> apiResponse = apiInterface.getTvCast(url);
            apiResponse.enqueue(new Callback<TvShowsCrewCast>() {
                @Override
                public void onResponse(Call<TvShowsCrewCast> call, Response<TvShowsCrewCast> response) {
                    if (response != null && response.body() != null && response.code() == 200) {
                        TvShowsCrewCast moviewCastCrew = response.body();
                        if (moviewCastCrew != null) {
                            // Crew and cast are checked independently, so an empty crew with a
                            // non-empty cast hides only the crew list and its placeholder shows
                            // alone.
                            if (moviewCastCrew.getCrew() != null && moviewCastCrew.getCrew().size() > 0) {
                                movieCrew.addAll(moviewCastCrew.getCrew());
                                settingMovieCrew();
                            } else {
                                rlCrewnoRsultFound.setVisibility(View.VISIBLE);
                                rvCrew.setVisibility(View.GONE);
                            }
                            if (moviewCastCrew.getCast() != null && moviewCastCrew.getCast().size() > 0) {
                                movieCast.addAll(moviewCastCrew.getCast());
                                settingMoviescast();
                            } else {
                                rlCastnoRsultFound.setVisibility(View.VISIBLE);
                                rvCast.setVisibility(View.GONE);
                            }

                        } else {
                            // A 200 response without a body object hides both lists, the same as a
                            // failed call.
                            rlCastnoRsultFound.setVisibility(View.VISIBLE);
                            rlCrewnoRsultFound.setVisibility(View.VISIBLE);
                            rvCast.setVisibility(View.GONE);
                            rvCrew.setVisibility(View.GONE);
                        }
                    } else {
                        rlCastnoRsultFound.setVisibility(View.VISIBLE);
                        rlCrewnoRsultFound.setVisibility(View.VISIBLE);
                        rvCast.setVisibility(View.GONE);
                        rvCrew.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<TvShowsCrewCast> call, Throwable t) {
                    rlCastnoRsultFound.setVisibility(View.VISIBLE);
                    rlCrewnoRsultFound.setVisibility(View.VISIBLE);
                    rvCast.setVisibility(View.GONE);
                    rvCrew.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Refreshes the crew adapter after new entries are appended, and falls back to the placeholder
     * if the list is still empty.
     */
    private void settingMovieCrew() {
        crewAdapter.notifyDataSetChanged();
        if (movieCrew.size() == 0) {
            rlCrewnoRsultFound.setVisibility(View.VISIBLE);
            rvCrew.setVisibility(View.GONE);
        }

    }

    /**
     * Same as settingMovieCrew, for the cast list.
     */
    private void settingMoviescast() {
        castAdapter.notifyDataSetChanged();
        if (movieCast.size() == 0) {
            rlCastnoRsultFound.setVisibility(View.VISIBLE);
            rvCast.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // The Handler is created on the main thread here, so the auto-scroll runnable runs on the
        // UI thread and may touch the ViewPager.
        handler = new Handler();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // With the up arrow enabled, pressing it reaches onOptionsItemSelected as
        // android.R.id.home.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The lists are created before any adapter, so adapters never hold a null list (apart from
        // the null cast or crew slot passed on purpose).
        movieCast = new ArrayList<>();
        movieCrew = new ArrayList<>();
        trailerClip = new ArrayList<>();
        similarMovies = new ArrayList<>();
        featuredHomelist = new ArrayList<>();


    }

    @Override
    public void onAction(Object action, int pos, int type, String name) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    /**
     * The first page change comes 3000 ms after posters load, and later ones every 4000 ms. The
     * runnable re-posts itself through the field, so onDestroy can cancel the current post.
     */
    private void settingAutoScroll() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (featuredHomelist != null) {
                    // Wraps around: with 3 pages, being at index 2 moves to index 0 and index 1
                    // moves to 2.
                    if (vpHome.getCurrentItem() == featuredHomelist.size() - 1) {
                        vpHome.setCurrentItem(0, true);
                    } else {
                        vpHome.setCurrentItem(vpHome.getCurrentItem() + 1, true);
                    }
                    handler.postDelayed(runnable, 4000);
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onDestroy() {

        // Removing the pending runnable stops the loop from re-posting itself and paging a
        // ViewPager after the activity is destroyed.
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);

        super.onDestroy();
    }

    /**
     * When the "movie" extra is missing or null, movieid stays as its initial "" and only the
     * slider adapter is set.
     */
    private void getmovieId() {
        if (getIntent().hasExtra("movie") && getIntent().getStringExtra("movie") != null) {
            movieid = getIntent().getStringExtra("movie");
            // The title comes from the AppConstants.MOVIE_NAME extra and is set only when present.
            // The details response does not set it.
            String name = getIntent().getStringExtra(AppConstants.MOVIE_NAME);
            if (name != null) {
                collapsingToolbar.setTitle(name);
            }
            // The "url" extra becomes the first slider page.
            if (getIntent().getStringExtra("url")!=null) {
                Poster backdrop = new Poster();
                backdrop.setFilePath(getIntent().getStringExtra("url"));
                featuredHomelist.add(backdrop);
            }
        }
        // Runs even without a "movie" extra, so the slider always has an adapter.
        settingfeaturedAdapter();
    }

    /**
     * Fetches the show's details, of which only the overview is used. A failure or non-200
     * response is ignored, and the description stays as the layout leaves it.
     */
    private void kickoffDetaislAPi() {
        if (AppUtils.isConnected(this)) {
            String url = "tv/" + movieid + "?api_key=" + getString(R.string.s_apikey) +
                    "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShowsDetails> apiResponse = apiInterface.getTvshowDetails(url);
            apiResponse.enqueue(new Callback<TvShowsDetails>() {
                @Override
                public void onResponse(Call<TvShowsDetails> call, Response<TvShowsDetails> response) {
                    if (response != null && response.code() == 200 && response.body() != null) {
                        TvShowsDetails movieDetails = response.body();
                        settingdata(movieDetails);
                    }
                }

                @Override
                public void onFailure(Call<TvShowsDetails> call, Throwable t) {

                }
            });
        }
    }

    private void settingdata(TvShowsDetails movieDetails) {
        tvDesc.setText(movieDetails.getOverview());

    }

    /**
     * Each RecyclerView gets its own horizontal LinearLayoutManager, because one manager cannot be
     * attached to two RecyclerViews at once.
     */
    private void settingLayoutmanager() {
        LinearLayoutManager trailer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTrailer.setLayoutManager(trailer);
        LinearLayoutManager cast = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCast.setLayoutManager(cast);
        LinearLayoutManager crew = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCrew.setLayoutManager(crew);
        LinearLayoutManager related = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRelated.setLayoutManager(related);

    }

    @OnClick({R.id.tv_castmore, R.id.tv_crewmore, R.id.tv_try_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both "more" links open CastCrewActivity with the same extras: the TV-show flag and
            // the full cast and crew lists loaded so far.
            case R.id.tv_castmore:
                Intent intent = new Intent(this, CastCrewActivity.class);
                intent.putExtra("tv_shows", true);
                intent.putExtra("cast", movieCast);
                intent.putExtra("crew", movieCrew);
                startActivity(intent);
                break;
            case R.id.tv_crewmore:
                Intent intents = new Intent(this, CastCrewActivity.class);
                intents.putExtra("tv_shows", true);
                intents.putExtra("cast", movieCast);
                intents.putExtra("crew", movieCrew);
                startActivity(intents);
                break;
            // Retry reruns the whole load, including the connectivity check.
            case R.id.tv_try_again:
                callApis();
                break;
        }
    }

    /**
     * Entry point for loading, called from onCreate and from the retry text. Offline shows the
     * no-internet view and starts no request.
     */
    private void callApis() {
        if (AppUtils.isConnected(this)) {
            viewnoInternet.setVisibility(View.GONE);
            // Cast, crew, trailer and similar lists are emptied before refetching, because each
            // callback appends and a retry would otherwise duplicate entries.
            if (movieCast != null)
                movieCast.clear();
            if (movieCrew != null)
                movieCrew.clear();
            if (trailerClip != null)
                trailerClip.clear();
            if (similarMovies != null)
                similarMovies.clear();
            // The five requests are enqueued together and finish in any order. Each callback
            // touches only its own list and views, so no ordering is needed between them.
            kickoffDetaislAPi();
            gettvShowsImages();
            kickOffcatsCrewAPi();
            kickOffTrailerApi();
            kicksimilarmoviesApi();
        } else {
            viewnoInternet.setVisibility(View.VISIBLE);
        }

    }
}
