package callavio.com.worldfree4umovies.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;
import callavio.com.worldfree4umovies.models.FeaturedHomeModel;
import callavio.com.worldfree4umovies.models.movie_images.Poster;

/**
 * Pages of the details header: one image per poster, in list order. It wraps the caller's list,
 * so notifyDataSetChanged shows posters added later.
 */
public class FeaturedPostAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Poster> posters;

    /**
     * The home list and the callback are accepted for the callers' signature; neither is used.
     */
    public FeaturedPostAdapter(Context context, ArrayList<Poster> posters, ArrayList<FeaturedHomeModel> homeList, ActionCallBack callBack) {
        this.context = context;
        this.posters = posters;
    }

    @Override
    public int getCount() {
        return posters.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.featured_pager_row, container, false);
        Glide.with(context).load(AppConstants.imageUrl + posters.get(position).getFilePath())
                .placeholder(R.drawable.placeholder_media).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
