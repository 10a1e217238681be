/*
 * Fills a RecyclerView with popular people. Each row loads a profile photo through Glide, shows
 * the name and a comma-joined list of titles the person is known for, and animates in. A tap opens
 * PersonDetailActivity with the person's id, name and profile path. onCreateViewHolder builds an
 * AllMoviesHolder, which onBindViewHolder casts back to, and prePosition carries the last bound
 * position from one bind to the next.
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
import java.util.List;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.PersonDetailActivity;
import callavio.com.worldfree4umovies.animations.MyanimationsUtils;
import callavio.com.worldfree4umovies.models.people.KnownFor;
import callavio.com.worldfree4umovies.models.people.Result;

/**
 * Binds popular-people Results to row_people rows. peopleList is kept by reference and must be
 * non-null for getItemCount.
 */
public class PopularPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Last bound position; it starts at 0 and picks the direction of the next row animation.
     */
    private int prePosition;
    private ArrayList<Result> peopleList;

    public PopularPeopleAdapter(final Context context, ArrayList<Result> docs) {
        this.context = context;
        this.peopleList = docs;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View v = LayoutInflater.from(context).inflate(R.layout.row_people, parent, false);
        return new AllMoviesHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast matches because onCreateViewHolder only creates AllMoviesHolder rows.
        final AllMoviesHolder movielistholder = (AllMoviesHolder) holder;
        // The profile path is appended to the TMDb w500 image base, and placeholder_media shows
        // until the load ends.
        Glide.with(context).load("https://image.tmdb.org/t/p/w500" + peopleList.get(position).getProfilePath()).asBitmap()
                .placeholder(R.drawable.placeholder_media)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide continue with its default failure handling.
                        movielistholder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The bitmap is wrapped in a RoundedBitmapDrawable built on the app
                        // resources; returning false leaves the rest to Glide.
                        movielistholder.progressBar.setVisibility(View.GONE);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);

                        return false;
                    }
                }).into(movielistholder.ivMovieImage);
        // A null name leaves the name view unchanged.
        if (peopleList.get(position).getName() != null) {
            movielistholder.tvMovieName.setText(peopleList.get(position).getName());
        }

        if (peopleList.get(position).getKnownFor() != null) {
            String knownfor = "";
            List<KnownFor> movies = peopleList.get(position).getKnownFor();
            if (movies != null && movies.size() > 0) {
                // Each usable title is followed by a comma, so known-for items "A", null and "B"
                // produce "A,B,". Items that are null or lack an original title are skipped.
                for (KnownFor data : movies) {
                    if (data != null && data.getOriginalTitle() != null) {
                        knownfor = knownfor + data.getOriginalTitle() + ",";
                    }
                }

                // The text is set only when the list has entries; an empty list leaves tvMovies
                // unchanged.
                movielistholder.tvMovies.setText(knownfor);
            }

        }
        // The click reads getAdapterPosition() when it fires and has no guard, so every row opens
        // the person screen. The id is sent as a String under "id".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonDetailActivity.class);
                intent.putExtra("id", peopleList.get(holder.getAdapterPosition()).getId() + "");
                intent.putExtra("name", peopleList.get(holder.getAdapterPosition()).getName());
                intent.putExtra("image", peopleList.get(holder.getAdapterPosition()).getProfilePath());
                context.startActivity(intent);
            }
        });
        // Rows slide in from below when scrolling down and from above when scrolling up;
        // prePosition tracks the last bound position.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        // Stored after the animation choice; binding 7 right after 6 takes the true branch.
        prePosition = position;
    }

    @Override
    public int getItemCount() {
        return peopleList.size();
    }

    /**
     * Looks up the row's views once per inflated row.
     */
    private class AllMoviesHolder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;
        private TextView tvMovieName, tvMovies;
        private ProgressBar progressBar;

        private AllMoviesHolder(View con_Main) {
            super(con_Main);
            ivMovieImage = (ImageView) con_Main.findViewById(R.id.iv_movie_image);
            tvMovieName = (TextView) con_Main.findViewById(R.id.tv_movie_name);
            tvMovies = (TextView) con_Main.findViewById(R.id.tv_movies);
            this.progressBar = (ProgressBar) con_Main.findViewById(R.id.img_progress_ball);
            // The bar starts hidden here, and onBindViewHolder never makes it visible, so the
            // Glide callbacks only keep it hidden.
            this.progressBar.setVisibility(View.GONE);

        }
    }


}
