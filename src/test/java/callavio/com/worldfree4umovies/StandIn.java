package callavio.com.worldfree4umovies;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import moviedb.standin.MovieDbStandIn;

/**
 * Test helpers: the web API stand-in (one per JVM sandbox), waiting for answers, and the
 * connection switch.
 */
public final class StandIn {
    private static MovieDbStandIn server;

    private StandIn() {
    }

    /** Starts the stand-in once and points the app at it. */
    public static MovieDbStandIn use() {
        if (server == null) {
            server = MovieDbStandIn.start();
        }
        point(server.baseUrl());
        online(true);
        return server;
    }

    /** Points the app at a loopback port where nothing answers, until use() is called again. */
    public static void unreachable() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        point("http://127.0.0.1:" + port + "/3/");
    }

    // MyRetrofit builds its Retrofit once, on the base URL of the time: it is dropped here.
    private static void point(String baseUrl) {
        AppConstants.BASE_URL = baseUrl;
        try {
            Field retrofit = MyRetrofit.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            retrofit.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            pause();
        }
    }

    /** Lets the requests in flight answer, for checks that something did not happen. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A movie or TV show details screen's intent, with the extras the list rows put. */
    public static Intent details(Class<? extends Activity> screen, String id, String name, String backdrop) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("movie", id).putExtra(AppConstants.MOVIE_NAME, name).putExtra("url", backdrop);
    }

    public static String text(Activity activity, int textViewId) {
        return ((TextView) activity.findViewById(textViewId)).getText().toString();
    }

    public static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    public static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The texts of a text view in the rows a list shows, in adapter order. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                texts.add(((TextView) row.itemView.findViewById(textId)).getText().toString());
            }
        }
        return texts;
    }

    /** The bound row at a position of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(RecyclerView list, int position, int textViewId) {
        return ((TextView) row(list, position).findViewById(textViewId)).getText().toString();
    }

    /** The list (rv_discover) of page i of an activity's ViewPager (R.id.viewpager). */
    public static RecyclerView pageList(FragmentActivity activity, int i) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i)
                .getView().findViewById(R.id.rv_discover);
    }
}
