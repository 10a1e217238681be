/*
 * Binds rvDiscover, rlNodataFound and swipeLayout on a DiscoverTvShows fragment by looking up each
 * id in the given root view and casting it to the field's type, and fails when a view is missing.
 * unbind nulls those fields and drops the fragment reference so the views can be released. A
 * second call throws IllegalStateException, because the reference is already null.
 */
package callavio.com.worldfree4umovies.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

public class DiscoverTvShows_ViewBinding implements Unbinder {
  private DiscoverTvShows target;

  @UiThread
  public DiscoverTvShows_ViewBinding(DiscoverTvShows target, View source) {
    this.target = target;

    target.rvDiscover = Utils.findRequiredViewAsType(source, R.id.rv_discover, "field 'rvDiscover'", RecyclerView.class);
    target.rlNodataFound = Utils.findRequiredViewAsType(source, R.id.rl_no_rsult_found, "field 'rlNodataFound'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_discover, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverTvShows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind stops at the check above
    // instead of touching the fragment.
    this.target = null;

    target.rvDiscover = null;
    target.rlNodataFound = null;
    target.swipeLayout = null;
  }
}
