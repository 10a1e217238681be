/*
 * Shows a person's profile images as rows and opens each image in WebViewActivity when tapped.
 * onCreateViewHolder inflates images_row into a private AllMoviesHolder, and onBindViewHolder
 * loads the image with Glide from the TMDB w500 base plus the file path. The same full URL is
 * handed to WebViewActivity on tap, together with an "image" flag set to true. prePosition keeps
 * the last bound position so each bind can pick a forward or backward slide.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.activity.WebViewActivity;
import callavio.com.worldfree4umovies.animations.MyanimationsUtils;
import callavio.com.worldfree4umovies.models.person_images.Profile;

public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read directly by position. It must be non-null, because getItemCount calls size on it.
     */
    private ArrayList<Profile> personImages;
    /**
     * Defaults to 0 and is updated at the end of each bind.
     */
    private int prePosition;
    public ImagesAdapter(Context context, ArrayList<Profile> personImages) {
        this.context = context;
        this.personImages = personImages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.images_row, parent, false);
        // This AllMoviesHolder is the private class below, which holds only an image view and a
        // spinner.
        return new AllMoviesHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A recycled row may have had its spinner hidden on an earlier bind, so it is shown again
        // here until a Glide callback hides it.
        final AllMoviesHolder movielistholder = (AllMoviesHolder) holder;
        movielistholder.progressBar.setVisibility(View.VISIBLE);
        // The image URL is the fixed w500 base followed by the profile's file path.
        Glide.with(context)
                .load("https://image.tmdb.org/t/p/w500" +personImages.get(position).getFilePath())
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
                        // Wraps the bitmap in a RoundedBitmapDrawable built with the app
                        // resources.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                        return false;
                    }
                })
                .into(movielistholder.ivMovieImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);

                // getAdapterPosition is read at tap time, so the opened image is the one now in
                // this row rather than the one at bind time. The full URL is sent, not just the
                // file path.
                intent.putExtra("url", "https://image.tmdb.org/t/p/w500"+personImages.get(holder.getAdapterPosition()).getFilePath());
                intent.putExtra("image", true);
                context.startActivity(intent);
            }
        });


        // Position 3 bound after 2 animates with true, and 1 bound after 2 animates with false.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);

        } else {
            new MyanimationsUtils().animate(holder, false);

        }
        prePosition= position;
    }

    @Override
    public int getItemCount() {
        return personImages.size();
    }

   private class AllMoviesHolder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;

        private ProgressBar progressBar;

        private AllMoviesHolder(View itemView) {
            super(itemView);
            ivMovieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
            // The spinner keeps its layout visibility here, and each bind sets it visible until a
            // Glide callback hides it.
            progressBar= (ProgressBar) itemView.findViewById(R.id.img_progress_ball);
        }
    }
}
