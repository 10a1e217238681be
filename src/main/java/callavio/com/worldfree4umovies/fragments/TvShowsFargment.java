/*
 * Builds a TV-shows home screen with four horizontal rows: popular, top rated, airing today and on
 * the air. Each row is backed by its own list and TvShowsAdapter. onCreate creates the lists once.
 * onCreateView binds the views, sets layout managers and adapters, then calls callApisAgain, which
 * requests page 1 of each empty row, and loads a banner ad. Each callback toggles HomeActivity's
 * progress bar and refills one list in place. The four see-more labels open SeeAllTvShowsActivity
 * with a url extra for their category.
 */
package callavio.com.worldfree4umovies.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.HomeActivity;
import callavio.com.worldfree4umovies.activity.SeeAllTvShowsActivity;
import callavio.com.worldfree4umovies.adapters.TvShowsAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;
import callavio.com.worldfree4umovies.models.tvshows.Result;
import callavio.com.worldfree4umovies.models.tvshows.TvShows;

public class TvShowsFargment extends BaseFragment implements ActionCallBack {

    Unbinder unbinder;
    @BindView(R.id.tv_popular)
    TextView tvPopular;
    @BindView(R.id.tv_seemore_popular)
    TextView tvSeemorePopular;
    @BindView(R.id.rv_popular)
    RecyclerView rvPopular;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.tv_toprated)
    TextView tvToprated;
    @BindView(R.id.tv_seemore_toprated)
    TextView tvSeemoreToprated;
    @BindView(R.id.rv_toprated)
    RecyclerView rvToprated;
    @BindView(R.id.tv_see_more_onair)
    TextView tvOnAir;
    @BindView(R.id.rv_onair)
    RecyclerView rvOnAir;
    @BindView(R.id.rv_ontv)
    RecyclerView rvOnTv;
    @BindView(R.id.tv_seemore_tv_ontv)
    TextView tvonTv;
    private int AUTO_SCROLL_INTERVAL = 3000;
    /**
     * Created in onCreate only when null, so the lists and their items persist across view
     * recreation; callApisAgain skips any row whose list already has items.
     */
    private ArrayList<Result> popularList, topratedList, AirtodayLis, ontvlist;
    /**
     * Rebuilt with each new view, over the same four lists.
     */
    private TvShowsAdapter populargAdapter, topratedAdapter, airTodayAdapter, onTvAdapter;
    private ActionCallBack callBack;
    private Activity mActivity;
    /**
     * See-all urls, passed unchanged as the 'url' extra; each ends in 'page=' with no number.
     */
    private String popularUrl = "tv/popular?api_key=YOUR_API_KEY&language=en-US&page=";
    private String topratedUrl = "tv/top_rated?api_key=YOUR_API_KEY&language=en-US&page=";
    private String ontvUrl = "tv/on_the_air?api_key=YOUR_API_KEY&language=en-US&page=";
    private String onairUrl = "tv/airing_today?api_key=YOUR_API_KEY&language=en-US&page=";
    private AdView mAdView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (popularList == null)
            popularList = new ArrayList<>();
        if (topratedList == null)
            topratedList = new ArrayList<>();
        if (ontvlist == null)
            ontvlist = new ArrayList<>();
        if (AirtodayLis == null)
            AirtodayLis = new ArrayList<>();
        // onAttach has already run by onCreate, so getActivity is set here; every later cast to
        // HomeActivity requires this fragment to be hosted there.
        mActivity = getActivity();
        callBack = this;
    }

    /**
     * Loads only when isAdsAllowed is true; the AdView is found directly in view rather than
     * bound, so unbind does not clear it.
     */
    private void loadAds(View view, boolean isAdsAllowed) {
        if (isAdsAllowed) {
            // Requires R.id.adView in frag_tvshows; the request is built with no extra options.
            mAdView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout managers and adapters are set before any request goes out, since every callback
        // notifies its row's adapter.
        View view = inflater.inflate(R.layout.frag_tvshows, container, false);
        // unbinder must be kept for onDestroyView, which calls unbind on it.
        unbinder = ButterKnife.bind(this, view);
        settingLayountManager();
        settingHomeAdapters();
        settingAutoScroll();
        callApisAgain();
        // Always true here, so each new view requests a banner ad.
        loadAds(view, true);
        return view;
    }

    private void callOnTvShows() {
        // Offline, nothing happens; online, the shared HomeActivity progress bar is shown and page
        // 1 of tv/on_the_air is requested.
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "tv/on_the_air?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            final ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            // getTvShows takes the full relative url, so the category is chosen by the string
            // alone.
            Call<TvShows> apiResponse = apiInterface.getTvShows(url);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    // Skips all view and activity work once the fragment is detached or
                    // HomeActivity is finishing.
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        // A non-200 code or a null result list leaves the row unchanged.
                        if (response != null && response.code() == 200 && response.body().getResults() != null) {
                            // A row is fetched only while its list is empty, which callApisAgain
                            // checks; emptied first in case an earlier request for it was still out.
                            ontvlist.clear();
                            ontvlist.addAll(response.body().getResults());
                            // The four rows refill independently, so they may appear in any order.
                            onTvAdapter.notifyDataSetChanged();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    // Only the progress bar is hidden; the list stays empty, so the next
                    // callApisAgain asks for this row again.
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                    }
                }
            });
        }
    }

    /**
     * Same flow as callOnTvShows, but for tv/airing_today, filling AirtodayLis, which rvOnAir
     * shows.
     */
    private void callAirTodayTvShows() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "tv/airing_today?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            final ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShows> apiResponse = apiInterface.getTvShows(url);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        if (response != null && response.code() == 200 && response.body().getResults() != null) {
                            // Refilled in place rather than replaced, since airTodayAdapter holds
                            // this list object.
                            AirtodayLis.clear();
                            AirtodayLis.addAll(response.body().getResults());
                            airTodayAdapter.notifyDataSetChanged();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    // The progress bar is shared by all four row requests, so whichever request
                    // finishes first hides it.
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                    }
                }
            });
        }
    }

    /**
     * Top-rated row: page 1 of tv/top_rated goes into topratedList.
     */
    private void callTopratedTvShows() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "tv/top_rated?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            final ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShows> apiResponse = apiInterface.getTvShows(url);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        if (response != null && response.code() == 200 && response.body().getResults() != null) {
                            topratedList.clear();
                            topratedList.addAll(response.body().getResults());
                            topratedAdapter.notifyDataSetChanged();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    // Hides the progress bar without showing any error; the top-rated row simply
                    // stays empty.
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                    }
                }
            });
        }

    }

    /**
     * Pairs lists with rows: popularList with rvPopular, topratedList with rvToprated, AirtodayLis
     * with rvOnAir and ontvlist with rvOnTv; each adapter wraps the list object its callback later
     * refills.
     */
    private void settingHomeAdapters() {
        populargAdapter = new TvShowsAdapter(mActivity, popularList);
        rvPopular.setAdapter(populargAdapter);
        topratedAdapter = new TvShowsAdapter(mActivity, topratedList);
        rvToprated.setAdapter(topratedAdapter);
        airTodayAdapter = new TvShowsAdapter(mActivity, AirtodayLis);
        rvOnAir.setAdapter(airTodayAdapter);
        onTvAdapter = new TvShowsAdapter(mActivity, ontvlist);
        rvOnTv.setAdapter(onTvAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the four lists and the AdView reference remain.
        unbinder.unbind();
    }

    private void settingAutoScroll() {
    }

    private void settingLayountManager() {
        // Each row needs its own manager, since a LayoutManager attaches to only one RecyclerView;
        // all four scroll horizontally and are not reversed.
        final RecyclerView.LayoutManager popular = new LinearLayoutManager(mActivity,
                LinearLayoutManager.HORIZONTAL, false);
        rvPopular.setLayoutManager(popular);
        final RecyclerView.LayoutManager toprated = new LinearLayoutManager(mActivity,
                LinearLayoutManager.HORIZONTAL, false);
        rvToprated.setLayoutManager(toprated);
        final RecyclerView.LayoutManager onAir = new LinearLayoutManager(mActivity,
                LinearLayoutManager.HORIZONTAL, false);
        rvOnAir.setLayoutManager(onAir);
        final RecyclerView.LayoutManager onTv = new LinearLayoutManager(mActivity,
                LinearLayoutManager.HORIZONTAL, false);
        rvOnTv.setLayoutManager(onTv);

    }

    @Override
    public void onAction(Object action, int pos, int type, String name) {

    }


    /**
     * Popular row: page 1 of tv/popular goes into popularList, with the same guards and
     * progress-bar handling as the other rows.
     */
    private void callPopularTvShows() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            String url = "tv/popular?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=1";
            final ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<TvShows> apiResponse = apiInterface.getTvShows(url);
            apiResponse.enqueue(new Callback<TvShows>() {
                @Override
                public void onResponse(Call<TvShows> call, Response<TvShows> response) {
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        if (response != null && response.code() == 200 && response.body().getResults() != null) {
                            // Cleared first, so a second answer for this row replaces the first
                            // instead of appending to it.
                            popularList.clear();
                            popularList.addAll(response.body().getResults());
                            populargAdapter.notifyDataSetChanged();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TvShows> call, Throwable t) {
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                    }
                }
            });
        }
    }

    /**
     * One handler for the four see-more labels; each case opens SeeAllTvShowsActivity with its
     * category url.
     */
    @OnClick({R.id.tv_seemore_popular, R.id.tv_see_more_onair, R.id.tv_seemore_toprated, R.id.tv_seemore_tv_ontv})
    public void onViewClicked(View view) {
        // Built before the switch; an id outside the four cases leaves it unused.
        final Intent intent = new Intent(mActivity, SeeAllTvShowsActivity.class);
        switch (view.getId()) {
            case R.id.tv_seemore_popular:
                intent.putExtra("url", popularUrl);
                startActivity(intent);
                break;
            case R.id.tv_seemore_toprated:
                intent.putExtra("url", topratedUrl);
                startActivity(intent);
                break;
            // The on-air label opens airing_today, matching the rvOnAir row, while the on-TV label
            // below opens on_the_air.
            case R.id.tv_see_more_onair:
                intent.putExtra("url", onairUrl);
                startActivity(intent);
                break;
            case R.id.tv_seemore_tv_ontv:
                intent.putExtra("url", ontvUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Offline it shows the internet layout and requests nothing; online it hides that layout and
     * requests only rows whose list is still empty; each answer refills its row, so calling it
     * again does not duplicate rows.
     */
    public void callApisAgain() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showInternetLayout(false);
            // Example: if popular and top rated are filled but airing today failed, a second call
            // requests airing today, and on the air too if it is still empty, and nothing else.
            if (popularList.size() == 0)
                callPopularTvShows();
            if (topratedList.size() == 0)
                callTopratedTvShows();
            if (AirtodayLis.size() == 0)
                callAirTodayTvShows();
            // Each row is checked on its own, so one filled row never stops another from loading.
            if (ontvlist.size() == 0)
                callOnTvShows();
        } else {
            ((HomeActivity) mActivity).showInternetLayout(true);

        }
    }
}
