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
import butterknife.internal.Utils;

import callavio.com.worldfree4umovies.R;

/**
 * Binds the views of SeeAllTvShowsActivity onto its fields; unbind() clears them and may run only
 * once.
 */
public class SeeAllTvShowsActivity_ViewBinding implements Unbinder {
    private SeeAllTvShowsActivity target;

    @UiThread
    public SeeAllTvShowsActivity_ViewBinding(SeeAllTvShowsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeeAllTvShowsActivity_ViewBinding(SeeAllTvShowsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error. toolbar is looked up as a RelativeLayout, so that id
        // must hold one.
        target.rvMovies = Utils.findRequiredViewAsType(source, R.id.rv_movies, "field 'rvMovies'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.pbload = Utils.findRequiredViewAsType(source, R.id.img_progress_ball, "field 'pbload'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeeAllTvShowsActivity target = this.target;
        // A second unbind fails here rather than clearing fields on a target this binding no
        // longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call trips the check above.
        this.target = null;

        target.rvMovies = null;
        target.ivBack = null;
        target.ivSearch = null;
        target.tvTittle = null;
        target.toolbar = null;
        target.pbload = null;
    }
}
