/*
 * Wires the home screen's views into HomeFragment's fields and sends taps on four "see more"
 * labels to the fragment's single onViewClicked method. The constructor looks up each view by its
 * layout id in source and throws if a required view is missing or has the wrong type. unbind then
 * clears the fragment's fields, removes the click listeners and drops its own references. The
 * constructor must run on the UI thread with the inflated layout, and unbind may be called only
 * once per instance.
 */
package callavio.com.worldfree4umovies.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which lets a second unbind call be detected.
   */
  private HomeFragment target;

  /**
   * These four views are kept apart from the fragment's fields so that unbind can still remove
   * their click listeners after it has nulled those fields.
   */
  private View tvSeemorePopularView;
  private View tvSeemoreNowPlayingView;
  private View tvSeemoreTopratedView;
  private View tvSeemoreUpcomingView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable label. The view is found once untyped, so the same instance can be
    // cast into the field, saved for unbind and given a listener.
    View view;
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'tvPopular'", TextView.class);
    // The description names both the field and onViewClicked, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_seemore_popular, "field 'tvSeemorePopular' and method 'onViewClicked'");
    target.tvSeemorePopular = Utils.castView(view, R.id.tv_seemore_popular, "field 'tvSeemorePopular'", TextView.class);
    tvSeemorePopularView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a fast
    // double tap does not reach the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the one onViewClicked handler serves all four labels
        // and must tell them apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seemore_nowplaying, "field 'tvSeemoreNowPlaying' and method 'onViewClicked'");
    target.tvSeemoreNowPlaying = Utils.castView(view, R.id.tv_seemore_nowplaying, "field 'tvSeemoreNowPlaying'", TextView.class);
    tvSeemoreNowPlayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPopular = Utils.findRequiredViewAsType(source, R.id.rv_popular, "field 'rvPopular'", RecyclerView.class);
    target.tvToprated = Utils.findRequiredViewAsType(source, R.id.tv_toprated, "field 'tvToprated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seemore_toprated, "field 'tvSeemoreToprated' and method 'onViewClicked'");
    target.tvSeemoreToprated = Utils.castView(view, R.id.tv_seemore_toprated, "field 'tvSeemoreToprated'", TextView.class);
    tvSeemoreTopratedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvToprated = Utils.findRequiredViewAsType(source, R.id.rv_toprated, "field 'rvToprated'", RecyclerView.class);
    target.rvNowPlaying = Utils.findRequiredViewAsType(source, R.id.rv_nowplaying, "field 'rvNowPlaying'", RecyclerView.class);
    target.rvLatest = Utils.findRequiredViewAsType(source, R.id.rv_latest, "field 'rvLatest'", RecyclerView.class);
    target.tvUpcoming = Utils.findRequiredViewAsType(source, R.id.tv_upcoming, "field 'tvUpcoming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seemore_upcoming, "field 'tvSeemoreUpcoming' and method 'onViewClicked'");
    target.tvSeemoreUpcoming = Utils.castView(view, R.id.tv_seemore_upcoming, "field 'tvSeemoreUpcoming'", TextView.class);
    tvSeemoreUpcomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUpcoming = Utils.findRequiredViewAsType(source, R.id.rv_upcoming, "field 'rvUpcoming'", RecyclerView.class);
    target.rlPopularnoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_popularno_rsult_found, "field 'rlPopularnoRsultFound'", RelativeLayout.class);
    target.rlTopnoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_topno_rsult_found, "field 'rlTopnoRsultFound'", RelativeLayout.class);
    target.rlUpnoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_upno_rsult_found, "field 'rlUpnoRsultFound'", RelativeLayout.class);
    target.tvLatest = Utils.findRequiredViewAsType(source, R.id.tv_latest, "field 'tvLatest'", TextView.class);
    // tvSeeMoreLaetst is bound as a plain field with no listener, unlike the four labels above, so
    // taps on it do not reach onViewClicked through this binding.
    target.tvSeeMoreLaetst = Utils.findRequiredViewAsType(source, R.id.tv_see_more_laetst, "field 'tvSeeMoreLaetst'", TextView.class);
    target.tvNowplaying = Utils.findRequiredViewAsType(source, R.id.tv_nowplaying, "field 'tvNowplaying'", TextView.class);
    target.rlNownoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_nowno_rsult_found, "field 'rlNownoRsultFound'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // fragment.
    HomeFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view hierarchy be collected while the fragment itself
    // stays alive.
    target.vpHome = null;
    target.tvPopular = null;
    target.tvSeemorePopular = null;
    target.tvSeemoreNowPlaying = null;
    target.rvPopular = null;
    target.tvToprated = null;
    target.tvSeemoreToprated = null;
    target.rvToprated = null;
    target.rvNowPlaying = null;
    target.rvLatest = null;
    target.tvUpcoming = null;
    target.tvSeemoreUpcoming = null;
    target.rvUpcoming = null;
    target.rlPopularnoRsultFound = null;
    target.rlTopnoRsultFound = null;
    target.rlUpnoRsultFound = null;
    target.tvLatest = null;
    target.tvSeeMoreLaetst = null;
    target.tvNowplaying = null;
    target.rlNownoRsultFound = null;

    // The listeners are removed through the saved views because the fragment's fields were just
    // cleared. Removing them also ends each listener's reference to the fragment.
    tvSeemorePopularView.setOnClickListener(null);
    tvSeemorePopularView = null;
    tvSeemoreNowPlayingView.setOnClickListener(null);
    tvSeemoreNowPlayingView = null;
    tvSeemoreTopratedView.setOnClickListener(null);
    tvSeemoreTopratedView = null;
    tvSeemoreUpcomingView.setOnClickListener(null);
    tvSeemoreUpcomingView = null;
  }
}
