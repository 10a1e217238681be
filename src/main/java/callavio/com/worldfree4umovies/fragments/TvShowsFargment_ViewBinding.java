/*
 * Binds the views of a TV shows fragment layout to the fragment's fields and routes four "see
 * more" clicks to one handler, then releases them on unbind. The constructor looks up each
 * required view by id in the source view and casts it to the field's type. It also keeps the four
 * clickable views in its own fields so unbind can detach their listeners. unbind is meant to run
 * once after construction; a second call throws.
 */
package callavio.com.worldfree4umovies.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

public class TvShowsFargment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks the bindings as already cleared.
   */
  private TvShowsFargment target;

  /**
   * Held here, apart from the fragment's field, so unbind can still reach the view after it nulls
   * the fragment's fields.
   */
  private View tvSeemorePopularView;

  private View tvSeemoreTopratedView;

  private View tvOnAirView;

  private View tvonTvView;

  @UiThread
  public TvShowsFargment_ViewBinding(final TvShowsFargment target, View source) {
    this.target = target;

    View view;
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tv_popular, "field 'tvPopular'", TextView.class);
    // The description string names the field and method in the error that is raised when no view
    // with this id exists in the layout.
    view = Utils.findRequiredView(source, R.id.tv_seemore_popular, "field 'tvSeemorePopular' and method 'onViewClicked'");
    target.tvSeemorePopular = Utils.castView(view, R.id.tv_seemore_popular, "field 'tvSeemorePopular'", TextView.class);
    tvSeemorePopularView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks. All four views call the same
    // onViewClicked, which receives the clicked view so it can tell them apart.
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
    view = Utils.findRequiredView(source, R.id.tv_see_more_onair, "field 'tvOnAir' and method 'onViewClicked'");
    target.tvOnAir = Utils.castView(view, R.id.tv_see_more_onair, "field 'tvOnAir'", TextView.class);
    tvOnAirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOnAir = Utils.findRequiredViewAsType(source, R.id.rv_onair, "field 'rvOnAir'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_seemore_tv_ontv, "field 'tvonTv' and method 'onViewClicked'");
    target.tvonTv = Utils.castView(view, R.id.tv_seemore_tv_ontv, "field 'tvonTv'", TextView.class);
    tvonTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOnTv = Utils.findRequiredViewAsType(source, R.id.rv_ontv, "field 'rvOnTv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvShowsFargment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the exception above rather than
    // nulling fields again.
    this.target = null;
    target.vpHome = null;
    target.tvPopular = null;
    target.tvSeemorePopular = null;
    target.rvPopular = null;
    target.tvToprated = null;
    target.tvSeemoreToprated = null;
    target.rvToprated = null;
    target.tvOnAir = null;
    target.rvOnAir = null;
    target.tvonTv = null;
    target.rvOnTv = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer keep it reachable.
    tvSeemorePopularView.setOnClickListener(null);
    tvSeemorePopularView = null;
    tvSeemoreTopratedView.setOnClickListener(null);
    tvSeemoreTopratedView = null;
    tvOnAirView.setOnClickListener(null);
    tvOnAirView = null;
    tvonTvView.setOnClickListener(null);
    tvonTvView = null;
  }
}
