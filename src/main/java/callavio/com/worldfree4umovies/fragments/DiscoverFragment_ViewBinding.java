package callavio.com.worldfree4umovies.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

/**
 * Binds the tabs, pager and three filter spinners of DiscoverFragment from the inflated layout and
 * clears them again in unbind. One instance covers one view lifetime.
 */
public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold all five views.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.spYear = Utils.findRequiredViewAsType(source, R.id.sp_year, "field 'spYear'", Spinner.class);
    target.spPoplarity = Utils.findRequiredViewAsType(source, R.id.sp_poplarity, "field 'spPoplarity'", Spinner.class);
    target.spGenres = Utils.findRequiredViewAsType(source, R.id.sp_genres, "field 'spGenres'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.spYear = null;
    target.spPoplarity = null;
    target.spGenres = null;
  }
}
