/*
 * Connects MovieDetailsActivity's layout to its fields. The two-argument constructor finds each
 * view by id under a source view, stores it on the target, and gives the cast-more, crew-more and
 * try-again views debounced listeners that all call the target's onViewClicked(View). The
 * one-argument constructor searches the window's decor view, so the layout must already be
 * inflated there or the lookups throw. unbind() nulls the target's fields first and then detaches
 * the three listeners; the binding keeps its target reference until then.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

/**
 * Binds the views of MovieDetailsActivity onto its fields and wires three click handlers;
 * unbind() reverses both and may run only once.
 */
public class MovieDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here to mark bindings that are
     * already cleared.
     */
    private MovieDetailsActivity target;

    /**
     * The clickable views are also kept here, so unbind() can still detach their listeners after
     * the target's fields are nulled.
     */
    private View tvCastmoreView;
    private View tvCrewmoreView;
    private View tvTryAgainView;

    @UiThread
    public MovieDetailsActivity_ViewBinding(MovieDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieDetailsActivity_ViewBinding(final MovieDetailsActivity target, View source) {
        this.target = target;

        // Reused for each of the three clickable lookups, which need the untyped View for the
        // listener as well as the typed field.
        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbarImage, "field 'toolbarImage'", ViewPager.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvCat = Utils.findRequiredViewAsType(source, R.id.tv_cat, "field 'tvCat'", TextView.class);
        // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the raw
        // View for setOnClickListener; the quoted text also names the method, so a lookup error
        // points at the click binding too.
        view = Utils.findRequiredView(source, R.id.tv_castmore, "field 'tvCastmore' and method 'onViewClicked'");
        target.tvCastmore = Utils.castView(view, R.id.tv_castmore, "field 'tvCastmore'", TextView.class);
        tvCastmoreView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and hands the clicked view to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views reach this same method, so the target must tell them
                // apart from the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.rvCast = Utils.findRequiredViewAsType(source, R.id.rv_cast, "field 'rvCast'", RecyclerView.class);
        target.rvCrew = Utils.findRequiredViewAsType(source, R.id.rv_crew, "field 'rvCrew'", RecyclerView.class);
        target.rvTrailer = Utils.findRequiredViewAsType(source, R.id.rv_trailer, "field 'rvTrailer'", RecyclerView.class);
        target.rvRelated = Utils.findRequiredViewAsType(source, R.id.rv_related, "field 'rvRelated'", RecyclerView.class);
        target.rlCrewnoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_crewno_rsult_found, "field 'rlCrewnoRsultFound'", RelativeLayout.class);
        target.rlCastnoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_castno_rsult_found, "field 'rlCastnoRsultFound'", RelativeLayout.class);
        target.rlTrailernoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_trailerno_rsult_found, "field 'rlTrailernoRsultFound'", RelativeLayout.class);
        target.rlRelatednoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_relatedno_rsult_found, "field 'rlRelatednoRsultFound'", RelativeLayout.class);
        target.tvBudget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'tvBudget'", TextView.class);
        target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tv_revenue, "field 'tvRevenue'", TextView.class);
        target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_crewmore, "field 'tvCrewmore' and method 'onViewClicked'");
        target.tvCrewmore = Utils.castView(view, R.id.tv_crewmore, "field 'tvCrewmore'", TextView.class);
        tvCrewmoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryAgain' and method 'onViewClicked'");
        target.tvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
        tvTryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No type is checked here, so any kind of view may carry the view_internet id.
        target.viewnoInternet = Utils.findRequiredView(source, R.id.view_internet, "field 'viewnoInternet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is read into a local before the field is cleared, so a second call fails the
        // null check and throws instead of clearing the fields again.
        this.target = null;

        // From here on, any target code that touches these views sees null and must not run after
        // unbind.
        target.toolbar = null;
        target.toolbarImage = null;
        target.collapsingToolbar = null;
        target.appBar = null;
        target.tvVote = null;
        target.tvTime = null;
        target.tvDesc = null;
        target.tvCat = null;
        target.tvCastmore = null;
        target.rvCast = null;
        target.rvCrew = null;
        target.rvTrailer = null;
        target.rvRelated = null;
        target.rlCrewnoRsultFound = null;
        target.rlCastnoRsultFound = null;
        target.rlTrailernoRsultFound = null;
        target.rlRelatednoRsultFound = null;
        target.tvBudget = null;
        target.tvRevenue = null;
        target.tvRelease = null;
        target.tvCrewmore = null;
        target.tvTryAgain = null;
        target.viewnoInternet = null;

        // Each anonymous listener captures the target, so clearing it on the view stops that view
        // from keeping the activity reachable.
        tvCastmoreView.setOnClickListener(null);
        tvCastmoreView = null;
        tvCrewmoreView.setOnClickListener(null);
        tvCrewmoreView = null;
        tvTryAgainView.setOnClickListener(null);
        tvTryAgainView = null;
    }
}
