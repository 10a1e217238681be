package callavio.com.worldfree4umovies.animations;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row animations played by the adapters on each bind.
 */
public class MyanimationsUtils {

    /**
     * Slides the row into place over 300 ms, from 300 px below (goesDown) or above.
     */
    public void animate(RecyclerView.ViewHolder holder, boolean goesDown) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_Y, goesDown ? 300 : -300, 0);
        animator.setDuration(300);
        animator.start();
    }
}
