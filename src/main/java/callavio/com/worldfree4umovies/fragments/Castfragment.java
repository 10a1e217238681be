/*
 * Shows the host's cast list in a two-column grid. onAttach keeps the host activity, onCreate
 * reads the host's isTV flag to pick the TV or movie path and allocates only that list, and
 * onCreateView binds views, sets the layout manager and then the adapter. The adapter step copies
 * the host's list into the fragment's own list and shows the no-result view instead of the grid
 * when that list is empty. The view bindings are released in onDestroyView, so the views are
 * usable only between creating and destroying the view.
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
import callavio.com.worldfree4umovies.models.castcrew.Cast;

public class Castfragment extends BaseFragment {

    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    Unbinder unbinder;
    @BindView(R.id.view_noresult)
    View noResuktfound;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.rl_no_rsult_found)
    RelativeLayout rlNoRsultFound;
    private Activity mActivity;
    private boolean isTv;
    private ArrayList<Cast> movieCast;
    /**
     * Fully qualified because the imported Cast type belongs to the movie model package.
     */
    private ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Cast> tvshowCast;

    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's isTV flag is read once here; changing it later does not switch this fragment.
        if (mActivity != null) {
            if (mActivity instanceof CastCrewActivity) {
                if (((CastCrewActivity) mActivity).isTV) {
                    isTv = true;
                    tvshowCast = new ArrayList<>();
                } else {
                    isTv = false;
                    movieCast = new ArrayList<>();
                }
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

    /**
     * Casts the host without a check, so the fragment must sit in a CastCrewActivity; a null host
     * list leaves the copy empty, and the no-result view shows.
     */
    private void settingAdapter() {
        if (isTv) {
            if (((CastCrewActivity) mActivity).getTvCast() != null) {
                ArrayList<callavio.com.worldfree4umovies.models.tvshows_castcrew.Cast> cast = ((CastCrewActivity) mActivity).getTvCast();
                // Copies the host's entries into this fragment's list, emptied first since a
                // recreated view runs this again; later changes to the host's list are not seen here.
                tvshowCast.clear();
                tvshowCast.addAll(cast);
            }
            // The cast list goes in the second argument with the crew slot null; Crewfragment
            // fills the opposite slot.
            TvCastCrewAdapter tvcastAdapter = new TvCastCrewAdapter(mActivity, tvshowCast, null);
            rvDiscover.setAdapter(tvcastAdapter);
            if (tvshowCast.size() == 0) {
                noResuktfound.setVisibility(View.VISIBLE);
                rvDiscover.setVisibility(View.GONE);
            } else {
                noResuktfound.setVisibility(View.GONE);
                rvDiscover.setVisibility(View.VISIBLE);
            }
        } else {
            if (((CastCrewActivity) mActivity).getMoviecast() != null) {
                ArrayList<Cast> cast = ((CastCrewActivity) mActivity).getMoviecast();
                movieCast.clear();
                movieCast.addAll(cast);
            }
            // Visibility is set before the adapter here and after it in the TV branch; either
            // order gives the same result.
            if (movieCast.size() == 0) {
                noResuktfound.setVisibility(View.VISIBLE);
                rvDiscover.setVisibility(View.GONE);
            } else {
                noResuktfound.setVisibility(View.GONE);
                rvDiscover.setVisibility(View.VISIBLE);
            }

            CastCrewAdapter moviecastAdapter = new CastCrewAdapter(mActivity, movieCast, null);
            rvDiscover.setAdapter(moviecastAdapter);
        }

    }

    private void settingLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvDiscover.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinder is assigned only in onCreateView, so this relies
        // on that having run.
        unbinder.unbind();
    }
}
