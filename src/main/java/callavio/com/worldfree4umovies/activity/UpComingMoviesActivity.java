/*
 * Shows a scrolling list of movies fetched from a movie web API. It loads upcoming movies page by
 * page, or a single page of now-playing movies when the starting intent has a "now_playing" extra.
 * onCreate binds the views, reads the intent, attaches the scroll listener, layout manager and
 * adapter, then starts the first load. allmovies is the one list the adapter shows, and both
 * loaders append to it and notify the adapter. misLoading, stopPaging and pageCount together
 * decide when scrolling asks for another page. Interstitial ads are requested on some openings and
 * on each load triggered by scrolling, and each is shown as soon as it loads.
 */
package callavio.com.worldfree4umovies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.adapters.AllMoviesAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.movielisting.MovieListResponse;
import callavio.com.worldfree4umovies.models.movielisting.Result;

public class UpComingMoviesActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tittle)
    TextView tvtittle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.img_progress_ball)
    ProgressBar imgProgressBall;
    @BindView(R.id.rv_movies)
    RecyclerView rvMovies;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;
    @BindView(R.id.tv_no_internet)
    TextView tvNoInternet;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_internet)
    View viewnoInternet;


    ///////////////////variables
    private boolean misLoading;
    /**
     * True while an upcoming-page request is in flight. The scroll listener will not start another
     * request while it is set.
     */
    private ArrayList<Result> nowPlaying;
    private boolean isNowPlayingMovies;
    private boolean isPaging, stopPaging;

    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Result> allmovies;
    private AllMoviesAdapter allMoviesAdapter;
    /**
     * The next upcoming page to request. It starts at 1 and moves on only after a page returns
     * results.
     */
    private int pageCount = 1;


    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_coming_movies);
        ButterKnife.bind(this);
        // init must run before settingAdapte because it creates allmovies, which the adapter
        // wraps.
        init();
        settingPagination();
        settingLayoutmanager();
        settingAdapte();




        // isNowPlayingMovies is set by init from the intent.
        if (isNowPlayingMovies) {

            callNowplaying();
        } else {

            kickOffApi();
        }
    }

    private void kickOffApi() {

        if (AppUtils.isConnected(this)) {
            misLoading = true;
            viewnoInternet.setVisibility(View.GONE);
            imgProgressBall.setVisibility(View.VISIBLE);


            // The page number comes from pageCount. For example, after two successful pages
            // pageCount is 3, so the request asks for page=3.
            String url = "movie/upcoming?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=" + pageCount;
            // A new ApiInterface is created from the shared Retrofit instance on each call.
            // getPopularMovies takes the full relative URL, so the same method serves the upcoming
            // endpoint.
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {

                    misLoading = false;
                    imgProgressBall.setVisibility(View.GONE);
                    // On a non-200 reply the retry view appears only if nothing has loaded yet.
                    // Otherwise the list stays, and the next scroll asks for the same page again
                    // because pageCount was not advanced.
                    if (response != null && response.code() == 200) {
                        if (response.body().getResults() != null) {
                            allmovies.addAll(response.body().getResults());
                            allMoviesAdapter.notifyDataSetChanged();
                            pageCount++;
                        }
                    } else if (allmovies.isEmpty()) viewnoInternet.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    // Clearing the flag on failure lets the next scroll retry; without it paging
                    // would stay blocked. A first page that fails offers the retry view.
                    misLoading = false;
                    imgProgressBall.setVisibility(View.GONE);
                    if (allmovies.isEmpty()) viewnoInternet.setVisibility(View.VISIBLE);

                }
            });


        } else {
            // When offline, no request is made and misLoading is left unchanged.
            viewnoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void settingPagination() {

        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The load fires when the last row is visible. For example, with 20 items loaded,
                // last visible position 19 >= 19 triggers it. Paging stops once pageCount reaches
                // 50, that is after 49 pages, and stopPaging blocks it for now playing.
                if (!misLoading && linearLayoutManager.findLastVisibleItemPosition() >= allmovies.size() - 1 && pageCount != 50 && !stopPaging) {
                    isPaging = true;
                    // Each page load started by scrolling also requests an interstitial ad.
                    showinterad();

                    kickOffApi();
                }
            }
        });

    }

    private void init() {

         allmovies = new ArrayList<>();






        // Only the presence of the extra is checked; its value is ignored.
        if (getIntent().hasExtra("now_playing")) {
            isNowPlayingMovies = true;
            // Now playing is one page; scrolling must not append the upcoming pages to it.
            stopPaging = true;

            tvtittle.setText("Now Playing Movies");
        } else {

            tvtittle.setText("Upcoming Movies");
        }


        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpComingMoviesActivity.this, SearchActivity.class);
                intent.putExtra(AppConstants.MOVIES,true);
                startActivity(intent);
            }
        });

        // The counter lives on AppConstants, so it counts openings of this screen across
        // instances. An ad is requested when it reads 0, 3, 6 and so on, and the counter is
        // incremented in both branches.
        if (AppConstants.SEEALLMOVIES_DETAIL % 3 == 0) {


            AppConstants.SEEALLMOVIES_DETAIL++;

            showinterad();
        } else {
            AppConstants.SEEALLMOVIES_DETAIL++;
        }

    }

    private void showinterad() {
        // Each call creates a fresh InterstitialAd and replaces the previous reference. The
        // listener shows the ad as soon as it loads, which may happen in the middle of scrolling.
        // The other callbacks do nothing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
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
        });
    }

    private void settingAdapte() {

        allMoviesAdapter = new AllMoviesAdapter(this, allmovies);
        rvMovies.setAdapter(allMoviesAdapter);

    }

    private void settingLayoutmanager() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvMovies.setLayoutManager(linearLayoutManager);
    }

    /**
     * Retry reruns whichever loader onCreate chose, so a now-playing screen never falls back to
     * the upcoming pages.
     */
    @OnClick({R.id.iv_back, R.id.tv_no_internet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_no_internet:
                if (isNowPlayingMovies) {

                    callNowplaying();
                } else {
                    kickOffApi();
                }
                break;
        }
    }

    /**
     * This loader always requests page 1 and does not touch misLoading or pageCount. Any non-200
     * reply or failure shows the retry view, even when items are already listed.
     */
    private void callNowplaying() {
        if (AppUtils.isConnected(this)) {
            imgProgressBall.setVisibility(View.VISIBLE);
            viewnoInternet.setVisibility(View.GONE);


            String url = "movie/now_playing?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=" + "1";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    imgProgressBall.setVisibility(View.GONE);
                    if (response != null && response.code() == 200) {


                        if (response.body().getResults() != null) {
                            // Results are appended to allmovies rather than replacing it.
                            allmovies.addAll(response.body().getResults());
                            allMoviesAdapter.notifyDataSetChanged();

                        }
                    } else viewnoInternet.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    imgProgressBall.setVisibility(View.GONE);
                    viewnoInternet.setVisibility(View.VISIBLE);

                }
            });


        } else {
            viewnoInternet.setVisibility(View.VISIBLE);
        }
    }
}
