package callavio.com.worldfree4umovies.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

/**
 * Binds the views of UpComingMoviesActivity onto its fields and wires two click handlers;
 * unbind() reverses both and may run only once.
 */
public class UpComingMoviesActivity_ViewBinding implements Unbinder {
    private UpComingMoviesActivity target;

    /**
     * The clickable views are also kept here, so unbind() can still detach their listeners after
     * the target's fields are nulled.
     */
    private View ivBackView;
    private View tvNoInternetView;

    @UiThread
    public UpComingMoviesActivity_ViewBinding(UpComingMoviesActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpComingMoviesActivity_ViewBinding(final UpComingMoviesActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing means a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views share onViewClicked, which has to tell them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        target.tvtittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvtittle'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.imgProgressBall = Utils.findRequiredViewAsType(source, R.id.img_progress_ball, "field 'imgProgressBall'", ProgressBar.class);
        target.rvMovies = Utils.findRequiredViewAsType(source, R.id.rv_movies, "field 'rvMovies'", RecyclerView.class);
        target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_internet, "field 'tvNoInternet' and method 'onViewClicked'");
        target.tvNoInternet = Utils.castView(view, R.id.tv_no_internet, "field 'tvNoInternet'", TextView.class);
        tvNoInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The target's field named 'view' is bound from the id 'view'; it is unrelated to the
        // local variable above.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.viewnoInternet = Utils.findRequiredView(source, R.id.view_internet, "field 'viewnoInternet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpComingMoviesActivity target = this.target;
        // A second unbind fails here rather than clearing fields on a target this binding no
        // longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call trips the check above.
        this.target = null;

        target.ivBack = null;
        target.tvtittle = null;
        target.ivSearch = null;
        target.toolbar = null;
        target.imgProgressBall = null;
        target.rvMovies = null;
        target.tvTryAgain = null;
        target.tvNoInternet = null;
        target.view = null;
        target.viewnoInternet = null;

        // The anonymous listeners hold the target, so they are removed to let the activity be
        // released after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvNoInternetView.setOnClickListener(null);
        tvNoInternetView = null;
    }
}
