/*
 * Stores and reads typed values in one private preferences file named by APP_PREF, which each call
 * looks up again through the passed Context, so no handle is cached. The int, string and boolean
 * accessors are static, while the long, clear and remove methods are instance methods reached
 * through getInstance(). Every write goes through apply(), which updates memory at once and saves
 * to disk in the background, so a later read in the same process already sees the new value.
 * Missing keys read as 0, "", false or 0L, which cannot be told apart from a stored value of that
 * kind.
 */
package callavio.com.worldfree4umovies.app_utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {
    /**
     * Changing this file name leaves all earlier saved values unreachable under the new name.
     */
    public static final String APP_PREF = "qhueapp";


    /**
     * The string values, not the constant names, are the stored keys, so spellings such as the
     * value of SUPER_LIKES must stay as they are or older data is lost.
     */
    public static final String DESCRIPTION = "description";
    public static final String USER_ID = "user_id";
    public static final String PRMOTION_COUNT = "prmotion_count";
    public static final String SUPER_LIKES = "super_lkes";
    public static final String USER_NAME = "user_name";
    public static final String ACCESS_KEY = "access-key";
    public static final String EMAIL = "email";
    public static final String FULL_NAME = "full_name";
    public static final String IMAGE_URL = "user_image";
    public static final String USER_TYPE = "user_type";
    public static final String CURRENT_ROOM_ID = "roomId";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String IS_LOGIN = "is_login";
    public static final String IS_FB_LOGIN = "is_fb_login";
    public static final String CELEB_POST_USER_ID = "celeb_user_id";
    public static final String NOTIF_TYPE1 = "notif_type1";
    public static final String NOTIF_TYPE2 = "notif_type2";
    public static final String NOTIF_TYPE3 = "notif_type3";
    public static final String NOTIF_TYPE4 = "notif_type4";
    public static final String NOTIF_TYPE5 = "notif_type5";
    public static final String NOTIF_TYPE6 = "notif_type6";
    public static final String NOTIF_TYPE7 = "notif_type7";
    public static final String NOTIF_TYPE8 = "notif_type8";
    public static final String NOTIF_TYPE9 = "notif_type9";
    public static final String NOTIF_TYPE10 = "notif_type10";
    public static final String NOTIF_TYPE11 = "notif_type11";
    public static final String NOTIF_TYPE12 = "notif_type12";
    public static final String NOTIF_TYPE13 = "notif_type13";
    public static final String NOTIF_TYPE14 = "notif_type14";
    public static final String NOTIF_TYPE15 = "notif_type15";
    public static final String NOTIF_TYPE16 = "notif_type16";
    public static final String NOTIF_TYPE17 = "notif_type17";
    public static final String NOTIF_TYPE18 = "notif_type18";
    public static final String NOTIF_TYPE19 = "notif_type19";
    public static final String NOTIF_TYPE20 = "notif_type20";
    public static final String NOTIF_TYPE21 = "notif_type21";
    public static final String NOTIF_TYPE22 = "notif_type22";
    public static final String NOTIF_TYPE23 = "notif_type23";

    private static SharedPrefUtils sharedPrefUtils;

    private SharedPrefUtils() {

    }

    /**
     * Created on the first call; the instance has no fields, so its methods behave the same
     * whichever instance is used.
     */
    public static SharedPrefUtils getInstance() {
        if (sharedPrefUtils == null) {
            sharedPrefUtils = new SharedPrefUtils();
        }
        return sharedPrefUtils;
    }

    public static int getSharedPrefIntData(Context context, String key) {
        SharedPreferences userAcountPreference = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        // Android's getInt throws ClassCastException when the key was saved with another type, for
        // example a string under the same name.
        return userAcountPreference.getInt(key, 0);
    }

    //setShared Preferences for int data, takes key as input
    public static void setSharedPrefIntData(Context context, String key, int value) {
        SharedPreferences appInstallInfoSharedPref = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor appInstallInfoEditor = appInstallInfoSharedPref.edit();
        appInstallInfoEditor.putInt(key, value);
        appInstallInfoEditor.apply();
    }

    public static String getSharedPrefStringData(Context context, String key) {
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setSharedPreStringData(Context mContext, String key, String value) {
        SharedPreferences appInstallInfoSharedPref = mContext.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor appInstallInfoEditor = appInstallInfoSharedPref.edit();
        appInstallInfoEditor.putString(key, value);
        appInstallInfoEditor.apply();
    }

    /**
     * Needs an instance, so callers go through getInstance() rather than calling it statically
     * like the int accessors.
     */
    public long getSharedPrefLongData(Context context, String key) {
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public void setSharedPrefLongData(Context context, String key, long value) {
        SharedPreferences appInstallInfoSharedPref = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor appInstallInfoEditor = appInstallInfoSharedPref.edit();
        appInstallInfoEditor.putLong(key, value);
        appInstallInfoEditor.apply();
    }

    public void clearPrefrence(Context mContext) {
        SharedPreferences appInstallInfoSharedPref = mContext.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        // Removes every key in the file at once, including the login flags and the user id.
        appInstallInfoSharedPref.edit().clear().apply();
    }

    public void removeSharedPreferenceKey(Context mContext, String key) {
        SharedPreferences removeSharedPrefKey = mContext.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        // Deleting a key that is not there changes nothing, and afterwards reads of it return the
        // defaults again.
        removeSharedPrefKey.edit().remove(key).apply();
    }

    public static boolean getSharedPrefBooleanData(Context context, String key) {
        SharedPreferences userAcountPreference = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        // Returns false both for a stored false and for a key that was never written.
        return userAcountPreference.getBoolean(key, false);
    }

    public static void setSharedPrefBooleanData(Context context, String key, boolean value) {
        SharedPreferences appInstallInfoSharedPref = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor appInstallInfoEditor = appInstallInfoSharedPref.edit();
        appInstallInfoEditor.putBoolean(key, value);
        // Writing a key with another type replaces its value, so later reads of it with the old
        // type fail.
        appInstallInfoEditor.apply();

    }
}
