/*
 * Shows discovered movies in a two-column grid, with pull-to-refresh, year and genre filtering
 * called from the parent, and paging driven by scrolling. Each view creation clears the list and
 * loads the unfiltered default list. searchMovie starts a filtered query at page 1 using the last
 * year and genre chosen. After a filtered first page reports more pages, a scroll listener asks
 * for the pages that follow. The flags misLoading, isPaging, stopPaging and isRefreshing are
 * shared between the request callbacks and the listeners. They decide whether a response replaces
 * or extends the list and whether another page is requested.
 */
package callavio.com.worldfree4umovies.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.HomeActivity;
import callavio.com.worldfree4umovies.adapters.MovieListingAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.movielisting.MovieListResponse;
import callavio.com.worldfree4umovies.models.movielisting.Result;

public class DiscoverMovies extends BaseFragment {
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    Unbinder unbinder;
    @BindView(R.id.srl_discover)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_no_rsult_found)
    RelativeLayout rlNodataFound;
    /**
     * Built once in onCreate and changed in place. Each change is followed by notifyDataSetChanged
     * on the adapter built from it.
     */
    private ArrayList<Result> movieList;
    private MovieListingAdapter movieListingAdapter;
    private Activity mActivity;
    private GridLayoutManager gridLayoutManager;
    /**
     * True while a request is in flight, which stops the scroll listener from sending a second
     * one, since onScrolled fires on every scroll step.
     */
    private boolean misLoading;
    /**
     * Marks the in-flight request as a next page. The response is then added to the list instead
     * of replacing it, and a failure keeps the rows already shown.
     */
    private boolean isPaging;
    /**
     * The next page to request. It starts at 1 and goes up only after a filtered page succeeds
     * while more pages remain.
     */
    private int pageCount = 1;
    private boolean isRefreshing;
    private String url;
    /**
     * Set when the last page has arrived or a refresh starts, and cleared by searchMovie.
     */
    private boolean stopPaging;
    /**
     * Both filters go into every filtered query, so a year search keeps the last genre and a genre
     * search keeps the last year.
     */
    private String preYear = "2017";
    private String preGenre = "28";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        movieList = new ArrayList<>();

    }

    private void settingAdapte() {
        movieListingAdapter = new MovieListingAdapter(mActivity, movieList);
        rvDiscover.setAdapter(movieListingAdapter);
    }

    private void settingPagination() {
        // Clears any earlier listener so that a second filtered search does not stack two
        // listeners that both request pages.
        rvDiscover.clearOnScrollListeners();
        rvDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last item becomes visible
                if (!misLoading) {
                    // Example: with 20 rows, showing index 19 gives 19 >= 19, so a request starts.
                    // Scroll paging never asks for page 100, because the check fails once
                    // pageCount reaches it.
                    if (movieList != null && gridLayoutManager.findLastVisibleItemPosition() >= movieList.size() - 1 && pageCount != 100 && !stopPaging) {
                        isPaging = true;

                        // pageCount was already advanced by the previous response, so this asks
                        // for the page after the last one loaded.
                        url = "discover/movie?api_key=" + getString(R.string.s_apikey) + "&language=en-US" + "&primary_release_year=" + preYear + "&with_genres=" + preGenre + "&page=" + pageCount;

                        loadDiscoveredMovies(url);
                    }
                }

            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_movies_tvsshows_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list and page count are reset each time the view is created, so the default load
        // below fills an empty list.
        pageCount = 1;
        movieList.clear();
        settingLayoutmanaegr();
        settingRefreshing();
        settingAdapte();
        loadDefaultDiscoveMovies();
        return view;
    }

    private void settingRefreshing() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mActivity != null && AppUtils.isConnected(mActivity)) {
                    // isRefreshing hides the full-screen progress bar and makes the response
                    // replace the list. A refresh reloads the unfiltered default list, not the
                    // current search, and ends that search's paging.
                    isRefreshing = true;
                    stopPaging = true;
                    loadDefaultDiscoveMovies();
                } else swipeLayout.setRefreshing(false);
            }
        });
    }

    private void settingLayoutmanaegr() {
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvDiscover.setLayoutManager(gridLayoutManager);
    }

    private void loadDefaultDiscoveMovies() {
        if (AppUtils.isConnected(mActivity)) {
            // During a pull-to-refresh the swipe spinner already shows progress, so the
            // full-screen bar is skipped.
            if (!isRefreshing)
                ((HomeActivity) mActivity).showProgressbar(true);
            misLoading = true;
            String url = "discover/movie?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getDiscoverMovie(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    // The callback can arrive after the view is destroyed, when the bound views
                    // can no longer be used.
                    if (getView() == null) return;
                    ((HomeActivity) mActivity).showProgressbar(false);
                    swipeLayout.setRefreshing(false);
                    misLoading = false;
                    if (response != null && response.code() == 200) {
                        if (response.body() != null && response.body().getResults() != null) {
                            if (isRefreshing) {
                                if (movieList != null)
                                    movieList.clear();
                                isRefreshing = false;
                            }
                            // Without a refresh, the results are added to the list as it stands,
                            // which onCreateView has emptied.
                            movieList.addAll(response.body().getResults());
                            movieListingAdapter.notifyDataSetChanged();
                            // An empty result shows the no-results view even though the call
                            // succeeded.
                            if (movieList.size() == 0) rlNodataFound.setVisibility(View.VISIBLE);
                            else rlNodataFound.setVisibility(View.GONE);

                        } else rlNodataFound.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    if (getView() == null) return;
                    ((HomeActivity) mActivity).showProgressbar(false);
                    swipeLayout.setRefreshing(false);
                    rlNodataFound.setVisibility(View.VISIBLE);
                    isPaging = false;
                    misLoading = false;

                }
            });


        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Resets paging and clears the list before the request. Only type TYPE_YEAR (a year value) and
     * TYPE_GENRE (a genre id value) issue a request; other types just clear.
     */
    public void searchMovie(String value, int type) {
        // The old results disappear at once, before the new request answers, and paging state
        // restarts from page 1.
        pageCount = 1;
        stopPaging = false;
        isPaging = false;
        if (movieList != null) movieList.clear();
        movieListingAdapter.notifyDataSetChanged();
        switch (type) {
            case AppConstants.TYPE_YEAR:
                preYear = value;
                url = "discover/movie?api_key=" + getString(R.string.s_apikey) + "&language=en-US" + "&primary_release_year=" + preYear + "&with_genres=" + preGenre + "&page=" + pageCount;
                loadDiscoveredMovies(url);
                break;
            case AppConstants.TYPE_GENRE:
                preGenre = value;
                url = "discover/movie?api_key=" + getString(R.string.s_apikey) + "&language=en-US" + "&primary_release_year=" + preYear + "&with_genres=" + preGenre + "&page=" + pageCount;
                loadDiscoveredMovies(url);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void loadDiscoveredMovies(String url) {
        // A null url or no connection makes no request and only shows a toast, including when the
        // scroll listener is the caller.
        if (AppUtils.isConnected(mActivity) && url != null) {
            ((HomeActivity) mActivity).showProgressbar(true);
            misLoading = true;
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieListResponse> apiResponse = apiInterface.getDiscoverMovie(url);
            apiResponse.enqueue(new Callback<MovieListResponse>() {
                @Override
                public void onResponse(Call<MovieListResponse> call, Response<MovieListResponse> response) {
                    // The request may finish after the fragment is detached or its view destroyed;
                    // the UI is then left alone.
                    if (isAdded() && getView() != null && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        misLoading = false;
                        if (response != null && response.code() == 200) {
                            if (response.body() != null && response.body().getResults() != null) {
                                rlNodataFound.setVisibility(View.GONE);
                                // A new search replaces the list, and a next page adds to it.
                                if (!isPaging) {
                                    if (movieList != null)
                                        movieList.clear();
                                    else movieList = new ArrayList<>();
                                }

                                if (isPaging)
                                    isPaging = false;
                                movieList.addAll(response.body().getResults());
                                movieListingAdapter.notifyDataSetChanged();
                                // Example with 3 total pages: page 1 sets pageCount to 2 and
                                // installs the listener, page 2 sets it to 3, and page 3 fails the
                                // check, so stopPaging ends the paging.
                                if (response.body().getTotalPages() > pageCount) {

                                    // The scroll listener is installed only after a first page
                                    // that has more pages behind it, so a single-page result never
                                    // pages.
                                    if (pageCount == 1) settingPagination();
                                    pageCount++;
                                } else stopPaging = true;

                            } else {
                                // While paging, a missing body leaves the rows already shown
                                // visible instead of showing the no-results view.
                                if (!isPaging)
                                    rlNodataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!isPaging)
                                rlNodataFound.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MovieListResponse> call, Throwable t) {
                    if (isAdded() && getView() != null && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        swipeLayout.setRefreshing(false);
                        misLoading = false;
                        // A failed next page leaves pageCount unchanged, so the next scroll to the
                        // end asks for the same page again.
                        if (!isPaging)
                            rlNodataFound.setVisibility(View.VISIBLE);
                        else isPaging = false;
                    }

                }

            });


        } else
            Toast.makeText(mActivity, getString(R.string.s_check_internet), Toast.LENGTH_SHORT).show();

    }
}
