/*
 * Empty Fragment subclass that Castfragment and Crewfragment extend; it adds no behaviour.
 */
package callavio.com.worldfree4umovies.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseFragment() {
    }
}
