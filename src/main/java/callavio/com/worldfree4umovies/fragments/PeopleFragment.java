/*
 * Lists popular people page by page in a two-column grid inside HomeActivity, with a banner ad and
 * an interstitial ad for each scroll-triggered page. onViewCreated sets up the layout manager, the
 * adapter and a scroll listener, then callApisAgain toggles the host's no-internet layout and
 * fetches the first page only if the list is empty. kickOffApi requests the page in pageCount,
 * appends the results to peopleList and moves pageCount on. The scroll listener calls it again
 * when the last item is visible and misLoading shows no request running. The host must be a
 * HomeActivity, because progress and connection state are shown through its methods.
 */
package callavio.com.worldfree4umovies.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.HomeActivity;
import callavio.com.worldfree4umovies.adapters.PopularPeopleAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;
import callavio.com.worldfree4umovies.models.people.PeopleResponse;
import callavio.com.worldfree4umovies.models.people.Result;

public class PeopleFragment extends BaseFragment implements ActionCallBack {


    @BindView(R.id.rv_movies)
    RecyclerView rvMovies;
    @BindView(R.id.img_progress_ball)
    ProgressBar imgProgressBall;
    Unbinder unbinder;
    private Activity mActivity;
    private GridLayoutManager gridLayoutManager;
    private PopularPeopleAdapter peopleAdapter;
    private ArrayList<Result> peopleList;
    /**
     * The next page to request. It starts at 1 and moves on only after a page with a results list
     * arrives, so a page that failed is asked for again on a later scroll.
     */
    private int pageCount = 1;
    /**
     * isPaging is set when a scroll asks for a page and cleared when that request fails. While
     * stopPaging is true, the scroll listener asks for nothing more.
     */
    private boolean isPaging, stopPaging;
    /**
     * True from the moment a request is enqueued until either callback runs. The scroll listener
     * starts nothing while it is set, so a burst of scroll events gives at most one request.
     */
    private boolean misLoading;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public PeopleFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate rather than with the view, so people already loaded survive a view
        // being recreated, and callApisAgain can then skip the first request.
        peopleList = new ArrayList<>();
    }

    private void showad() {
        // Each call creates and loads a new interstitial, and the listener shows it as soon as it
        // has loaded.
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_people, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is found with findViewById rather than through ButterKnife, so unbind does
        // not clear it.
        mAdView = (AdView) view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The layout manager must be set before pagination, since the scroll listener reads
        // gridLayoutManager. The adapter must exist before any response calls
        // notifyDataSetChanged on it.
        settingLayoutmanager();
        settingAdapte();
        settingPagination();
        callApisAgain();
    }

    @Override
    public void onAction(Object action, int pos, int type, String name) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void kickOffApi() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showProgressbar(true);
            // Set before the request is enqueued, so scroll events during the call do not start a
            // second request.
            misLoading = true;
            // With pageCount at 3, this asks for person/popular with the key and language
            // parameters followed by page=3.
            String url = "person/popular?api_key=" + getString(R.string.s_apikey) + "&language=en-US&page=" + pageCount;
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<PeopleResponse> apiResponse = apiInterface.getPopularPeople(url);
            apiResponse.enqueue(new Callback<PeopleResponse>() {
                @Override
                public void onResponse(Call<PeopleResponse> call, Response<PeopleResponse> response) {
                    // Responses that arrive after the fragment is removed change nothing but
                    // misLoading, so a fragment that comes back still pages on.
                    misLoading = false;
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        // Only a 200 appends. Any other status clears the progress bar but leaves
                        // pageCount as it is, so the same page is retried on a later scroll.
                        if (response != null && response.code() == 200) {
                            if (response.body().getResults() != null) {
                                peopleList.addAll(response.body().getResults());
                                peopleAdapter.notifyDataSetChanged();
                                // Moved on only here, so pages arrive in order: page 1 fills the
                                // list, then each scroll to the end adds the next page.
                                pageCount++;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<PeopleResponse> call, Throwable t) {
                    // A failure also leaves pageCount unchanged, so the next scroll to the end
                    // asks for the same page again.
                    misLoading = false;
                    if (isAdded() && !mActivity.isFinishing()) {
                        ((HomeActivity) mActivity).showProgressbar(false);
                        isPaging = false;
                    }
                }
            });
        }
    }

    private void settingPagination() {
    rvMovies.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // onScrolled fires many times during one gesture, and this guard keeps those calls
            // from stacking up requests.
            if (!misLoading) {
                // Fires once the last visible position reaches the final item. With 20 people,
                // position 19 coming into view starts the next page. With an empty list the bound
                // is -1, and findLastVisibleItemPosition then returns -1, so the test passes.
                if (gridLayoutManager.findLastVisibleItemPosition() >= (peopleList.size() - 1)) {
                    // No request is made once pageCount equals 50, so pages 1 to 49 can load. This
                    // depends on pageCount rising by exactly one each time.
                    if (pageCount != 50 && !stopPaging) {
                        isPaging = true;
                        // An interstitial ad is requested with every page, just before the data
                        // request.
                        showad();
                        kickOffApi();
                    }

                }
            }
        }
    });
    }

    private void settingAdapte() {
        peopleAdapter = new PopularPeopleAdapter(mActivity, peopleList);
        rvMovies.setAdapter(peopleAdapter);
    }

    private void settingLayoutmanager() {
        // Kept in a field because the scroll listener reads the last visible position from it.
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvMovies.setLayoutManager(gridLayoutManager);
    }

    /**
     * Public, so it can be called from outside this class as well as from onViewCreated. It
     * requests only when nothing has loaded yet; after that, paging goes on through scrolling.
     */
    public void callApisAgain() {
        if (AppUtils.isConnected(mActivity)) {
            ((HomeActivity) mActivity).showInternetLayout(false);
            // When people are already loaded, for example after the view is recreated, no request
            // is made and the list in memory is shown through the new adapter.
            if (peopleList.size() == 0) {
                kickOffApi();
            }
        } else {
            ((HomeActivity) mActivity).showInternetLayout(true);
        }
    }
}
