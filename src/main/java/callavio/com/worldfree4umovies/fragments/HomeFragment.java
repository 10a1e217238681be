/*
 * Builds a home screen of horizontal movie rows (popular, top rated, upcoming, now playing,
 * latest) with a banner ad above them. onCreate creates the backing lists. onCreateView binds the
 * views with Butter Knife, gives each RecyclerView a horizontal layout manager and its own
 * MovieListingAdapter, then callApisAgain enqueues Retrofit requests for the popular, top rated,
 * upcoming and now playing sections whose lists are still empty. Each callback checks that the
 * fragment is still attached, hides the host HomeActivity's progress bar, and then either refills
 * that section's list and notifies its adapter or swaps the row for its no-result layout. "See
 * more" taps open the full listing activities.
 */
package callavio.com.worldfree4umovies.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.HomeActivity;
import callavio.com.worldfree4umovies.activity.PopularMoviesActivity;
import callavio.com.worldfree4umovies.activity.TopRatedMoviesActivity;
import callavio.com.worldfree4umovies.activity.UpComingMoviesActivity;
import callavio.com.worldfree4umovies.adapters.MovieListingAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;
import callavio.com.worldfree4umovies.models.FeaturedHomeModel;
import callavio.com.worldfree4umovies.models.movielisting.MovieListResponse;
import callavio.com.worldfree4umovies.models.movielisting.Result;

