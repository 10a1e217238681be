/*
 * Shows a two-column grid of TV shows from the discover API, first unfiltered and then filtered by
 * air-date year and genre. Each load enqueues an asynchronous call whose callback fills
 * tvShowsList, which the adapter reads directly, and then calls notifyDataSetChanged. After a
 * first filtered page reports more pages, a scroll listener requests the next page when the last
 * item comes into view. Shared flags decide whether a response replaces or extends the list and
 * whether more pages are requested. onCreateView must run before searchtTvShows, because it
 * creates the adapter that method notifies.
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
import callavio.com.worldfree4umovies.adapters.TvShowsAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.tvshows.Result;
import callavio.com.worldfree4umovies.models.tvshows.TvShows;

public class DiscoverTvShows extends BaseFragment {
    /**
     * Set by bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    @BindView(R.id.rl_no_rsult_found)
    RelativeLayout rlNodataFound;
    @BindView(R.id.srl_discover)
    SwipeRefreshLayout swipeLayout;
    private Activity mActivity;
    private TvShowsAdapter tvShowsAdapter;
    /**
     * The list instance handed to the adapter; loads clear and refill it in place, so the adapter
     * shows each change after notifyDataSetChanged.
     */
    private ArrayList<Result> tvShowsList;
    /**
     * Next page to request for filtered results: 1 before the first filtered response, then
     * advanced by one after each response that reports more total pages.
     */
    private int pageCount = 1;
    private GridLayoutManager gridLayoutManager;
    /**
     * Sent as first_air_date_year and with_genres in every filtered and paged request;
     * searchtTvShows replaces one of them at a time.
     */
    private String preYear = "2017";
    private String preGenre = "28";
    private String url;
    /**
     * isPaging marks a next-page request, so its response is appended. stopPaging blocks
     * scroll-triggered requests. isRefreshing marks a swipe refresh, whose response clears the
     * list and shows no progress bar. misLoading is true while a request is pending.
     */
    private boolean isPaging;
    private boolean stopPaging;
    private boolean isRefreshing;
    private boolean misLoading;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured once here; later calls cast it to HomeActivity to toggle the progress bar, so
        // the fragment must be hosted by that activity.
        mActivity = getActivity();
        tvShowsList = new ArrayList<>();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_movies_tvsshows_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        settingLayoutmanegr();
        settingRefreshing();
        // The list lives across view recreation, so the counter and list are reset before the
        // adapter is rebuilt over the same list.
        pageCount = 1;
        tvShowsList.clear();
        settingAdapter();
        // The unfiltered first page installs no scroll listener; paging starts only after a
        // filtered search.
        loadDefaultDiscoverTvShows();
        return view;
    }


    private void settingRefreshing() {
        //setup refresh listener which triggers new data loading
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline or detached, the spinner stops at once and nothing is loaded.
                if (mActivity != null && AppUtils.isConnected(mActivity)) {
                    isRefreshing = true;
                    // stopPaging keeps a listener left from an earlier filtered search from adding
                    // filtered pages to the refreshed unfiltered list.
                    stopPaging = true;
                    loadDefaultDiscoverTvShows();
                } else {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }


    private void settingPagination() {

        // Clearing first keeps a single listener attached when this runs again for a new search.
        rvDiscover.clearOnScrollListeners();
        rvDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // misLoading stops further scroll events from firing a second request while one is
                // still pending.
                if (!misLoading) {
                    if (tvShowsList != null) {
                        int pastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        // Fires once the last loaded item is visible: with 20 items, position 19
                        // coming into view starts the next request.
                        if (pastVisibleItem >= tvShowsList.size() - 1) {
                            // Requests stop once pageCount reaches 100 or a response has set
                            // stopPaging.
                            if (pageCount != 100 && !stopPaging) {
                                isPaging = true;
                                // Built from the current filters and page, so a filter changed
                                // between pages is used for the next one.
                                url = "discover/tv?api_key=" + getString(R.string.s_apikey) + "&language=en-US&first_air_date_year=" + preYear + "&with_genres=" + preGenre + "&page=" + pageCount;
                                loadDiscoveredTvShows(url);
                            }
                        }
                    }
                }


            }
        });
    }

    private void settingLayoutmanegr() {
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvDiscover.setLayoutManager(gridLayoutManager);
    }

    /**
     * Loads page 1 of results with no year or genre filter; when offline it does nothing and shows
     * no message.
     */
    private void loadDefaultDiscoverTvShows() {
        if (AppUtils.isConnected(mActivity)) {
            pageCount = 1;
            misLoading = true;
            // During a swipe refresh, the swipe spinner is the only loading indicator.
            if (!isRefreshing) {
                ((HomeActivity) mActivity).showProgressbar(true);
            }
            String url = "discover/tv?api_key=" + this.getString(R.string.s_apikey) + "&language=en-US&page=" + pageCount;
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShows> apiResponse = apiInterface.getTvShows(url);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    // The callback can arrive after unbind has cleared the views, so nothing is
                    // touched unless the fragment is still attached with a live view.
                    if (isAdded() && getView() != null && mActivity != null && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        swipeLayout.setRefreshing(false);
                        misLoading = false;
                        if (response != null && response.code() == 200 && response.body() != null
                                && response.body().getResults() != null) {
                            // A refresh replaces the list; otherwise the results are appended, and
                            // after onCreateView's clear the list then holds only this page.
                            if (isRefreshing) {
                                if (tvShowsList != null) {
                                    tvShowsList.clear();
                                }
                                isRefreshing = false;

                            }
                            tvShowsList.addAll(response.body().getResults());
                            tvShowsAdapter.notifyDataSetChanged();
                            // The empty-state layout shows only when the combined list is empty.
                            if (tvShowsList.size() == 0) {
                                rlNodataFound.setVisibility(View.VISIBLE);
                            } else {
                                rlNodataFound.setVisibility(View.GONE);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    // On failure only the indicators and flags are reset; the list and the
                    // empty-state view keep their current state.
                    if (isAdded() && getView() != null && mActivity != null && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        swipeLayout.setRefreshing(false);
                        misLoading = false;
                        isPaging = false;
                    }

                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {


    }

    private void settingAdapter() {
        tvShowsAdapter = new TvShowsAdapter(mActivity, tvShowsList);
        rvDiscover.setAdapter(tvShowsAdapter);
    }


    /**
     * Type TYPE_YEAR sets the year and TYPE_GENRE sets the genre, each given as the value. Any
     * other type only clears the list. The filter that is not changed keeps its last value,
     * starting from "2017" and "28".
     */
    public void searchtTvShows(String value, int type) {
        // The list is emptied and the adapter notified before the request, so old results
        // disappear at once.
        if (tvShowsList != null) {
            tvShowsList.clear();
        }
        tvShowsAdapter.notifyDataSetChanged();
        // With pageCount back at 1, the first response installs the scroll listener; clearing
        // stopPaging and isPaging lets that response replace the list and lets paging resume.
        pageCount = 1;
        stopPaging = false;
        isPaging = false;
        switch (type) {
            case AppConstants.TYPE_YEAR:
                preYear = value;
                url = "discover/tv?api_key=" + getString(R.string.s_apikey) + "&language=en-US&first_air_date_year=" + preYear + "&with_genres=" + preGenre + "&page=" + pageCount;
                loadDiscoveredTvShows(url);
                break;
            case AppConstants.TYPE_GENRE:
                preGenre = value;
                url = "discover/tv?api_key=" + getString(R.string.s_apikey) + "&language=en-US&first_air_date_year=" + preYear + "&with_genres=" + preGenre + "&page=" + pageCount;
                loadDiscoveredTvShows(url);
                break;
            // For any other type the list stays empty and no request is made.
            default:
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the getView() checks in the callbacks keep late responses from
        // using them afterwards.
        unbinder.unbind();
    }


    /**
     * Loads one page of filtered results. isPaging decides whether the response replaces the list
     * (first page) or is appended (next page).
     */
    private void loadDiscoveredTvShows(String url) {
        if (AppUtils.isConnected(mActivity) && url != null) {

            ((HomeActivity) mActivity).showProgressbar(true);

            misLoading = true;
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShows> apiResponse = apiInterface.getTvShows(url);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    if (isAdded() && getView() != null && mActivity != null && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        misLoading = false;
                        // A miss on the first page shows the empty-state view; a miss while paging
                        // only clears isPaging and keeps the current items.
                        if (response == null) {
                            if (!isPaging) {
                                rlNodataFound.setVisibility(View.VISIBLE);
                            } else {
                                isPaging = false;
                            }

                        } else {
                            if (response.code() == 200) {
                                if (response.body() == null || response.body().getResults() == null) {
                                    if (!isPaging) {
                                        rlNodataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        isPaging = false;
                                    }
                                } else {
                                    // For a first page, this response replaces whatever the list
                                    // held.
                                    if (!isPaging) {
                                        if (tvShowsList != null) {
                                            tvShowsList.clear();

                                        } else {
                                            tvShowsList = new ArrayList<>();

                                        }
                                    }
                                    tvShowsList.addAll(response.body().getResults());
                                    tvShowsAdapter.notifyDataSetChanged();
                                    // With totalPages 3, the first response sees 3 > 1, installs
                                    // the listener and sets pageCount to 2. Page 2 sees 3 > 2 and
                                    // sets it to 3. Page 3 sees 3 > 3 as false and sets
                                    // stopPaging, so scrolling requests no more pages.
                                    if (response.body().getTotalPages() > pageCount) {
                                        // Only the first filtered page installs the listener;
                                        // later pages reuse it.
                                        if (pageCount == 1) {
                                            settingPagination();
                                        }
                                        pageCount++;
                                    } else {
                                        stopPaging = true;
                                    }

                                }
                            } else {
                                // A non-200 status is handled like a missing body.
                                if (!isPaging) {
                                    rlNodataFound.setVisibility(View.VISIBLE);
                                } else {
                                    isPaging = false;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    if (isAdded() && getView() != null && mActivity != null && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        misLoading = false;
                        // A failed first-page request shows the empty-state view, while a failed
                        // page request keeps the items already shown.
                        if (!isPaging) {
                            rlNodataFound.setVisibility(View.VISIBLE);
                        } else {
                            isPaging = false;
                        }
                    }
                }
            });

        } else {
            // Also shown when url is null, not only when offline.
            Toast.makeText(mActivity, getString(R.string.s_check_internet), Toast.LENGTH_SHORT).show();
        }


    }
}
