/*
 * Callback receiving a data object, its position, an origin code and key.
 */
package callavio.com.worldfree4umovies.interfaces;

public interface ActionCallBack {
    void onAction(Object data, int position, int from, String key);
}
