/*
 * Shows either a person's movie credits or their TV credits in one RecyclerView, using
 * row_movie_list rows that also carry a character name. Each bind uses the movie list when it is
 * non-null and non-empty and otherwise the TV list. It loads the backdrop with Glide, fills the
 * title and character, and sets a click that opens MovieDetailsActivity or TvShowsDetailsActivity.
 * Every row then animates according to how its position compares with prePosition, the only state
 * kept between binds.
 */
package callavio.com.worldfree4umovies.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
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
import callavio.com.worldfree4umovies.models.person_movies.Cast;

public class PersonTvMoviesAdapter extends RecyclerView.Adapter<PersonTvMoviesAdapter.TvMoviesHolder> {

    /**
     * Used for inflation, Glide requests and starting activities, and read by TvMoviesHolder for
     * the gray text color.
     */
    private Context context;
    /**
     * Last bound position; it starts at 0 and sets the direction of the next animation.
     */
    private int prePosition;
    private ArrayList<Cast> personMovies;
    /**
     * TV credits use a separate Cast model from another package, which is why the type is written
     * out in full.
     */
    private ArrayList<callavio.com.worldfree4umovies.models.perosntv_shows.Cast> tvShows;

    /**
     * Either list may be null; getItemCount decides which one the rows come from.
     */
    public PersonTvMoviesAdapter(Context context, ArrayList<Cast> personMovies, ArrayList<callavio.com.worldfree4umovies.models.perosntv_shows.Cast> tvShows) {
        this.context = context;
        this.personMovies = personMovies;
        this.tvShows = tvShows;
    }

    @Override
    public TvMoviesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View v = LayoutInflater.from(context).inflate(R.layout.row_movie_list, parent, false);
        return new TvMoviesHolder(v);

    }

    @Override
    public void onBindViewHolder(TvMoviesHolder holder, int position) {
        // A recycled row may have had its spinner hidden by an earlier load, so it is shown again
        // until a Glide callback hides it.
        holder.progressBar.setVisibility(View.VISIBLE);

        // Movie credits take priority; the TV branch runs only when this list is null or empty.
        if (personMovies != null && personMovies.size() > 0) {

            // The listener reads getAdapterPosition() when tapped, so it uses the item now in the
            // row's slot rather than the position at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A movie opens only if it has an original title. The id goes as a String
                    // under "movie", and the backdrop path is passed through String.valueOf, so a
                    // null path arrives as the text "null".
                    if (personMovies.get(holder.getAdapterPosition()).getOriginalTitle() != null) {
                        Intent intent = new Intent(context, MovieDetailsActivity.class);
                        intent.putExtra("movie", personMovies.get(holder.getAdapterPosition()).getId() + "");
                        intent.putExtra(AppConstants.MOVIE_NAME, personMovies.get(holder.getAdapterPosition()).getOriginalTitle());
                        intent.putExtra("url", String.valueOf(personMovies.get(holder.getAdapterPosition()).getBackdropPath()));
                        context.startActivity(intent);
                    }
                }
            });
            if (String.valueOf(personMovies.get(position).getBackdropPath()) != null) {
                // The image is loaded from the TMDb w500 base plus the backdrop path, and
                // placeholder_media shows until the load ends.
                Glide.with(context)
                        .load("https://image.tmdb.org/t/p/w500" + personMovies.get(position).getBackdropPath()).asBitmap()
                        .placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                // Both callbacks hide the spinner that bind shows.
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                // The bitmap is wrapped in a RoundedBitmapDrawable. Returning
                                // false lets Glide carry on with its default handling of the
                                // target.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                holder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                                return false;
                            }
                        }).into(holder.ivMovieImage);
            }

            // A null title leaves the name view as it was.
            if (personMovies.get(position).getOriginalTitle() != null) {
                holder.tvMovieName.setText(personMovies.get(position).getOriginalTitle());
            }
            // A null character clears the text so that a recycled row does not show an earlier
            // character name.
            if (personMovies.get(position).getCharacter() != null) {
                holder.tvCharName.setText(personMovies.get(position).getCharacter());
            } else {
                holder.tvCharName.setText("");
            }
        } else if (tvShows.size() > 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the movie branch but uses the original name and opens
                    // TvShowsDetailsActivity; the id still travels under the "movie" key.
                    if (tvShows.get(holder.getAdapterPosition()).getOriginalName() != null) {
                        Intent intent = new Intent(context, TvShowsDetailsActivity.class);
                        intent.putExtra("movie", tvShows.get(holder.getAdapterPosition()).getId() + "");
                        intent.putExtra(AppConstants.MOVIE_NAME, tvShows.get(holder.getAdapterPosition()).getOriginalName());
                        intent.putExtra("url", String.valueOf(tvShows.get(holder.getAdapterPosition()).getBackdropPath()));
                        context.startActivity(intent);
                    }
                }
            });
            if (String.valueOf(tvShows.get(position).getBackdropPath()) != null) {
                // This is the same w500 backdrop load as the movie branch, drawn from the TV
                // item's path.
                Glide.with(context).load("https://image.tmdb.org/t/p/w500" + tvShows.get(position).getBackdropPath()).asBitmap()
                        .placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                // This hides the spinner on failure, just as in the movie branch.
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                holder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                                return false;
                            }
                        }).into(holder.ivMovieImage);
            }

            // A null name leaves the name view as it was.
            if (tvShows.get(position).getOriginalName() != null) {
                holder.tvMovieName.setText(tvShows.get(position).getOriginalName());
            }
            // Cleared to empty when null for the same recycling reason as in the movie branch.
            if (tvShows.get(position).getCharacter() != null) {
                holder.tvCharName.setText(tvShows.get(position).getCharacter());
            } else {
                holder.tvCharName.setText("");
            }
        }
        // Every bind animates, from below when the list scrolls down and from above when it scrolls
        // up; prePosition holds the last bound position.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        // Stored after the animation choice; binding 2 after 5 takes the false branch.
        prePosition = position;
    }

    @Override
    public int getItemCount() {
        // Any non-null movie list decides the count, even an empty one. For example, an empty
        // personMovies with 5 TV shows gives 0, so the TV list shows only when personMovies is
        // null.
        return personMovies != null ? personMovies.size() : tvShows != null ? tvShows.size() : 0;
    }

    /**
     * A non-static inner class, so its constructor can reach the adapter's context for the text
     * color.
     */
    class TvMoviesHolder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;
        private TextView tvMovieName, tvCharName;
        private ProgressBar progressBar;

        private TvMoviesHolder(View con_Main) {
            super(con_Main);
            ivMovieImage = (ImageView) con_Main.findViewById(R.id.iv_movie_image);
            tvMovieName = (TextView) con_Main.findViewById(R.id.tv_movie_name);
            tvCharName = (TextView) con_Main.findViewById(R.id.tv_charname);
            this.progressBar = (ProgressBar) con_Main.findViewById(R.id.img_progress_ball);
            // The gray color is applied once per inflated row and stays across rebinds.
            tvCharName.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        }
    }

}
