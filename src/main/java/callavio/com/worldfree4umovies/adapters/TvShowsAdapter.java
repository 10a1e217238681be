/*
 * Binds a list of TV show results to card rows and opens a detail screen when a row is tapped.
 * Each bind shows a progress bar, then loads the backdrop image with Glide into a rounded drawable
 * and hides the bar when the load succeeds or fails. It also sets the title and vote count. The
 * field prePosition is shared across binds and picks the slide direction of each row's animation.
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
import callavio.com.worldfree4umovies.activity.TvShowsDetailsActivity;
import callavio.com.worldfree4umovies.animations.MyanimationsUtils;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.models.tvshows.Result;

public class TvShowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Result> movieList;
    /**
     * Position of the last bound row, starting at 0. For example, binding 5 after 4 animates with
     * true, and scrolling back to 3 after 5 animates with false.
     */
    private int prePosition;

    public TvShowsAdapter(Context context, ArrayList<Result> movieList) {
        this.context = context;
        this.movieList = movieList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        return new Movielistholder(LayoutInflater.from(context).inflate(R.layout.row_movie_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Movielistholder movielistholder = (Movielistholder) holder;
        // A recycled row may still have the bar hidden from its last load, so each bind shows it
        // again.
        movielistholder.progressBar.setVisibility(View.VISIBLE);

        Glide.with(context).load("https://image.tmdb.org/t/p/w500" + movieList.get(position).getBackdropPath())
                .asBitmap()
                .placeholder(R.drawable.placeholder_media)
                .listener(new RequestListener<String, Bitmap>() {
                              @Override
                              public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                  movielistholder.progressBar.setVisibility(View.GONE);
                                  // Returning false does not consume the event, so Glide keeps its
                                  // own handling of the target.
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                  movielistholder.progressBar.setVisibility(View.GONE);
                                  // The drawable is built with the app resources so the bitmap's
                                  // density matches the screen.
                                  RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                  movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);

                                  return false;
                              }
                          }

                ).into(movielistholder.ivMovieImage);

        // When the original name is null, the title of a recycled row is cleared.
        if (movieList.get(position).getOriginalName() != null) {
            movielistholder.tvMovieName.setText(movieList.get(position).getOriginalName());

        } else {
            movielistholder.tvMovieName.setText("");
        }
        // A new listener replaces the one from the row's previous bind. It reads
        // getAdapterPosition at click time, so a tap uses the row's current place in the list
        // rather than the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TvShowsDetailsActivity.class);
                // The tap does nothing unless the id is non-zero and the name is non-null. The
                // extra passed on, however, is the original name.
                if (movieList.get(holder.getAdapterPosition()).getId() != 0 && movieList.get(holder.getAdapterPosition()).getName() != null) {

                    // The id is sent as a string under the key "movie".
                    intent.putExtra("movie", String.valueOf(movieList.get(holder.getAdapterPosition()).getId()));
                    intent.putExtra(AppConstants.MOVIE_NAME, movieList.get(holder.getAdapterPosition()).getOriginalName());
                    intent.putExtra("url", movieList.get(holder.getAdapterPosition()).getBackdropPath());
                    context.startActivity(intent);
                }
            }
        });

        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        prePosition = position;

        // A vote count of zero or less clears the count text. Positive counts are formatted by
        // AppUtils.getCount.
        if (movieList.get(position).getVoteCount() > 0) {
            movielistholder.tvLikeCoint.setText(AppUtils.getCount(movieList.get(position).getVoteCount()));
        } else {
            movielistholder.tvLikeCoint.setText("");
        }

    }


    @Override
    public int getItemCount() {
        // The list is held by reference and not copied, so callers that change it must notify the
        // adapter.
        return movieList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them.
     */
    private class Movielistholder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;
        private TextView tvMovieName, tvLikeCoint;
        private ProgressBar progressBar;

        private Movielistholder(View itemView) {
            super(itemView);

            ivMovieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
            tvMovieName = (TextView) itemView.findViewById(R.id.tv_movie_name);
            tvLikeCoint = (TextView) itemView.findViewById(R.id.tv_movie_like);
            progressBar = (ProgressBar) itemView.findViewById(R.id.img_progress_ball);
        }
    }
}