public class HomeFragment extends BaseFragment implements ActionCallBack {
    @BindView(R.id.tv_seemore_popular)
    TextView tvSeemorePopular;
    @BindView(R.id.tv_upcoming)
    TextView tvUpcoming;
    @BindView(R.id.rv_upcoming)
    RecyclerView rvUpcoming;
    @BindView(R.id.tv_seemore_upcoming)
    TextView tvSeemoreUpcoming;
    @BindView(R.id.rv_nowplaying)
    RecyclerView rvNowPlaying;
    @BindView(R.id.tv_popular)
    TextView tvPopular;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.rv_popular)
    RecyclerView rvPopular;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, so it must be set
     * before the view is torn down.
     */
    Unbinder unbinder;

    /**
     * Only the auto-scroll runnable reads this list; its size decides the page at which the pager
     * wraps back to 0.
     */
    private ArrayList<FeaturedHomeModel> featuredHomelist;
    /**
     * The section lists are fields created in onCreate, so they outlive a destroyed and recreated
     * view. This is what lets callApisAgain skip sections that already hold data.
     */
    private ArrayList<Result> popularList;
    private ArrayList<Result> topratedList;
    private ArrayList<Result> upCominglist;
    private ArrayList<Result> nowPlaying;
    private ArrayList<Result> latestMovies;
    /**
     * Built by settingAutoScroll and removed from handler in onDestroyView so that no page change
     * is posted after the views are unbound.
     */
    private Runnable runnable;
    /**
     * The auto-scroll interval in milliseconds.
     */
    private int AUTO_SCROLL_INTERVAL = 3000;
    @BindView(R.id.rv_toprated)
    RecyclerView rvToprated;
    @BindView(R.id.tv_toprated)
    TextView tvToprated;
    @BindView(R.id.tv_seemore_toprated)
    TextView tvSeemoreToprated;
    @BindView(R.id.tv_nowplaying)
    TextView tvNowplaying;
    @BindView(R.id.tv_seemore_nowplaying)
    TextView tvSeemoreNowPlaying;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * postDelayed runs the auto-scroll runnable on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Adapter for the popular row. Each adapter is paired with one list, and the callbacks fill
     * that list before calling notifyDataSetChanged on this adapter.
     */
    private MovieListingAdapter movieListingAdapter;
    private MovieListingAdapter topRatedAdapter;
    private MovieListingAdapter upComingAdapter;
    private MovieListingAdapter nowPlayingAdapter;
    /**
     * Captured in onCreate and cast to HomeActivity for the progress bar and internet layout, so a
     * host of any other type throws ClassCastException on the first such call.
     */
    private Activity mActivity;
    private ActionCallBack callBack;
    /**
     * Assigned in loadAds only when ads are allowed.
     */
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private MovieListingAdapter latestAdapter;

    /**
     * Each section has a no-result layout that replaces its RecyclerView when a request fails,
     * returns a non-200 code or brings back no items.
     */
    @BindView(R.id.rl_popularno_rsult_found)
    RelativeLayout rlPopularnoRsultFound;
    @BindView(R.id.rl_topno_rsult_found)
    RelativeLayout rlTopnoRsultFound;
    @BindView(R.id.rl_upno_rsult_found)
    RelativeLayout rlUpnoRsultFound;
    @BindView(R.id.rl_nowno_rsult_found)
    RelativeLayout rlNownoRsultFound;
    @BindView(R.id.rv_latest)
    RecyclerView rvLatest;
    @BindView(R.id.tv_latest)
    TextView tvLatest;
    @BindView(R.id.tv_see_more_laetst)
    TextView tvSeeMoreLaetst;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each list is created only when it is still null, so a fragment instance that is created
        // again keeps the items it has already loaded.
        if (featuredHomelist == null) {
            featuredHomelist = new ArrayList<>();
        }
        if (popularList == null) {
            popularList = new ArrayList<>();
        }
        if (topRatedAdapter == null) {
            topratedList = new ArrayList<>();

        }
        if (upComingAdapter == null) {
            upCominglist = new ArrayList<>();
        }
        if (nowPlaying == null) {
            nowPlaying = new ArrayList<>();
        }
        if (latestMovies == null) {
            latestMovies = new ArrayList<>();
        }

        // Stored here so that later callbacks can use the activity without calling getActivity
        // again.
        mActivity = getActivity();
        callBack = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.frag_home_layout, container, false);
        // Binding has to happen before the calls below, because they all read the bound
        // RecyclerViews and views.
        unbinder = ButterKnife.bind(this, view);

        // Layout managers and adapters are set before any request is enqueued, so each async
        // callback finds a non-null adapter to notify.
        loadAds(view, true);
        settingLayountManager();
        settingHomeAdapters();

        callApisAgain();
        return view;
    }

    /**
     * When isAdsAllowed is false nothing is looked up or loaded and mAdView keeps its previous
     * value. When it is true, a default AdRequest with no extra targeting is built and loaded into
     * the layout's adView.
     */
    private void loadAds(View view, boolean isAdsAllowed) {
        if (isAdsAllowed) {
            mAdView = (AdView) view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Unlike the other sections, this one adds the results to latestMovies without clearing the
     * list first, so each successful call appends to the items already there. The callback also
     * does not check whether the fragment is still attached.
     */
    private void callgettLatestmovies() {
        if (AppUtils.isConnected(mActivity)) {
            // Every request passes its whole relative path and query, including the API key read
            // from a string resource, to getPopularMovies, so the same interface method serves
            // each endpoint.
            String url = "movie/latest?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    // The update happens only when the response exists, the code is exactly 200
                    // and the results are non-null; any other outcome, and onFailure, leave the
                    // row unchanged.
                    if (response != null && response.code() == 200 && response.body().getResults() != null) {
                        latestMovies.addAll(response.body().getResults());
                        latestAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * loads the now playing movies
     */
    private void callNowplaying() {
        // Offline, nothing is requested and the row keeps its current state. All four section
        // requests share the activity's single progress bar, so whichever callback returns first
        // hides it while the others may still be running.
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "movie/now_playing?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    // Retrofit can deliver the callback after the fragment has been removed or
                    // while its activity is finishing, and touching the UI then is unsafe, so all
                    // UI work is skipped in that case.
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {

                        ((HomeActivity) mActivity).showProgressbar(false);
                        // Any code other than 200 is treated the same way as a failed request.
                        if (response != null && response.code() == 200) {
                            // Old items are replaced only by a non-empty result. Example: a first
                            // response with 20 films fills the list and shows the row; a later 200
                            // response with 0 films leaves those 20 in place, and because the size
                            // is not 0 the row stays visible.
                            if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                rvNowPlaying.setVisibility(View.VISIBLE);
                                nowPlaying.clear();
                                nowPlaying.addAll(response.body().getResults());
                                nowPlayingAdapter.notifyDataSetChanged();
                            }
                            // The no-result layout appears only when the list is still empty after
                            // the check above, whether this response was empty or no earlier
                            // request ever filled the list.
                            if (nowPlaying.size() == 0) {
                                rvNowPlaying.setVisibility(View.GONE);

                                rlNownoRsultFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rvNowPlaying.setVisibility(View.GONE);

                            rlNownoRsultFound.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // onFailure covers network errors and responses that could not be parsed. The row
                // is hidden even if it already held items from an earlier load.
                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        rvNowPlaying.setVisibility(View.GONE);
                        rlNownoRsultFound.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * here we will call apis for getting upcoming movies
     */
    private void callUpComingAPi() {
        // Follows the same flow as callNowplaying: show the progress bar, request the first page,
        // and in the callback either replace upCominglist or show rlUpnoRsultFound.
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "movie/upcoming?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        if (response != null && response.code() == 200) {
                            // An empty or null result list does not clear items that are already
                            // loaded; see the worked example in callNowplaying.
                            if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                rvUpcoming.setVisibility(View.VISIBLE);
                                upCominglist.clear();
                                upCominglist.addAll(response.body().getResults());
                                upComingAdapter.notifyDataSetChanged();
                            }
                            if (upCominglist.size() == 0) {
                                rlUpnoRsultFound.setVisibility(View.VISIBLE);
                                rvUpcoming.setVisibility(View.GONE);
                            }
                        } else {
                            rlUpnoRsultFound.setVisibility(View.VISIBLE);
                            rvUpcoming.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        rlUpnoRsultFound.setVisibility(View.VISIBLE);
                        rvUpcoming.setVisibility(View.GONE);
                    }
                }
            });

        }
    }


    /**
     * Same flow for the top rated section, which updates topratedList and its adapter or shows
     * rlTopnoRsultFound.
     */
    private void callTopratedApi() {
        if (AppUtils.isConnected(mActivity)) {

            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "movie/top_rated?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        if (response != null && response.code() == 200) {
                            if (response.body().getResults() != null && response.body().getResults().size() > 0) {
                                rvToprated.setVisibility(View.VISIBLE);

                                topratedList.clear();
                                topratedList.addAll(response.body().getResults());
                                topRatedAdapter.notifyDataSetChanged();
                            }

                            if (topratedList.size() == 0) {
                                rlTopnoRsultFound.setVisibility(View.VISIBLE);
                                rvToprated.setVisibility(View.GONE);

                            }
                        } else {
                            rlTopnoRsultFound.setVisibility(View.VISIBLE);
                            rvToprated.setVisibility(View.GONE);

                        }

                    }
                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        rlTopnoRsultFound.setVisibility(View.VISIBLE);
                        rvToprated.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Each section gets its own adapter built around that section's list. The callbacks later
     * change the same list objects and then notify the matching adapter, so the lists must be
     * updated in place rather than replaced with new ArrayList instances.
     */
    private void settingHomeAdapters() {
        movieListingAdapter = new MovieListingAdapter(mActivity, popularList);
        rvPopular.setAdapter(movieListingAdapter);
        topRatedAdapter = new MovieListingAdapter(mActivity, topratedList);
        rvToprated.setAdapter(topRatedAdapter);
        upComingAdapter = new MovieListingAdapter(mActivity, upCominglist);
        rvUpcoming.setAdapter(upComingAdapter);


        nowPlayingAdapter = new MovieListingAdapter(mActivity, nowPlaying);
        rvNowPlaying.setAdapter(nowPlayingAdapter);


        latestAdapter = new MovieListingAdapter(mActivity, latestMovies);
        rvLatest.setAdapter(latestAdapter);

    }

    @Override
    public void onDestroyView() {
        // Pending auto-scroll posts are removed before unbinding, so no queued run touches vpHome
        // after Butter Knife has cleared it.
        super.onDestroyView();
        handler.removeCallbacks(runnable);
        unbinder.unbind();
    }

    /**
     * Builds a runnable that advances the pager one page every AUTO_SCROLL_INTERVAL ms (3000 ms =
     * 3 s) and wraps from the last page back to 0. For example, with 4 featured items it goes 0, 1,
     * 2, 3, 0. It keeps rescheduling itself until removed from handler.
     */
    private void settingAutoScroll() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // The next run is posted only inside this check, so a null featuredHomelist stops
                // the loop after its current run.
                if (featuredHomelist != null) {
                    // When the list is empty, size() - 1 is -1, so this branch is never taken and
                    // every tick asks the pager for the next page.
                    if (vpHome.getCurrentItem() == featuredHomelist.size() - 1) {
                        vpHome.setCurrentItem(0);
                    } else {
                        vpHome.setCurrentItem(vpHome.getCurrentItem() + 1);
                    }
                    handler.postDelayed(runnable, AUTO_SCROLL_INTERVAL);
                }
            }
        };
    }

    /**
     * here we will call the layout mangers for recyclerview
     */
    private void settingLayountManager() {
        // A LayoutManager can be attached to only one RecyclerView, so each row gets its own
        // horizontal, non-reversed instance.
        RecyclerView.LayoutManager layoutManagerPopular = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvPopular.setLayoutManager(layoutManagerPopular);
        RecyclerView.LayoutManager layoutManagerTopRated = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvToprated.setLayoutManager(layoutManagerTopRated);
        RecyclerView.LayoutManager layoutManagerUpComing = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvUpcoming.setLayoutManager(layoutManagerUpComing);
        RecyclerView.LayoutManager layoutManagerNowPlaying = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvNowPlaying.setLayoutManager(layoutManagerNowPlaying);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvLatest.setLayoutManager(layoutManager);
    }

    @Override
    public void onAction(Object action, int pos, int type, String name) {

    }

    /**
     * HERE WE WILL CALL THE POPULAR MOVIE API
     */
    private void callApi() {
        // Like the other sections, this does nothing when offline; otherwise it shows the progress
        // bar and requests page 1 of the popular endpoint.
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "movie/popular?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getPopularMovies(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);

                        // This section decides success from the body alone and does not check the
                        // status code. Retrofit returns a null body for non-2xx responses, so
                        // those responses, and a 200 response with empty or null results, all land
                        // in the else branch and show the no-result layout.
                        if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {

                            if (response.body().getResults() != null) {
                                rvPopular.setVisibility(View.VISIBLE);
                                popularList.clear();
                                popularList.addAll(response.body().getResults());
                                movieListingAdapter.notifyDataSetChanged();
                            }
                            if (popularList.size() == 0) {
                                rlPopularnoRsultFound.setVisibility(View.VISIBLE);
                                rvPopular.setVisibility(View.GONE);
                            }

                        } else {
                            rlPopularnoRsultFound.setVisibility(View.VISIBLE);
                            rvPopular.setVisibility(View.GONE);

                        }
                    }
                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    if (HomeFragment.this.isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        rlPopularnoRsultFound.setVisibility(View.VISIBLE);
                        rvPopular.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Only these four "see more" views are wired; Butter Knife binds the click listeners in
     * ButterKnife.bind and removes them on unbind.
     */
    @OnClick({R.id.tv_seemore_popular, R.id.tv_seemore_toprated, R.id.tv_seemore_upcoming,
            R.id.tv_seemore_nowplaying})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seemore_popular:
                startActivity(new Intent(mActivity, PopularMoviesActivity.class));
                break;
            case R.id.tv_seemore_toprated:
                startActivity(new Intent(mActivity, TopRatedMoviesActivity.class));
                break;
            case R.id.tv_seemore_upcoming:
                startActivity(new Intent(mActivity, UpComingMoviesActivity.class));
                break;
            case R.id.tv_seemore_nowplaying:
                // The now playing link opens UpComingMoviesActivity with the boolean extra
                // "now_playing" set to true. That extra is the only thing that tells it apart from
                // the upcoming link.
                Intent intent = new Intent(mActivity, UpComingMoviesActivity.class);
                intent.putExtra("now_playing", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches only the sections whose list is still empty. onResponse refills its list, so repeated
     * calls, such as after reconnecting, do not add the same items twice.
     * With no connection, only the internet layout is shown and nothing is fetched.
     */
    public void callApisAgain() {
        // Public so the host activity can call it again, for example when connectivity returns. It
        // also toggles the activity's internet layout to match the current connection state.
        if (AppUtils.isConnected(mActivity)) {


            ((HomeActivity) mActivity).showInternetLayout(false);
            // Example: if popular loaded 20 items and top rated failed and is still empty, a
            // second call fetches only top rated. A section that keeps getting empty responses is
            // requested again on every call.
            if (popularList.size() == 0)
                callApi();
            if (topratedList.size() == 0)
                callTopratedApi();
            if (upCominglist.size() == 0)
                callUpComingAPi();
            if (nowPlaying.size() == 0)
                callNowplaying();

        } else {
            ((HomeActivity) mActivity).showInternetLayout(true);
        }
    }
}
