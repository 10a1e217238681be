/*
 * Binds Imagesfragment's grid, progress bar and no-results layout from an inflated view, and
 * clears them again. The constructor throws if any of the three ids is missing or has the wrong
 * type. unbind throws if it is called a second time, because by then the stored target has been
 * nulled.
 */
package callavio.com.worldfree4umovies.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

public class Imagesfragment_ViewBinding implements Unbinder {
  private Imagesfragment target;

  @UiThread
  public Imagesfragment_ViewBinding(Imagesfragment target, View source) {
    this.target = target;

    target.rvDiscover = Utils.findRequiredViewAsType(source, R.id.rv_discover, "field 'rvDiscover'", RecyclerView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    target.rlNoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_no_rsult_found, "field 'rlNoRsultFound'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Imagesfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiscover = null;
    target.pbLoad = null;
    target.rlNoRsultFound = null;
  }
}
