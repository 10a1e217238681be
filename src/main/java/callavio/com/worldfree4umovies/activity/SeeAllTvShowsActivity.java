/*
 * Shows a paged two-column grid of TV shows from a list URL passed in the "url" extra, appending
 * the page number to it for each request. onCreate reads the URL and sets the title and buttons,
 * builds the grid and adapter, requests the first page, then adds a scroll listener that asks for
 * the next page once the last item is visible. misLoading keeps at most one request in flight.
 * pageCount moves on only while the server reports more pages, and stopPaging ends paging after
 * the last one. One interstitial is created at start; its show-on-load listener is attached on
 * every third visit and on each paging scroll.
 */
package callavio.com.worldfree4umovies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.adapters.TvShowsAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.tvshows.Result;
import callavio.com.worldfree4umovies.models.tvshows.TvShows;

public class SeeAllTvShowsActivity extends BaseActivity {

    private GridLayoutManager gridLayoutManager;
    private ArrayList<Result> tvShowsList;
    private TvShowsAdapter tvShowsAdapter;
    /**
     * Page number appended to url. It starts at 1 and grows only after a successful reply whose
     * total page count is above it.
     */
    private int pageCount = 1;
    private boolean isPaging;
    /**
     * True from enqueue until either callback runs. The scroll listener checks it, so scrolling
     * never starts a second request while one is in flight.
     */
    private boolean misLoading;
    @BindView(R.id.rv_movies)
    RecyclerView rvMovies;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.img_progress_ball)
    ProgressBar pbload;
    /**
     * Base list URL from the intent. The page number is concatenated with no separator: a url
     * ending in "page=" with pageCount 3 gives "page=3".
     */
    private String url = "";
    /**
     * Set once a reply reports no page beyond the current one, and never reset on this screen.
     */
    private boolean stopPaging;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_tv_shows);
        ButterKnife.bind(this);
        // The URL must be set before the first request, and settingAdapter must create the list
        // before callTvShows and the scroll listener read it.
        gettingIntentUrl();
        settingLayoutManager();
        settingAdapter();
        callTvShows();
        settingPagination();
    }

    private void settingPagination() {
        rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 shows and position 19 visible, the next page is requested. While the
                // list is empty, size()-1 is -1, so any position passes. Scrolling stops
                // requesting once pageCount reaches 50, so page 50 and beyond are never fetched
                // this way.
                if (!misLoading && gridLayoutManager.findLastVisibleItemPosition() >= tvShowsList.size()-1
                        && pageCount!= 50 && !stopPaging) {
                    isPaging=true;
                    showinterad();
                    callTvShows();
                }
            }
        });
    }

    /**
     * Creates and loads the interstitial before the url check, so it loads even without a url. It
     * also wires the search and back buttons.
     */
    private void gettingIntentUrl() {
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ads into Interstitial Ads

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        if (getIntent().hasExtra("url") && getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
            if (url != null) {
                // The first matching substring sets the title, checked in the order shown. A url
                // matching none of them keeps the layout's own title.
                if (url.contains("popular")) {
                    tvTittle.setText("Popular TvShows");
                } else if (url.contains("top_rated")) {
                    tvTittle.setText("Top Rated TvShows");
                } else if (url.contains("airing_today")) {
                    tvTittle.setText("OnTv Shows");
                } else if (url.contains("on_the_air")) {
                    tvTittle.setText("Airing TvShows");
                }
            }
            // SEEALLTVSHOW_DETAIL counts visits that carry a url. The listener that shows the ad
            // is attached when the count before incrementing is a multiple of 3, e.g. 0, 3, 6.
            if (AppConstants.SEEALLTVSHOW_DETAIL % 3 == 0) {
                AppConstants.SEEALLTVSHOW_DETAIL++;
              showinterad();
            } else {
                AppConstants.SEEALLTVSHOW_DETAIL++;
            }

        }
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SeeAllTvShowsActivity.this, SearchActivity.class);
                // Opens the search screen in TV-show mode, since SearchActivity only checks that
                // this extra exists.
                intent.putExtra(AppConstants.TVSHOWS, true);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Replaces the interstitial's listener with one that shows the ad once loaded; the other
     * callbacks do nothing.
     */
    private void showinterad() {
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

    private void settingAdapter() {
        tvShowsList = new ArrayList<>();
        tvShowsAdapter = new TvShowsAdapter(this, tvShowsList);
        rvMovies.setAdapter(tvShowsAdapter);

    }

    private void settingLayoutManager() {
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvMovies.setLayoutManager(gridLayoutManager);
    }
    /**
     * When offline nothing is sent and misLoading stays false, so the next scroll tries again.
     */
    private void callTvShows() {
        if (AppUtils.isConnected(this)) {
            misLoading = true;
            pbload.setVisibility(View.VISIBLE);
            String urls = url + pageCount;


            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShows> apiResponse = apiInterface.getTvShows(urls);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    // Flags are cleared before the status check, so a non-200 reply also lets
                    // scrolling request again.
                    pbload.setVisibility(View.GONE);
                    misLoading = false;
                    isPaging=false;
                    if (response != null && response.code() == 200) {
                        if (response.body().getResults() != null) {
                            // Appends rather than replaces, so pages build up in order.
                            tvShowsList.addAll(response.body().getResults());
                            tvShowsAdapter.notifyDataSetChanged();

                            // With getTotalPages 5: at pageCount 4 it becomes 5; at pageCount 5
                            // stopPaging is set.
                            if(response.body ().getTotalPages ()>pageCount){
                                pageCount++;
                            }else {
                                stopPaging=true;
                            }

                        }


                    }
                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    // pageCount is left unchanged, so the next qualifying scroll asks for the same
                    // page again.
                    pbload.setVisibility(View.GONE);
                    misLoading = false;
                    isPaging=false;
                }
            });
        }
    }
}
