/*
 * Connects the view fields of TvShowsDetailsActivity to views found by id in a layout, and sends
 * clicks on the cast "more", crew "more" and try-again views to the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view, so it must run after the activity has
 * set its content view. The three clickable views are also kept here so that unbind can detach
 * their listeners. unbind then nulls every field it set, and a second call throws.
 */
package callavio.com.worldfree4umovies.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

public class TvShowsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, so a null value also marks this binding as
     * already cleared.
     */
    private TvShowsDetailsActivity target;

    /**
     * These hold the clickable views separately, so their listeners can still be removed after the
     * matching activity fields have been nulled.
     */
    private View tvCastmoreView;
    private View tvCrewmoreView;
    private View tvTryAgainView;

    @UiThread
    public TvShowsDetailsActivity_ViewBinding(TvShowsDetailsActivity target) {
        // The decor view is the window's root, so the lookups cover the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TvShowsDetailsActivity_ViewBinding(final TvShowsDetailsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType looks up the id and casts the view to the given class. It
        // throws, quoting the description string, if the view is missing or has another type. Here
        // vpHome is bound to the view with id toolbarImage, which must be a ViewPager.
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.toolbarImage, "field 'vpHome'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.ivMoviemage = Utils.findRequiredViewAsType(source, R.id.iv_moviemage, "field 'ivMoviemage'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rvTrailer = Utils.findRequiredViewAsType(source, R.id.rv_trailer, "field 'rvTrailer'", RecyclerView.class);
        View view;
        // For clickable views, lookup and cast are done in two steps so the same View can be
        // stored for unbind and given a listener. The description names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.tv_castmore, "field 'tvCastmore' and method 'onViewClicked'");
        target.tvCastmore = Utils.castView(view, R.id.tv_castmore, "field 'tvCastmore'", TextView.class);
        tvCastmoreView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. All three listeners call the same onViewClicked, which must tell the views
        // apart by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvCast = Utils.findRequiredViewAsType(source, R.id.rv_cast, "field 'rvCast'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_crewmore, "field 'tvCrewmore' and method 'onViewClicked'");
        target.tvCrewmore = Utils.castView(view, R.id.tv_crewmore, "field 'tvCrewmore'", TextView.class);
        tvCrewmoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvCrew = Utils.findRequiredViewAsType(source, R.id.rv_crew, "field 'rvCrew'", RecyclerView.class);
        target.rvRelated = Utils.findRequiredViewAsType(source, R.id.rv_related, "field 'rvRelated'", RecyclerView.class);
        target.rlTrailernoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_trailerno_rsult_found, "field 'rlTrailernoRsultFound'", RelativeLayout.class);
        target.rlCastnoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_castno_rsult_found, "field 'rlCastnoRsultFound'", RelativeLayout.class);
        target.rlCrewnoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_crewno_rsult_found, "field 'rlCrewnoRsultFound'", RelativeLayout.class);
        target.rlRelatednoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_relatedno_rsult_found, "field 'rlRelatednoRsultFound'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryAgain' and method 'onViewClicked'");
        target.tvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
        tvTryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is kept as a plain View, so no cast is checked.
        target.viewnoInternet = Utils.findRequiredView(source, R.id.view_internet, "field 'viewnoInternet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TvShowsDetailsActivity target = this.target;
        // The target is read into a local first and the field is then nulled, so a repeated call
        // fails here instead of clearing the activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpHome = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appBar = null;
        target.ivMoviemage = null;
        target.tvDesc = null;
        target.rvTrailer = null;
        target.tvCastmore = null;
        target.rvCast = null;
        target.tvCrewmore = null;
        target.rvCrew = null;
        target.rvRelated = null;
        target.rlTrailernoRsultFound = null;
        target.rlCastnoRsultFound = null;
        target.rlCrewnoRsultFound = null;
        target.rlRelatednoRsultFound = null;
        target.tvTryAgain = null;
        target.viewnoInternet = null;

        // Removing the listeners matters because each anonymous listener captures the activity,
        // and a live view would otherwise keep the activity referenced.
        tvCastmoreView.setOnClickListener(null);
        tvCastmoreView = null;
        tvCrewmoreView.setOnClickListener(null);
        tvCrewmoreView = null;
        tvTryAgainView.setOnClickListener(null);
        tvTryAgainView = null;
    }
}
