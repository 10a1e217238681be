/*
 * Fills a RecyclerView with movie rows from a list of Result objects: each row loads a backdrop
 * image through Glide, shows the title and a vote count, animates in, and opens
 * MovieDetailsActivity on click. onCreateViewHolder inflates row_movie_list into a
 * Movielistholder, and onBindViewHolder casts back to that type, so the two methods must stay in
 * step. The list is stored as passed in, not copied. prePosition is the only state carried from
 * one bind to the next.
 */
package callavio.com.worldfree4umovies.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.MovieDetailsActivity;
import callavio.com.worldfree4umovies.animations.MyanimationsUtils;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.movielisting.Result;

public class MovieListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Last bound position. It starts at 0, so the first bind at position 0 takes the "not greater"
     * branch of the animation choice.
     */
    private int prePosition;
    /**
     * Backing list. getItemCount calls size() on it directly, so it must not be null.
     */
    private ArrayList<Result> movieList;

    public MovieListingAdapter(final Context context, ArrayList<Result> docs) {
        this.context = context;
        this.movieList = docs;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View v = LayoutInflater.from(context).inflate(R.layout.row_movie_list, parent, false);
        return new Movielistholder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates Movielistholder rows.
        final Movielistholder movielistholder = (Movielistholder) holder;
        // Shown again on every bind because a recycled row may still have it hidden from an
        // earlier load; either Glide callback hides it.
        movielistholder.progressBar.setVisibility(View.VISIBLE);
        // The URL is the TMDb w500 image base joined to the item's backdrop path, so "/abc.jpg"
        // becomes ".../w500/abc.jpg". asBitmap makes the listener receive a Bitmap that it can
        // wrap.
        Glide.with(context).load("https://image.tmdb.org/t/p/w500" + movieList.get(position).getBackdropPath()).asBitmap()
                .placeholder(R.drawable.placeholder_media)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        movielistholder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide continue with its default handling of the
                        // failed load.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        movielistholder.progressBar.setVisibility(View.GONE);
                        // The decoded bitmap is wrapped in a RoundedBitmapDrawable built on the
                        // app resources before it is placed in the image view.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                        // Returning false leaves Glide to finish its normal handling of the
                        // target.
                        return false;
                    }
                }).into(movielistholder.ivMovieImage);
        if(movieList.get(position).getTitle()!=null)
        {
            movielistholder.tvMovieName.setText(movieList.get(position).getTitle());
        }
        // The click reads getAdapterPosition() when it fires, not the bound position, so it acts
        // on the item that occupies the row's slot at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MovieDetailsActivity.class);
                // Only items with a non-zero id and a non-null title open the detail screen; other
                // rows ignore the tap. The id is sent as a String under "movie" and the backdrop
                // path under "url".
                if ( movieList.get(holder.getAdapterPosition()).getId()!=0 && movieList.get(holder.getAdapterPosition()).getTitle()!=null) {
                    intent.putExtra("movie", String.valueOf(movieList.get(holder.getAdapterPosition()).getId()));
                    intent.putExtra(AppConstants.MOVIE_NAME, movieList.get(holder.getAdapterPosition()).getTitle());
                    intent.putExtra("url", movieList.get(holder.getAdapterPosition()).getBackdropPath());
                    context.startActivity(intent);
                }
            }
        });
        // Rows slide in from below when scrolling down and from above when scrolling up;
        // prePosition records the last bound position.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        // Stored after the animation choice so the next bind compares against this one; binding
        // position 4 right after 3 takes the true branch.
        prePosition = position;
        // A count of zero or less hides the label; a positive count is formatted by
        // AppUtils.getCount. Setting GONE explicitly keeps a recycled row from showing an earlier
        // count.
        if(movieList.get(position).getVoteCount()>0){
            movielistholder.tvLikeCoint.setVisibility(View.VISIBLE);
            movielistholder.tvLikeCoint.setText(AppUtils.getCount(movieList.get(position).getVoteCount()));
        } else {
            movielistholder.tvLikeCoint.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    /**
     * Looks up the four row views once per inflated row so that later binds reuse them.
     */
    private class Movielistholder extends RecyclerView.ViewHolder {
        private TextView tvLikeCoint;
        private ImageView ivMovieImage;
        private TextView tvMovieName;
        private ProgressBar progressBar;

        private Movielistholder(View con_Main) {
            super(con_Main);
            tvLikeCoint = (TextView) con_Main.findViewById(R.id.tv_movie_like);
            ivMovieImage = (ImageView) con_Main.findViewById(R.id.iv_movie_image);
            tvMovieName = (TextView) con_Main.findViewById(R.id.tv_movie_name);
            this.progressBar = (ProgressBar) con_Main.findViewById(R.id.img_progress_ball);

        }
    }

}
