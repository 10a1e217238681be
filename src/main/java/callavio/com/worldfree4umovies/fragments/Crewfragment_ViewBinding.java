/*
 * Assigns Crewfragment's four bound view fields from the inflated layout and clears them on
 * unbind; lookups throw when an id is missing or a typed view has the wrong class.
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

public class Crewfragment_ViewBinding implements Unbinder {
  private Crewfragment target;

  @UiThread
  public Crewfragment_ViewBinding(Crewfragment target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments has no effect.
    target.rvDiscover = Utils.findRequiredViewAsType(source, R.id.rv_discover, "field 'rvDiscover'", RecyclerView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    target.rlNoRsultFound = Utils.findRequiredViewAsType(source, R.id.rl_no_rsult_found, "field 'rlNoRsultFound'", RelativeLayout.class);
    target.noResuktfound = Utils.findRequiredView(source, R.id.view_noresult, "field 'noResuktfound'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Crewfragment target = this.target;
    // Throws when unbind runs twice; nulling target right after makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references keeps the fragment from holding the old view tree after
    // onDestroyView.
    target.rvDiscover = null;
    target.pbLoad = null;
    target.rlNoRsultFound = null;
    target.noResuktfound = null;
  }
}
