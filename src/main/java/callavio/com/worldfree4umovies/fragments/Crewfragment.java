/*
 * Shows the host's crew list in a two-column grid, with the same lifecycle as the cast screen:
 * onAttach keeps the host, onCreate reads the host's isTV flag, and onCreateView binds views, sets
 * the grid layout and then fills the adapter from a copy of the host's list. An empty copy swaps
 * the grid for the no-result view. Bindings made in onCreateView are released in onDestroyView.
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

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.CastCrewActivity;
import callavio.com.worldfree4umovies.adapters.CastCrewAdapter;
import callavio.com.worldfree4umovies.adapters.TvCastCrewAdapter;
import callavio.com.worldfree4umovies.models.castcrew.Crew;

public class Crewfragment extends BaseFragment {
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    @BindView(R.id.view_noresult)
    View noResuktfound;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.rl_no_rsult_found)
    RelativeLayout rlNoRsultFound;
    Unbinder unbinder;
    private Activity mActivity;
    private boolean isTv;
    private ArrayList<Crew> movieCrew;
    /**
     * Fully qualified to avoid a clash with the imported movie Crew type.
     */
    private ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Crew> tvshowCrew;

    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are allocated before the host check, so they are non-null even without a
        // host; the branch below then replaces one of them with a new empty list.
        tvshowCrew = new ArrayList<>();
        movieCrew = new ArrayList<>();
        if (mActivity != null) {
            // Unlike the cast fragment, this casts the host without an instanceof check, so a host
            // of any other activity type throws ClassCastException here.
            if (((CastCrewActivity) mActivity).isTV) {
                isTv = true;
                tvshowCrew = new ArrayList<>();
            } else {
                isTv = false;
                movieCrew = new ArrayList<>();

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cast_cre_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        settingLayoutManager();
        settingAdapter();
        return view;
    }

    private void settingLayoutManager() {
        // Two spans, so items fill two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvDiscover.setLayoutManager(gridLayoutManager);
    }

    private void settingAdapter() {
        if (isTv) {

            // When the host has no crew list, the fragment keeps its empty list and the no-result
            // view is shown.
            if (((CastCrewActivity) mActivity).getTvCrew() != null) {
                ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Crew> crew = ((CastCrewActivity) mActivity).getTvCrew();
                tvshowCrew.clear();
                tvshowCrew.addAll(crew);
            }
            if (tvshowCrew.size() == 0) {
                noResuktfound.setVisibility(View.VISIBLE);
                rvDiscover.setVisibility(View.GONE);
            } else {
                noResuktfound.setVisibility(View.GONE);
                rvDiscover.setVisibility(View.VISIBLE);
            }
            // Crew goes in the third argument with the cast slot null, the reverse of the cast
            // fragment.
            TvCastCrewAdapter tvcrewAdapter = new TvCastCrewAdapter(mActivity, null, tvshowCrew);
            rvDiscover.setAdapter(tvcrewAdapter);


        } else {
            if (((CastCrewActivity) mActivity).getMoviecrew() != null) {
                ArrayList<Crew> crew = ((CastCrewActivity) mActivity).getMoviecrew();
                movieCrew.clear();
                movieCrew.addAll(crew);
            }
            if (movieCrew.size() == 0) {
                noResuktfound.setVisibility(View.VISIBLE);
                rvDiscover.setVisibility(View.GONE);
            } else {
                noResuktfound.setVisibility(View.GONE);
                rvDiscover.setVisibility(View.VISIBLE);
            }
            CastCrewAdapter moviecrewAdapter = new CastCrewAdapter(mActivity, null, movieCrew);
            rvDiscover.setAdapter(moviecrewAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs onCreateView to have run first, since that is where unbinder is assigned.
        unbinder.unbind();
    }
}
