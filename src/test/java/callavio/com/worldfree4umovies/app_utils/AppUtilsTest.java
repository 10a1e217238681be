/*
 * Checks AppUtils.getCount: values below 1000 appear unchanged, larger ones get "k" or "m" with
 * one decimal cut off, not rounded, and a trailing ".0" dropped.
 */
package callavio.com.worldfree4umovies.app_utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void getCountShortensThousandsAndMillions() {
        assertEquals("999", AppUtils.getCount(999));
        assertEquals("1k", AppUtils.getCount(1000));
        assertEquals("1.5k", AppUtils.getCount(1599)); // cut, not rounded
        assertEquals("999.9k", AppUtils.getCount(999999));
        assertEquals("2m", AppUtils.getCount(2000000));
        assertEquals("2.5m", AppUtils.getCount(2500000));
    }
}
