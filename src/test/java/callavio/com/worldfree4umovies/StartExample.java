package callavio.com.worldfree4umovies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import callavio.com.worldfree4umovies.activity.HomeActivity;

/**
 * The README's start: opens the app's start screen against the web API stand-in, prints what it
 * shows and, with Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE, which has no
 * Linux Arm build), saves a picture of it to target/home.png. The normal test run leaves it out
 * (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartExample {
    private static final int[][] ROWS = {{R.id.tv_popular, R.id.rv_popular}, {R.id.tv_toprated, R.id.rv_toprated},
            {R.id.tv_upcoming, R.id.rv_upcoming}, {R.id.tv_nowplaying, R.id.rv_nowplaying}};

    @Test
    public void start() throws Exception {
        StandIn.use();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Wait for the four requests to answer, then let the rows' 300 ms slide-in finish.
        StandIn.waitFor(() -> {
            for (int[] row : ROWS) {
                if (((RecyclerView) activity.findViewById(row[1])).getChildCount() == 0) {
                    return false;
                }
            }
            return !StandIn.shown(activity.findViewById(R.id.progress_bar));
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        System.out.println("Section: " + text(activity.findViewById(R.id.tv_title)));
        for (int[] row : ROWS) {
            List<String> titles = StandIn.rowTexts(activity.findViewById(row[1]), R.id.tv_movie_name);
            System.out.println(text(activity.findViewById(row[0])) + ": " + String.join(" | ", titles));
        }

        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No picture: add -Drobolectric.graphicsMode=NATIVE (not on Linux Arm)");
            return;
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
