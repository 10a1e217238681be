/*
 * Shows one homedata_row_layout row per string in the list, with no data bound into the rows.
 * Every bind only replays a slide-in-from-left animation on the row.
 */
package callavio.com.worldfree4umovies.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import callavio.com.worldfree4umovies.R;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {


    private int lastPosition = 0;
    private Context context;
    private ArrayList<String> homedata;



    public HomeAdapter(Context context, ArrayList<String> homedata) {
        this.context = context;
        this.homedata = homedata;
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homedata_row_layout, parent, false);
        return new HomeHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // A null list still yields 80 rows, while a list of 3 strings gives 3.
        return homedata != null ? homedata.size() :80;
    }

    private void setAnimation(View viewToAnimate, int position) {
        // The animation is loaded afresh on each call, so rows scrolled back into view slide in
        // again.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;
    }
    /**
     * Holds no view references, since nothing is bound into the row.
     */
    class HomeHolder extends RecyclerView.ViewHolder {
        public HomeHolder(View itemView) {
            super(itemView);
        }
    }



}
