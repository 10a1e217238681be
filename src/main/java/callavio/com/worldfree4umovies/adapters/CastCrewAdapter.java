/*
 * Fills one row layout with people from a movie's credits, taking either the crew list or the cast
 * list but never both. When the crew list has entries it drives binding, clicks and the row count,
 * and the cast list is used only if crew is null or empty. Each row loads a profile image with
 * Glide from the TMDB w500 base plus the profile path and shows the name. The second text shows
 * the job for crew or the character for cast. Tapping a row opens PersonDetailActivity with the
 * person's id, name and profile path as string extras, and prePosition carries the last bound
 * position between binds for the slide direction.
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
import callavio.com.worldfree4umovies.activity.CastCrewActivity;
import callavio.com.worldfree4umovies.activity.PersonDetailActivity;
import callavio.com.worldfree4umovies.animations.MyanimationsUtils;
import callavio.com.worldfree4umovies.models.castcrew.Cast;
import callavio.com.worldfree4umovies.models.castcrew.Crew;

/**
 * Lists people for one movie from either a crew or a cast list, shown in the same row layout. At
 * most five rows are shown, except on CastCrewActivity.
 */
public class CastCrewAdapter extends RecyclerView.Adapter<CastCrewAdapter.Movielistholder> {

    /**
     * Starts at 0, so the first bind at position 0 animates with false and later forward binds use
     * true.
     */
    private int prePosition;
    private Context context;
    /**
     * Cast members, read only when movieCrew is null or empty.
     */
    private ArrayList<Cast> movieCast;
    /**
     * Crew members. When this list is non-empty it wins over movieCast in binding, clicks and
     * counting.
     */
    private ArrayList<Crew> movieCrew;

    /**
     * Either list may be null. With both null or empty, the adapter has no rows.
     */
    public CastCrewAdapter(Context context, ArrayList<Cast> movieCast, ArrayList<Crew> movieCrew) {
        this.context = context;
        this.movieCast = movieCast;
        this.movieCrew = movieCrew;
    }

    @Override
    public Movielistholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout serves crew and cast rows, and the second text holds the job or the
        // character.
        View view = LayoutInflater.from(context).inflate(R.layout.row_movie_list, parent, false);
        return new Movielistholder(view);
    }

    @Override
    public void onBindViewHolder(final Movielistholder holder, int position) {
        // Shown again on every bind for recycled rows, and the Glide callbacks below hide it.
        holder.progressBar.setVisibility(View.VISIBLE);
        // Crew is tested first, matching getItemCount, so positions index the same list the count
        // was taken from.
        if (movieCrew != null && movieCrew.size() > 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time so the opened person matches the
                    // row's current place. A person with a null name opens nothing.
                    if (movieCrew.get(holder.getAdapterPosition()).getName() != null) {
                        Intent intent = new Intent(context, PersonDetailActivity.class);
                        // The id becomes a string by concatenation, so 1234 is passed as "1234".
                        intent.putExtra("id", "" + movieCrew.get(holder.getAdapterPosition()).getId());
                        intent.putExtra("name", movieCrew.get(holder.getAdapterPosition()).getName());
                        // String.valueOf turns a null profile path into the text "null" rather
                        // than a null extra.
                        intent.putExtra("image", String.valueOf(movieCrew.get(holder.getAdapterPosition()).getProfilePath()));
                        context.startActivity(intent);
                    }
                }
            });

            if (String.valueOf(movieCrew.get(position).getProfilePath()) != null) {
                // Loads the URL built from the fixed w500 base plus the profile path, showing the
                // placeholder until the image arrives.
                Glide.with(context)
                        .load("https://image.tmdb.org/t/p/w500" + movieCrew.get(position).getProfilePath())
                        .asBitmap()
                        .placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                // On failure only the spinner is hidden, and returning false lets
                                // Glide continue its normal failure handling.
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                // The bitmap is wrapped in a RoundedBitmapDrawable from the app
                                // resources and set on the image view directly.
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                holder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                                return false;
                            }
                        })
                        .into(holder.ivMovieImage);
            }
            // Name and job text are each set only when the value is non-null.
            if (movieCrew.get(position).getName() != null) {
                holder.tvMovieName.setText(movieCrew.get(position).getName());
            }
            if (movieCrew.get(position).getJob() != null) {
                // For crew, the second text line holds the job title.
                holder.tvCharName.setText(movieCrew.get(position).getJob());
            }
        } else if (movieCast != null && movieCast.size() > 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (movieCast.get(holder.getAdapterPosition()).getName() != null) {
                        Intent intent = new Intent(context, PersonDetailActivity.class);
                        intent.putExtra("id", "" + movieCast.get(holder.getAdapterPosition()).getId());
                        intent.putExtra("name", movieCast.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("image", String.valueOf(movieCast.get(holder.getAdapterPosition()).getProfilePath()));
                        context.startActivity(intent);
                    }
                }
            });

            if (String.valueOf(movieCast.get(position).getProfilePath()) != null) {
                Glide.with(context)
                        .load("https://image.tmdb.org/t/p/w500" + movieCast.get(position).getProfilePath())
                        .asBitmap()
                        .placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                holder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                                return false;
                            }
                        })
                        .into(holder.ivMovieImage);
            }
            if (movieCast.get(position).getName() != null) {
                holder.tvMovieName.setText(movieCast.get(position).getName());
            }
            if (movieCast.get(position).getCharacter() != null) {
                // For cast, the second text line holds the character name.
                holder.tvCharName.setText(movieCast.get(position).getCharacter());
            }
        }
        // Slides forward when this position is past the last bound one and backward otherwise. For
        // example, 4 after 3 uses true and 2 after 3 uses false.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        // Records the last bound position, which sets the slide direction of the next bind.
        prePosition = position;
    }

    /**
     * Crew is checked before cast here, as in onBindViewHolder, and the count is capped at five
     * except on the full cast and crew screen. For example, 12 cast members give 5 rows (12 on
     * CastCrewActivity) and 3 give 3. When both lists are null or empty the count is 0.
     */
    @Override
    public int getItemCount() {
        int size;
        if (movieCrew != null && movieCrew.size() > 0) {
            // && binds tighter than ?:, so the cap applies only when there are more than five
            // entries and the context is not CastCrewActivity. For example, 8 crew on another
            // screen give 5 rows.
            size = movieCrew.size() > 5 && !(context instanceof CastCrewActivity) ? 5 : movieCrew.size();
        } else if (movieCast != null && movieCast.size() > 0) {
            size = movieCast.size() > 5 && !(context instanceof CastCrewActivity) ? 5 : movieCast.size();
        } else {
            size = 0;
        }
        return size;
    }

    /**
     * A non-static inner class, so its constructor can reach the adapter's context for the text
     * color.
     */
    public class Movielistholder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;
        private TextView tvMovieName, tvCharName;
        private ProgressBar progressBar;

        private Movielistholder(View itemView) {
            super(itemView);
            ivMovieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
            tvMovieName = (TextView) itemView.findViewById(R.id.tv_movie_name);
            tvCharName = (TextView) itemView.findViewById(R.id.tv_charname);
            progressBar = (ProgressBar) itemView.findViewById(R.id.img_progress_ball);
            // The gray color is set once at creation, so every row later bound to this holder
            // keeps it.
            tvCharName.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        }
    }
}
