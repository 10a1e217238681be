/*
 * Shows video clips as rows of the trailer layout. Each row loads a thumbnail built from the
 * clip's key, labels itself with the clip's type, and on tap starts WebViewActivity with that key.
 * Thumbnails go through Glide with a placeholder and a spinner that the request listener hides.
 * Each bind also runs the same forward-or-backward entry animation as the other adapters, driven
 * by prePosition.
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
import callavio.com.worldfree4umovies.activity.WebViewActivity;
import callavio.com.worldfree4umovies.animations.MyanimationsUtils;
import callavio.com.worldfree4umovies.models.movietrailer_clip.Result;

public class TrailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Clip results. This list must be non-null, since bind and getItemCount read it without a
     * check.
     */
    private ArrayList<Result> data;
    private Context context;
    /**
     * Position bound last, starting at 0, used to choose the entry animation direction.
     */
    private int prePosition;

    public TrailerAdapter(Context context, ArrayList<Result> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trailer_layout, parent, false);
        return new Movielistholder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Movielistholder movielistholder = (Movielistholder) holder;
        // With a null key no request is made, so the row's image and spinner keep the state they
        // had when the row was last bound.
        if (data.get(position).getKey() != null) {
            movielistholder.progressBar.setVisibility(View.VISIBLE);
            // The key is placed between the YouTube thumbnail host's vi path and hqdefault.jpg, so
            // each clip's high-quality default frame is used.
            Glide.with(context).load("http://i1.ytimg.com/vi/" + data.get(position).getKey() + "/hqdefault.jpg")
                    .asBitmap().placeholder(R.drawable.placeholder_media)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            movielistholder.progressBar.setVisibility(View.GONE);
                            // On failure only the spinner is hidden. Returning false keeps Glide's
                            // default error handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            movielistholder.progressBar.setVisibility(View.GONE);
                            // The bitmap is wrapped in a RoundedBitmapDrawable and set directly.
                            // Returning false still lets Glide deliver the bitmap to the view.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            movielistholder.ivMovieImage.setImageDrawable(circularBitmapDrawable);
                            return false;
                        }
                    }).into(movielistholder.ivMovieImage);
        }
        // The clip's type is used as the row label. A null type leaves the recycled row's old
        // text.
        if (data.get(position).getType() != null) {
            movielistholder.tvMovieName.setText(data.get(position).getType());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "url" extra carries the bare key, not a full address. The position captured
                // when the row was bound picks the clip.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", data.get(position).getKey());
                context.startActivity(intent);
            }
        });

        // Binding positions 4 then 5 animates with true; going back to 4 after 5 animates with
        // false. prePosition is then updated to the current position.
        if (position > prePosition) {
            new MyanimationsUtils().animate(holder, true);
        } else {
            new MyanimationsUtils().animate(holder, false);
        }
        prePosition = position;

    }

    @Override
    public int getItemCount() {
        // Counts every clip in the list.
        return data.size();
    }

    /**
     * Holds the image, label and spinner views of one trailer_layout row. Unlike the holder in
     * SimilarMovieAdapter, it leaves the play icon as the layout defines it.
     */
    public class Movielistholder extends RecyclerView.ViewHolder {
        private ImageView ivMovieImage;
        private TextView tvMovieName;
        private ProgressBar progressBar;

        private Movielistholder(View itemView) {
            super(itemView);
            this.ivMovieImage = (ImageView) itemView.findViewById(R.id.iv_movie_image);
            this.tvMovieName = (TextView) itemView.findViewById(R.id.tv_movie_name);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.img_progress_ball);
        }
    }
}
