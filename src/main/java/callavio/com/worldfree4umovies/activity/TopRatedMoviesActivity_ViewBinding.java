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
 * Binds the views of TopRatedMoviesActivity onto its fields and wires the retry click; unbind()
 * reverses both and may run only once.
 */
public class TopRatedMoviesActivity_ViewBinding implements Unbinder {
    private TopRatedMoviesActivity target;

    /**
     * The raw retry view is kept so unbind() can detach its listener after the fields are cleared.
     */
    private View tvTryAgainView;

    @UiThread
    public TopRatedMoviesActivity_ViewBinding(TopRatedMoviesActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopRatedMoviesActivity_ViewBinding(final TopRatedMoviesActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.rvMovies = Utils.findRequiredViewAsType(source, R.id.rv_movies, "field 'rvMovies'", RecyclerView.class);
        target.viewnoInternet = Utils.findRequiredView(source, R.id.view_internet, "field 'viewnoInternet'");
        view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryAgain' and method 'onViewClicked'");
        target.tvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
        tvTryAgainView = view;
        // Debouncing means a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.pbloader = Utils.findRequiredViewAsType(source, R.id.img_progress_ball, "field 'pbloader'", ProgressBar.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopRatedMoviesActivity target = this.target;
        // A second unbind fails here rather than clearing fields on a target this binding no
        // longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call trips the check above.
        this.target = null;

        target.rvMovies = null;
        target.viewnoInternet = null;
        target.tvTryAgain = null;
        target.pbloader = null;
        target.ivSearch = null;
        target.ivBack = null;
        target.toolbar = null;

        // The anonymous listener holds the target, so it is removed to let the activity be
        // released after unbind.
        tvTryAgainView.setOnClickListener(null);
        tvTryAgainView = null;
    }
}
