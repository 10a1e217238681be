/*
 * Binds a list of movie results to rows that show a backdrop image, the title and a formatted vote
 * count, and opens MovieDetailsActivity when a row is tapped. onCreateViewHolder inflates
 * row_all_movies into an AllMoviesHolder, and onBindViewHolder fills it from movieList by
 * position. Images are fetched with Glide from the TMDB w500 base URL plus the result's backdrop
 * path, and a spinner shows until the request succeeds or fails. prePosition is shared across
 * binds and decides whether each row animates as moving forward or back.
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

public class AllMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Last bound position, compared with the next bind's position to pick the animation direction.
     */
    private int prePosition = 0;

    /**
     * Rows are read straight from this list, so it must not be null, and changes to it need a
     * matching notify call on the adapter.
     */
    private ArrayList<Result> movieList;
    public AllMoviesAdapter(Context context, ArrayList<Result> movieList) {
        this.context = context;
        this.movieList = movieList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_all_movies, parent, false);
        return new AllMoviesHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AllMoviesHolder movielistholder = (AllMoviesHolder) holder;

        // Shown again on each bind because the holder constructor starts it hidden and a recycled
        // holder may have had it hidden by an earlier callback.
        movielistholder.progressBar.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load("https://image.tmdb.org/t/p/w500" + movieList.get(position).getBackdropPath())
                .asBitmap()
                .placeholder(R.drawable.placeholder_media)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        movielistholder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        movielistholder.progressBar.setVisibility(View.GONE);
                        // Wraps the loaded bitmap in a RoundedBitmapDrawable built with the app
                        // resources before setting it on the image view.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                        return false;
                    }
                })
                .into(movielistholder.ivMovieImage);
        // The title text is set only when the title is non-null.
        if (movieList.get(position).getTitle()!= null) {
            movielistholder.tvMovieName.setText(movieList.get(position).getTitle());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MovieDetailsActivity.class);
                // getAdapterPosition is read at click time rather than using the bound position,
                // which can be stale after items move. A row opens details only when its id is
                // nonzero and its title is non-null, and otherwise the tap does nothing.
                if ((movieList.get(holder.getAdapterPosition()).getId() != 0) && (movieList.get(holder.getAdapterPosition()).getTitle() != null)) {
                    // The id is passed as a string, so 550 becomes "550". The "url" extra carries
                    // the raw backdrop path, not a full image URL.
                    intent.putExtra("movie", String.valueOf(movieList.get(holder.getAdapterPosition()).getId()));
                    intent.putExtra(AppConstants.MOVIE_NAME, movieList.get(holder.getAdapterPosition()).getTitle());
                    intent.putExtra("url", movieList.get(holder.getAdapterPosition()).getBackdropPath());
                    context.startActivity(intent);
                }
            }
        });

        // For example, binding position 7 right after 6 animates with true (forward), while
        // binding 5 after 6 animates with false.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);

        } else {
            new MyanimationsUtils().animate(holder, false);

        }
        prePosition= position;

        // Only a positive vote count is written. A count of 0 clears the like text of a recycled
        // row.
        if (movieList.get(position).getVoteCount()> 0) {

            // The count is formatted by AppUtils.getCount before display.
            movielistholder.tvLikeCoint.setText(AppUtils.getCount( movieList.get(position).getVoteCount()));
        } else {
            movielistholder.tvLikeCoint.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    private class AllMoviesHolder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;
        private TextView tvMovieName, tvLikeCoint;
        private ProgressBar progressBar;

        private AllMoviesHolder(View itemView) {
            super(itemView);
            ivMovieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
            tvMovieName = (TextView) itemView.findViewById(R.id.tv_movie_name);
            tvLikeCoint = (TextView) itemView.findViewById(R.id.tv_movie_like);
            progressBar= (ProgressBar) itemView.findViewById(R.id.img_progress_ball);
            // Hidden at construction, and onBindViewHolder shows it again at the start of every
            // bind.
            progressBar.setVisibility(View.GONE);
        }
    }
}
