/*
 * Binds either a list of similar movies or a list of similar TV shows into rows of the trailer
 * layout, each with a backdrop image, a title and a loading spinner. Both lists come in through
 * the constructor. Whenever the movie list is non-null it alone is used, for both binding and
 * counting, and the TV list is ignored. Each bound row loads its backdrop through Glide and opens
 * MovieDetailsActivity or TvShowsDetailsActivity on tap. Every bind also runs an entry animation
 * whose direction comes from comparing the position with the one bound before it, kept in
 * prePosition.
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
import callavio.com.worldfree4umovies.activity.TvShowsDetailsActivity;
import callavio.com.worldfree4umovies.animations.MyanimationsUtils;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.models.similarmovies.Result;

public class SimilarMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Movie results. When this is non-null, every row comes from it, even if it is empty.
     */
    private ArrayList<Result> data;
    /**
     * TV show results, read only when data is null.
     */
    private ArrayList<callavio.com.worldfree4umovies.models.similar_tvshows.Result> tvdata;
    private Context context;
    /**
     * Position of the row bound last. It starts at 0 and is compared against the next bound
     * position to choose the animation direction.
     */
    private int prePosition;

    /**
     * Either list may be null. If both are null, getItemCount reports 0 and nothing is bound.
     */
    public SimilarMovieAdapter(Context context, ArrayList<Result> data, ArrayList<callavio.com.worldfree4umovies.models.similar_tvshows.Result> tvdata) {
        this.context = context;
        this.data = data;
        this.tvdata = tvdata;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same trailer_layout that TrailerAdapter uses. Movielistholder hides the play
        // icon it contains.
        View view = LayoutInflater.from(context).inflate(R.layout.trailer_layout, parent, false);
        return new Movielistholder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a Movielistholder.
        final Movielistholder movielistholder = (Movielistholder) holder;
        if (data != null) {
            if (data.get(position).getBackdropPath() != null) {
                // The spinner is shown before the request starts. Both listener callbacks hide it,
                // so it stays up only while the load is pending.
                movielistholder.progressBar.setVisibility(View.VISIBLE);
                // The backdrop path is appended to the w500 image base, and the placeholder shows
                // until a bitmap arrives.
                Glide.with(context).load("https://image.tmdb.org/t/p/w500" + data.get(position).getBackdropPath())
                        .asBitmap().placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                movielistholder.progressBar.setVisibility(View.GONE);
                                // Returning false leaves the failure to Glide's default handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                movielistholder.progressBar.setVisibility(View.GONE);
                                // The loaded bitmap is wrapped in a RoundedBitmapDrawable and set
                                // on the image view. Returning false lets Glide go on to deliver
                                // the bitmap to its target as usual.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                                return false;
                            }
                        }).into(movielistholder.ivMovieImage);
            } else {
                // No backdrop: the row's earlier load is cleared, so neither its picture nor its
                // spinner stays on this movie.
                Glide.clear(movielistholder.ivMovieImage);
                movielistholder.progressBar.setVisibility(View.GONE);
            }
            // A null title leaves tvMovieName with whatever text the recycled row last had.
            if (data.get(position).getTitle() != null) {
                movielistholder.tvMovieName.setText(data.get(position).getTitle());
            }

            // The listener reads holder.getAdapterPosition() at click time, so the tap goes to the
            // item the row shows now, not the position captured at bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MovieDetailsActivity.class);
                    // The tap only does something when the movie has a non-zero id and a title.
                    // The id is passed as a string under "movie", the title under MOVIE_NAME, and
                    // the backdrop path under "url".
                    if (data.get(holder.getAdapterPosition()).getId() != 0 && data.get(holder.getAdapterPosition()).getTitle() != null) {
                        intent.putExtra("movie", String.valueOf(data.get(holder.getAdapterPosition()).getId()));
                        intent.putExtra(AppConstants.MOVIE_NAME, data.get(holder.getAdapterPosition()).getTitle());
                        intent.putExtra("url", data.get(holder.getAdapterPosition()).getBackdropPath());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (tvdata != null) {

            // This branch mirrors the movie branch, except that the label comes from getName and
            // the tap opens TvShowsDetailsActivity.
            if (tvdata.get(position).getBackdropPath() != null) {
                movielistholder.progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).load("https://image.tmdb.org/t/p/w500" + tvdata.get(position).getBackdropPath())
                        .asBitmap().placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                movielistholder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                movielistholder.progressBar.setVisibility(View.GONE);
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                                return false;
                            }
                        }).into(movielistholder.ivMovieImage);
            } else {
                // Clears the earlier load for a show without a backdrop, as the movie branch does.
                Glide.clear(movielistholder.ivMovieImage);
                movielistholder.progressBar.setVisibility(View.GONE);
            }
            if (tvdata.get(position).getName() != null) {
                movielistholder.tvMovieName.setText(tvdata.get(position).getName());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TvShowsDetailsActivity.class);
                    // The same gate applies here, with the show's name in place of a title.
                    if (tvdata.get(holder.getAdapterPosition()).getId() != 0 && tvdata.get(holder.getAdapterPosition()).getName() != null) {
                        intent.putExtra("movie", String.valueOf(tvdata.get(holder.getAdapterPosition()).getId()));
                        intent.putExtra(AppConstants.MOVIE_NAME, tvdata.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("url", tvdata.get(holder.getAdapterPosition()).getBackdropPath());
                        context.startActivity(intent);
                    }
                }
            });
        }
        // Scrolling forward through binds 1, 2, 3 gives position > prePosition, so animate(holder,
        // true) runs. Going back to 2 after 3, or the very first bind at 0 against the initial 0,
        // gives false.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        prePosition = position;

    }

    @Override
    public int getItemCount() {
        // The movie list wins whenever it is non-null. With data empty and tvdata holding 4 items,
        // the count is 0.
        return data != null ? data.size() : tvdata != null ? tvdata.size() : 0;
    }

    /**
     * Caches the row's image, title, play icon and spinner views, looked up once per inflated row.
     */
    public class Movielistholder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage, ivPlayicon;
        private TextView tvMovieName;
        private  ProgressBar progressBar;

        private Movielistholder(View itemView) {
            super(itemView);
            this.ivMovieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
            this.ivPlayicon = (ImageView) itemView.findViewById(R.id.iv_playicon);
            // Every row of this adapter hides the play icon.
            this.ivPlayicon.setVisibility(View.GONE);
            this.tvMovieName = (TextView) itemView.findViewById(R.id.tv_movie_name);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.img_progress_ball);
        }
    }
}
