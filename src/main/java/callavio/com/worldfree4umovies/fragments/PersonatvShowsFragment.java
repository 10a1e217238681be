/*
 * Shows the TV credits of the person whose id PersonDetailActivity holds, as a two-column grid.
 * onAttach reads the activity and the id. onCreateView binds the views, sets the grid and an
 * adapter over personTvShows, then requests person/{id}/tv_credits. The reply hides the progress
 * bar and refills the list, while an empty cast or a failed call shows the no-result layout.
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
import callavio.com.worldfree4umovies.models.perosntv_shows.Cast;
import callavio.com.worldfree4umovies.models.perosntv_shows.PersonTvShows;

public class PersonatvShowsFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView, once for each view the fragment creates.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.rl_no_rsult_found)
    RelativeLayout rlNoRsultFound;
    private Activity mActivity;
    private String id;
    private ArrayList<Cast> personTvShows;
    private PersonTvMoviesAdapter personTvMoviesAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance; the adapter and the response callback share this list, and
        // each answer refills it, never replacing the list itself.
        personTvShows = new ArrayList<>();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared credits layout without attaching it, then binds before any view
        // field is used.
        View view = inflater.inflate(R.layout.cast_cre_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        settingLayoutManager();
        settingAdapter();
        getPersonTvShows();
        return view;
    }

    private void settingAdapter() {
        // The adapter keeps the same list object that the callback refills, so
        // notifyDataSetChanged alone updates the grid.
        personTvMoviesAdapter = new PersonTvMoviesAdapter(mActivity, null, personTvShows);
        rvDiscover.setAdapter(personTvMoviesAdapter);
    }

    private void getPersonTvShows() {
        // With no id or no connection, nothing is requested and the views keep the state the
        // layout gave them.
        if (id != null) {
            if (AppUtils.isConnected(mActivity)) {
                pbLoad.setVisibility(View.VISIBLE);
                // Relative to the Retrofit base URL; for id 42 it reads
                // person/42/tv_credits?api_key=<s_apikey>&language=en-US.
                String url = "person/" + id + "/tv_credits?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
                // A new ApiInterface proxy is built on each call from the shared Retrofit
                // instance.
                final ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
                Call<PersonTvShows> apiResponse = apiInterface.getPersontvshows(url);
                apiResponse.enqueue(new Callback<PersonTvShows>() {
                    @Override
                    public void onResponse(Call<PersonTvShows> call, Response<PersonTvShows> response) {
                        // Skipped once the fragment is detached or the activity is finishing;
                        // the bound views may be gone then.
                        if (!isAdded() || mActivity.isFinishing()) return;
                        pbLoad.setVisibility(View.GONE);
                        // A non-200 code or a missing body only hides the progress bar; the
                        // no-result layout stays hidden and the grid is unchanged.
                        if (response != null && response.code() == 200 && response.body() != null) {
                            if (response.body().getCast() != null && response.body().getCast().size() > 0) {
                                // Replaces, not adds to, what a former view's request left.
                                personTvShows.clear();
                                personTvShows.addAll(response.body().getCast());
                                // Runs on the main thread, where Retrofit on Android delivers
                                // enqueue callbacks.
                                personTvMoviesAdapter.notifyDataSetChanged();
                            } else {
                                // Shown when the body has a null or empty cast; any items already
                                // listed stay in the grid.
                                rlNoRsultFound.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonTvShows> call, Throwable t) {
                        if (!isAdded() || mActivity.isFinishing()) return;
                        pbLoad.setVisibility(View.GONE);
                        // Any transport or parse failure is shown the same way as an empty cast.
                        rlNoRsultFound.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    private void settingLayoutManager() {
        // Two items per row.
        rvDiscover.setLayoutManager(new GridLayoutManager(mActivity, 2));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mActivity and id are set before getPersonTvShows
        // reads them.
        mActivity = getActivity();
        if (mActivity != null) {
            // This cast requires the host to be PersonDetailActivity; any other host throws
            // ClassCastException here.
            id = ((PersonDetailActivity) mActivity).id;

        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvDiscover, pbLoad and rlNoRsultFound; personTvShows keeps its items for the next
        // view.
        unbinder.unbind();
    }
}
