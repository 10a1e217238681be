/*
 * Shows a paged vertical list of movies from the path that listPath returns. Each request URL is
 * built from that path, the API key resource, a fixed language and the page number. onCreate
 * creates the list and wires the buttons, then adds the scroll listener, the layout manager and
 * adapter, and sends the first request. The scroll listener asks for the next page when the last
 * row is visible and no request is in flight. A "try again" view appears when the device is
 * offline, or when a request fails or returns a non-200 before anything has loaded. The
 * interstitial is rebuilt each time showinterad runs: on every third visit and on each paging
 * scroll.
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

public class TopRatedMoviesActivity extends AppCompatActivity {
    private int pageCount = 1;
    private LinearLayoutManager linearLayoutManager;
    private boolean misLoading;
    private AllMoviesAdapter allMoviesAdapter;
    private ArrayList<Result> allmovies;
    private boolean isPaging;
    @BindView(R.id.rv_movies)
    RecyclerView rvMovies;
    @BindView(R.id.view_internet)
    View viewnoInternet;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;
    @BindView(R.id.img_progress_ball)
    ProgressBar pbloader;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    private boolean stopPaging;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_rated_movies);
        ButterKnife.bind(this);
        // Must come first: it creates allmovies, which the adapter and scroll listener use.
        // Registering the listener before the layout manager works, because the listener reads
        // linearLayoutManager only when scroll events arrive.
        init();
        settingPagination();
        ButterKnife.bind(this);
        settingLayoutmanager();
        settingAdapte();
        // Runs after the adapter is attached, so the callback's notifyDataSetChanged reaches the
        // visible list.
        kickOffApi();
    }

    /**
     * Offline it only shows the "try again" view; misLoading stays false, so a later scroll or tap
     * can retry.
     */
    private void kickOffApi() {
        if (AppUtils.isConnected(this)) {
            misLoading = true;
            pbloader.setVisibility(View.VISIBLE);
            viewnoInternet.setVisibility(View.GONE);
            // With pageCount 2 this gives "movie/top_rated?api_key=" plus the s_apikey string plus
            // "&language=en-US&page=2".
            String url = listPath() + "?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=" + pageCount;
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    // Cleared before the status check, so success and error replies both let the
                    // next request go.
                    misLoading = false;
                    pbloader.setVisibility(View.GONE);
                    // A non-200 reply shows "try again" only when nothing has loaded yet; errors
                    // on later pages leave the list as it is.
                    if (response != null && response.code() == 200) {
                        if (response.body().getResults() != null) {
                            allmovies.addAll(response.body().getResults());
                            allMoviesAdapter.notifyDataSetChanged();
                            // The page advances only after a 200 with results, so a failure or an
                            // empty body retries the same page on the next scroll, or from "try
                            // again" when it was the first.
                            pageCount = pageCount + 1;
                        }


                    } else if (allmovies.isEmpty()) viewnoInternet.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    misLoading = false;
                    pbloader.setVisibility(View.GONE);
                    // A first page that fails offers "try again": an empty list cannot scroll.
                    if (allmovies.isEmpty()) viewnoInternet.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Shown even when earlier pages are on screen, and the rows stay visible.
            viewnoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The path of the listed movies; PopularMoviesActivity overrides it.
     */
    protected String listPath() {
        // Must be a bare path with no query, since kickOffApi appends "?api_key=" directly.
        return "movie/top_rated";
    }

    private void settingPagination() {
        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 movies and row 19 visible, the next page is requested. The pageCount
                // check stops this at 50, so scrolling fetches no page past 49.
                if (!misLoading && linearLayoutManager.findLastVisibleItemPosition() >= allmovies.size()-1
                        && pageCount!= 50 && !stopPaging) {
                    isPaging=true;
                   // Each qualifying scroll builds and loads a fresh interstitial that shows once
                   // loaded, then sends the page request.
                   showinterad();
                    kickOffApi();
                }
            }
        });
    }

    private void init() {
        allmovies = new ArrayList<>();
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopRatedMoviesActivity.this, SearchActivity.class);
                intent.putExtra(AppConstants.MOVIES, true);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // SEEALLMOVIES_DETAIL is a static count of visits. With values 0, 1, 2, 3 across four
        // visits, the first and fourth show an interstitial.
        if (AppConstants.SEEALLMOVIES_DETAIL % 3 == 0) {
            AppConstants.SEEALLMOVIES_DETAIL++;
            showinterad();
        } else {
            AppConstants.SEEALLMOVIES_DETAIL++;
        }
    }

    /**
     * Replaces mInterstitialAd on every call. The listener shows the new ad as soon as it loads,
     * and its other callbacks do nothing.
     */
    private void showinterad() {
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ads into Interstitial Ads

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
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
    }

    @OnClick(R.id.tv_try_again)
    public void onViewClicked() {
        // Retries with the current pageCount, which is still 1 if the first page never arrived.
        kickOffApi();
    }

    private void settingAdapte() {
        allMoviesAdapter = new AllMoviesAdapter(this, allmovies);
        rvMovies.setAdapter(allMoviesAdapter);
    }

    private void settingLayoutmanager() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvMovies.setLayoutManager(linearLayoutManager);
    }
}
