/*
 * Shows a TV show's crew or cast as rows holding a profile image, a name and a gray second line,
 * which is the job for crew and the character for cast. Crew takes precedence: when the crew list
 * is non-null and non-empty, only crew is bound and counted; otherwise cast is used. The count is
 * capped at 5 unless the adapter's context is a CastCrewActivity. A tap opens PersonDetailActivity
 * with the person's id, name and profile path. Each bind shows the spinner, starts a Glide load
 * that hides it, and runs the direction-aware entry animation tracked in prePosition.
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
import callavio.com.worldfree4umovies.models.tvshows_castcrew.Cast;
import callavio.com.worldfree4umovies.models.tvshows_castcrew.Crew;

public class TvCastCrewAdapter extends RecyclerView.Adapter<TvCastCrewAdapter.Movielistholder> {
    /**
     * Cast entries, used only when there is no non-empty crew list.
     */
    private ArrayList<Cast> movieCast;
    /**
     * Crew entries. When this list is non-null and non-empty, it decides every row and the count.
     */
    private ArrayList<Crew> movieCrew;
    private Context context;
    /**
     * Position bound last, starting at 0. Comparing it with the next position picks the animation
     * direction.
     */
    private int prePosition;

    /**
     * The context serves inflation, Glide, the item count cap and the holder's text color, so it
     * must be non-null.
     */
    public TvCastCrewAdapter(Context context, ArrayList<Cast> movieCast, ArrayList<Crew> movieCrew) {
        this.context = context;
        this.movieCast = movieCast;
        this.movieCrew = movieCrew;
    }

    @Override
    public Movielistholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses row_movie_list, the layout with a second text line for job or character.
        View view = LayoutInflater.from(context).inflate(R.layout.row_movie_list, parent, false);
        return new Movielistholder(view);
    }

    @Override
    public void onBindViewHolder(final Movielistholder holder, int position) {
        // The spinner is shown at the start of every bind, and only the Glide listener callbacks
        // hide it again.
        holder.progressBar.setVisibility(View.VISIBLE);
        if (movieCrew != null && movieCrew.size() > 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonDetailActivity.class);
                    // The id is turned into a string by concatenation. The crew tap opens details
                    // without checking the name.
                    intent.putExtra("id",""+movieCrew.get(holder.getAdapterPosition()).getId());
                    intent.putExtra("name",movieCrew.get(holder.getAdapterPosition()).getName());
                    intent.putExtra("image",movieCrew.get(holder.getAdapterPosition()).getProfilePath());
                    context.startActivity(intent);
                }
            });
            if (String.valueOf(movieCrew.get(position).getProfilePath()) != null) {
                // The profile path is appended to the w500 image base, with the placeholder shown
                // until it loads.
                Glide.with(context).load("https://image.tmdb.org/t/p/w500" + movieCrew.get(position).getProfilePath())
                        .asBitmap().placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // On success the spinner is hidden and the bitmap is set as a
                                // RoundedBitmapDrawable. Returning false lets Glide also deliver
                                // it to the view.
                                holder.progressBar.setVisibility(View.GONE);
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                holder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                                return false;
                            }
                        }).into(holder.ivMovieImage);
            }
            if (movieCrew.get(position).getName() != null) {
                holder.tvMovieName.setText(movieCrew.get(position).getName());
            }
            // The crew member's job fills the second line. A null job leaves the recycled row's
            // old text.
            if (movieCrew.get(position).getJob() != null) {
                holder.tvCharName.setText(movieCrew.get(position).getJob());
            }
        } else if (movieCast != null && movieCast.size() > 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast tap only opens details when the member has a name; otherwise it
                    // does nothing.
                    if (movieCast.get(holder.getAdapterPosition()).getName() != null){
                        Intent intent = new Intent(context, PersonDetailActivity.class);
                        intent.putExtra("id",""+movieCast.get(holder.getAdapterPosition()).getId());
                        intent.putExtra("name",movieCast.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("image",movieCast.get(holder.getAdapterPosition()).getProfilePath());
                        context.startActivity(intent);
                    }
                }
            });
            if (String.valueOf(movieCast.get(position).getProfilePath()) != null) {
                Glide.with(context).load("https://image.tmdb.org/t/p/w500" + movieCast.get(position).getProfilePath())
                        .asBitmap().placeholder(R.drawable.placeholder_media)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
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
            if (movieCast.get(position).getName() != null) {
                holder.tvMovieName.setText(movieCast.get(position).getName());
            }
            if (movieCast.get(position).getCharacter() != null) {
                // The character played fills the second line for cast rows.
                holder.tvCharName.setText(movieCast.get(position).getCharacter());
            }
        }
        // Moving to a higher position than the previous bind animates with true, otherwise with
        // false. The first bind at 0 uses false.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        prePosition = position;

    }

    @Override
    public int getItemCount() {
        // Only the first 5 entries are shown, except on the full cast and crew screen. Crew is
        // checked before cast, as in onBindViewHolder.
        if (movieCrew != null && movieCrew.size() > 0) {
            // With 12 crew, a plain activity shows 5 rows and CastCrewActivity shows 12. With 3
            // crew, both show 3.
            return movieCrew.size() > 5 ? context instanceof CastCrewActivity ? movieCrew.size() : 5 : movieCrew.size();
        } else if (movieCast != null && movieCast.size() > 0) {
            return movieCast.size() > 5 ? context instanceof CastCrewActivity ? movieCast.size() : 5 : movieCast.size();
        } else {
            return 0;
        }

    }

    /**
     * This is an inner class so it can read the adapter's context when coloring the second line.
     */
    public class Movielistholder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;
        private TextView tvMovieName, tvCharName;
        private ProgressBar progressBar;

        private Movielistholder(View itemView) {
            super(itemView);
            this.ivMovieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
            this.tvMovieName = (TextView) itemView.findViewById(R.id.tv_movie_name);
            this.tvCharName = (TextView) itemView.findViewById(R.id.tv_charname);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.img_progress_ball);
            // The job or character line is drawn in the platform's darker gray.
            this.tvCharName.setTextColor(ContextCompat.getColor(context,android.R.color.darker_gray));
        }
    }
}
