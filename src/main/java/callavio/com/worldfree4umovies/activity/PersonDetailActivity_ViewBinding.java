/*
 * Connects PersonDetailActivity to its layout: the two-argument constructor fills eight view
 * fields, then gives the back and retry views debounced listeners that both call the activity's
 * onViewClicked. The target and both clickable views are held here until unbind nulls the fields
 * and detaches the listeners.
 */
package callavio.com.worldfree4umovies.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

/**
 * Binds the views of PersonDetailActivity onto its fields and wires the back and retry clicks;
 * unbind() reverses both and may run only once.
 */
public class PersonDetailActivity_ViewBinding implements Unbinder {
    private PersonDetailActivity target;

    private View ivBackView;
    private View tvTryAgainView;

    @UiThread
    public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
        // The window's decor view is the lookup root, so the content view must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.tvBiography = Utils.findRequiredViewAsType(source, R.id.tv_biography, "field 'tvBiography'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // Looked up untyped, so any view class may carry this id.
        target.viewnoInternet = Utils.findRequiredView(source, R.id.view_internet, "field 'viewnoInternet'");
        // Neither clickable view becomes a field on the activity; the binding holds them so unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_try_again, "method 'onViewClicked'");
        tvTryAgainView = view;
        // Both listeners call the same onViewClicked, which tells them apart by view id to finish
        // or to request again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonDetailActivity target = this.target;
        // A second unbind fails here, because the target reference is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivPerson = null;
        target.tvBirthday = null;
        target.tvPlace = null;
        target.tvBiography = null;
        target.tablayout = null;
        target.viewpager = null;
        target.viewnoInternet = null;

        // The anonymous listeners hold the target, so removing them lets the activity be released
        // after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTryAgainView.setOnClickListener(null);
        tvTryAgainView = null;
    }
}
