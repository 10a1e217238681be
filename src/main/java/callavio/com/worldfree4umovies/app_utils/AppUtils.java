package callavio.com.worldfree4umovies.app_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static helpers shared by the screens and adapters.
 */
public class AppUtils {

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Short text of a vote count, cut (not rounded) to one decimal: 950 gives "950", 1500 gives
     * "1.5k", 2000 gives "2k" and 2000000 gives "2m".
     */
    public static String getCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        return count < 1000000 ? shortText(count / 100, "k") : shortText(count / 100000, "m");
    }

    private static String shortText(int tenths, String unit) {
        return tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10) + unit;
    }
}
