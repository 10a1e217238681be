/*
 * Shows a person's profile images in a two-column grid, fetched from the person images endpoint
 * for the id held by the hosting PersonDetailActivity. onAttach keeps the activity and onCreate
 * copies its id. onCreateView binds the views, builds the grid and an adapter around a shared
 * list, then starts one asynchronous request. The callback fills that list and refreshes the
 * adapter, or shows the no-results layout when no profiles come back or the call fails. It acts
 * only while the fragment is added and the activity is not finishing.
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
import callavio.com.worldfree4umovies.adapters.ImagesAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.person_images.PersonImages;
import callavio.com.worldfree4umovies.models.person_images.Profile;

public class Imagesfragment extends BaseFragment {
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.rl_no_rsult_found)
    RelativeLayout rlNoRsultFound;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; a new one is
     * made for each view.
     */
    Unbinder unbinder;
    /**
     * Captured in onAttach and used for the cast to the host, the layout manager, the adapter and
     * the finishing checks in the callbacks.
     */
    private Activity mActivity;
    /**
     * Overwritten in onCreate with the host's id. getPeronsimages skips the request only when this
     * is null.
     */
    private String id = "";

    private ImagesAdapter adapter;
    /**
     * Shared by reference with the adapter, so anything added here appears once
     * notifyDataSetChanged is called.
     */
    private ArrayList<Profile> personImages;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            // The cast assumes a PersonDetailActivity host; under any other activity it throws
            // ClassCastException.
            id = ((PersonDetailActivity)mActivity).id;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cast_cre_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The order matters. The layout manager and adapter must exist before the request starts,
        // because the callback appends into personImages and notifies adapter.
        settingLayoutManager();
        settingAdapter();
        getPeronsimages();
        return view;
    }

    private void settingAdapter() {
        // Recreated with each view. Callbacks reach it through the field, so they always write
        // into the list of the current adapter.
        personImages = new ArrayList<>();
        adapter = new ImagesAdapter(mActivity, personImages);
        rvDiscover.setAdapter(adapter);
    }

    private void settingLayoutManager() {
        // A span count of 2 puts two images in each row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 2);
        rvDiscover.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields ButterKnife bound in onCreateView, which releases the old view
        // hierarchy.
        unbinder.unbind();
    }
    private void getPeronsimages() {
        // With no id, or with no connection, nothing is requested and no view is changed.
        if (id != null) {
            if (AppUtils.isConnected(mActivity)) {
                pbLoad.setVisibility(View.VISIBLE);
                // For id 287 the path is person/287/images?api_key= followed by the s_apikey
                // string and &language=en-US. It is resolved against the base URL of the shared
                // Retrofit instance.
                String url = "person/" + id + "/images?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
                ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
                Call<PersonImages> apiResponse = apiInterface.getPersonImages(url);
                apiResponse.enqueue(new Callback<PersonImages>() {
                    @Override
                    public void onResponse(Call<PersonImages> call, Response<PersonImages> response) {
                        if (isAdded() && !mActivity.isFinishing()) {
                            pbLoad.setVisibility(View.GONE);
                            // Only HTTP 200 is handled. Any other status just hides the progress
                            // bar and leaves the grid and the no-results layout as they were.
                            if (response != null && response.code() == 200) {
                                if (response.body() != null && response.body().getProfiles() != null && response.body().getProfiles().size() > 0) {
                                    // An earlier view's answer may have filled this view's list.
                                    personImages.clear();
                                    personImages.addAll(response.body().getProfiles());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A 200 with no body, no profiles list or an empty one is
                                    // treated as no results.
                                    rlNoRsultFound.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonImages> call, Throwable t) {
                        if (isAdded() && !mActivity.isFinishing()) {
                            pbLoad.setVisibility(View.GONE);
                            // Any failure that reaches onFailure, such as a network or parsing
                            // error, ends the same way as an empty result.
                            rlNoRsultFound.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }


}
