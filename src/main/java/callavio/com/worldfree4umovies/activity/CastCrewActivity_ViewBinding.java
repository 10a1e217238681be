/*
 * Connects CastCrewActivity to its layout: the two-argument constructor fills the tab and pager
 * fields and gives the back view a debounced listener that calls the activity's onViewClicked,
 * which finishes the screen. The binding keeps the target and the back view, so unbind can null
 * the fields and detach that listener.
 */
package callavio.com.worldfree4umovies.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

/**
 * Binds the views of CastCrewActivity onto its fields and wires the back click; unbind() reverses
 * both and may run only once.
 */
public class CastCrewActivity_ViewBinding implements Unbinder {
    private CastCrewActivity target;

    private View ivBackView;

    @UiThread
    public CastCrewActivity_ViewBinding(CastCrewActivity target) {
        // The window's decor view is the lookup root, so the content view must be set first or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CastCrewActivity_ViewBinding(final CastCrewActivity target, View source) {
        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // The back view is not a field on the activity, so only its click is bound and the binding
        // keeps the view itself.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CastCrewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
