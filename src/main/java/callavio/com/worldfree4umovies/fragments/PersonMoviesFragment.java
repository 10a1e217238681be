/*
 * Shows the movies a person is credited in as a two-column grid, using the id taken from the
 * hosting PersonDetailActivity. onAttach stores the activity and its id, and onCreate makes the
 * shared list. onCreateView binds the views, sets up the grid and adapter, and starts one
 * asynchronous movie credits request. The callback replaces the list contents and refreshes the
 * adapter, or shows the no-results layout when the cast list is empty or the call fails.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.PersonDetailActivity;
import callavio.com.worldfree4umovies.adapters.PersonTvMoviesAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.person_movies.Cast;
import callavio.com.worldfree4umovies.models.person_movies.PersonMovies;

public class PersonMoviesFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.rl_no_rsult_found)
    RelativeLayout rlNoRsultFound;
    private Activity mActivity;
    /**
     * Stays null unless onAttach finds an activity; while it is null, getPersonMovies sends
     * nothing.
     */
    private String id;
    private ArrayList<Cast> personMovies;
    private PersonTvMoviesAdapter personTvMoviesAdapter;

    public PersonMoviesFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onCreateView hands it to the adapter; each answer refills it.
        personMovies = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cast_cre_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The layout manager and adapter are set before the request, so the callback always has an
        // adapter to notify.
        settingLayoutManager();
        settingAdapter();
        getPersonMovies();
        return view;
    }

    private void settingAdapter() {
        // The adapter holds personMovies by reference, so later changes to the list show up after
        // notifyDataSetChanged.
        personTvMoviesAdapter = new PersonTvMoviesAdapter(mActivity, personMovies, null);
        rvDiscover.setAdapter(personTvMoviesAdapter);
    }

    private void getPersonMovies() {
        // With no id or no connection, nothing is requested and the progress bar and no-results
        // layout are left as they are.
        if (id != null) {
            if (AppUtils.isConnected(mActivity)) {
                pbLoad.setVisibility(View.VISIBLE);
                // For id 500 the path is person/500/movie_credits?api_key= followed by the
                // s_apikey string and &language=en-US.
                String url = "person/" + id + "/movie_credits?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
                ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
                Call<PersonMovies> apiResponse = apiInterface.getPersonMovies(url);
                apiResponse.enqueue(new Callback<PersonMovies>() {
                    @Override
                    public void onResponse(Call<PersonMovies> call, Response<PersonMovies> response) {
                        // Skipped once the fragment is detached or the activity is finishing;
                        // the bound views may be gone then.
                        if (!isAdded() || mActivity.isFinishing()) return;
                        pbLoad.setVisibility(View.GONE);
                        // A non-200 status only hides the progress bar. A 200 with no body changes
                        // nothing further either.
                        if (response != null && response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getCast() != null && response.body().getCast().size() > 0) {
                                    // Replaces, not adds to, what a former view's request left.
                                    personMovies.clear();
                                    personMovies.addAll(response.body().getCast());
                                    personTvMoviesAdapter.notifyDataSetChanged();
                                } else {
                                    // A null cast and an empty cast are treated alike and show the
                                    // no-results layout.
                                    rlNoRsultFound.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonMovies> call, Throwable t) {
                        if (!isAdded() || mActivity.isFinishing()) return;
                        pbLoad.setVisibility(View.GONE);
                        // Network and parsing failures end the same way as an empty answer, with
                        // the no-results layout visible.
                        rlNoRsultFound.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }


    private void settingLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvDiscover.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        if (mActivity != null) {
            // Read here rather than in onCreate, so the id is in place before onCreateView starts
            // the request. The cast assumes a PersonDetailActivity host and throws
            // ClassCastException under any other activity.
            id = ((PersonDetailActivity)mActivity).id;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a new binding is made if the view is created
        // again.
        unbinder.unbind();
    }
}
