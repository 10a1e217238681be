/*
 * Robolectric tests of HomeActivity's four sections, reached through the sliding menu's rows 0 to
 * 3 (Home, TvShows, Discover, People), run against the local server from StandIn.use(). The
 * helpers act as a user would: open clicks a menu row, choose picks a spinner entry, pull calls
 * the refresh listener, clicked taps a view and returns the activity it started, and rows waits
 * until a list holds a given count and reads its first titles. Waits run the main looper while the
 * server's answers arrive. The checks cover row contents, paging on scroll, refresh, filters,
 * search, offline handling and fragment views that are detached, attached or recreated.
 */
package callavio.com.worldfree4umovies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.StandIn;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.fragments.DiscoverMovies;
import callavio.com.worldfree4umovies.fragments.DiscoverTvShows;
import moviedb.standin.MovieDbStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the sliding menu's row for a section, as a user would. */
    private static void open(HomeActivity activity, int section) {
        RecyclerView menu = activity.findViewById(R.id.rv_sliding);
        // The menu adapter fills its four rows after setup; clicking earlier would find no child
        // at the section index.
        StandIn.waitFor(() -> menu.getChildCount() == 4);
        // getChildAt counts laid-out rows, so the index equals the section only while all four
        // rows are on screen.
        menu.getChildAt(section).performClick();
        // settle lets the new section's fragment transaction and its first requests run.
        StandIn.settle();
    }

    /** The first two titles the list shows, once its adapter holds {@code count} items. */
    private static String rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // At most two titles are compared; with count 1, shown is 1, so subList does not run past
        // a one-row list.
        int shown = Math.min(2, count);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == count
                && StandIn.rowTexts(list, R.id.tv_movie_name).size() >= shown);
        return String.join(", ", StandIn.rowTexts(list, R.id.tv_movie_name).subList(0, shown));
    }

    /** The view of the Discover section's page of the given class (DiscoverMovies, DiscoverTvShows). */
    private static View page(HomeActivity activity, Class<?> type) {
        // The Discover section is the fragment in R.id.container and its pages are child
        // fragments, matched here by class rather than by tab position.
        Fragment discover = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment fragment : discover.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Picks a spinner entry by its text, as the user's choice in the drop-down does: the listener
     * hears of it once, at layout (Robolectric's one-argument setSelection would call it again).
     */
    private static void choose(HomeActivity activity, int spinner, String text) {
        Spinner view = activity.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (text.equals(view.getItemAtPosition(i))) {
                // Passing false for animate leaves the listener to fire once at the next layout;
                // the loop goes on past a match, so the last entry with that text is the one
                // selected.
                view.setSelection(i, false);
            }
        }
        // settle runs that layout, so the listener fires and its request is answered before the
        // caller checks rows.
        StandIn.settle();
    }

    /**
     * What the finished pull gesture does: calls the SwipeRefreshLayout's refresh listener. Then
     * waits for the page's list to start with the given title.
     */
    private static void pull(View page, String first) throws Exception {
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener; reading
        // it by reflection runs the page's own refresh code without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.srl_discover))).onRefresh();
        RecyclerView list = page.findViewById(R.id.rv_discover);
        // Waits until the given title is the first bound row, which marks the refreshed page as
        // shown.
        StandIn.waitFor(() -> StandIn.rowTexts(list, R.id.tv_movie_name).indexOf(first) == 0);
    }

    /** Scrolls the page's list to its last row; returns the number of requests that sent. */
    private static int scrollToEnd(MovieDbStandIn server, View page) {
        RecyclerView list = page.findViewById(R.id.rv_discover);
        // Counts requests before and after the scroll, so 0 means reaching the last row asked for
        // no further page.
        int sent = server.requestCount();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.settle();
        return server.requestCount() - sent;
    }

    private static View screen(HomeActivity activity) {
        // The decor view covers the whole window, so rows() can find the lists of any section
        // within it.
        return activity.getWindow().getDecorView();
    }

    private static String title(HomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Clicks, then idles so that ButterKnife's debounced clicks are enabled again. */
    private static Intent clicked(HomeActivity activity, int id) {
        // settle re-enables the debounced click and lets the start be recorded;
        // getNextStartedActivity then returns that intent, or null if nothing was started.
        activity.findViewById(id).performClick();
        StandIn.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensOnHomeWithItsFourRows() {
        StandIn.use();
        HomeActivity activity = start();
        assertEquals("Home", title(activity));
        // The counts are what each row's adapter holds from its first answer: 20 for popular and
        // top rated, 7 upcoming and 6 now playing.
        assertEquals("The Silent Lighthouse, The Copper Meridian", rows(screen(activity), R.id.rv_popular, 20));
        assertEquals("The Glass Signal, The Glass Meridian", rows(screen(activity), R.id.rv_toprated, 20));
        assertEquals("The Copper Archive, The Copper Meridian", rows(screen(activity), R.id.rv_upcoming, 7));
        assertEquals("The Crimson Circuit, The Northern Meridian", rows(screen(activity), R.id.rv_nowplaying, 6));
        // The popular row's see-more link opens PopularMoviesActivity.
        assertEquals(PopularMoviesActivity.class.getName(),
                clicked(activity, R.id.tv_seemore_popular).getComponent().getClassName());
    }

    @Test
    public void leavingHomeBeforeItsRequestsFailIsSafe() throws Exception {
        StandIn.use();
        // unreachable() comes after use() has marked the device online, so the requests are sent
        // and then fail on the closed loopback port.
        StandIn.unreachable();
        // The activity is brought up without setup(), and the section is switched right away,
        // before any failure is delivered.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).create().start().resume().get();
        // Switches straight to section 3, People; the test passes if the Home requests' failures
        // arrive without throwing.
        activity.onAction(null, 3, 0, null);
        // Runs the replace now, so the failures that settle delivers reach a Home fragment that is
        // no longer shown.
        activity.getSupportFragmentManager().executePendingTransactions();
        StandIn.settle();
    }

    @Test
    public void tvShowsSectionShowsItsRowsAndSeeMoreOpensTheRowsList() {
        StandIn.use();
        HomeActivity activity = start();
        open(activity, 1);
        assertEquals("TvShows", title(activity));
        assertEquals("Kestrel Files, Harbor Station", rows(screen(activity), R.id.rv_popular, 20));
        assertEquals("Silverton Nights, Juniper Stories", rows(screen(activity), R.id.rv_toprated, 20));
        // On the air answers 3 shows and on TV 7, fewer than a full page of 20.
        assertEquals("Lantern Nights, Northwatch Kitchen", rows(screen(activity), R.id.rv_onair, 3));
        assertEquals("Lantern Nights, Meridian Academy", rows(screen(activity), R.id.rv_ontv, 7));
        Intent intent = clicked(activity, R.id.tv_see_more_onair);
        assertEquals(SeeAllTvShowsActivity.class.getName(), intent.getComponent().getClassName());
        // The see-more link passes the row's relative request path, with its query, as the url
        // extra.
        assertTrue(intent.getStringExtra("url").startsWith("tv/airing_today?"));
    }

    @Test
    public void discoverMoviesFiltersByYearAndGenreAndRefreshes() throws Exception {
        MovieDbStandIn server = StandIn.use();
        HomeActivity activity = start();
        open(activity, 2);
        assertEquals("Discover", title(activity));
        View movies = page(activity, DiscoverMovies.class);
        // Before any pick, the page shows the unfiltered first page of 20.
        assertEquals("The Silent Lighthouse, The Copper Meridian", rows(movies, R.id.rv_discover, 20));
        // The first year picked keeps the first genre, 28 (Action): page 1 of 21.
        choose(activity, R.id.sp_year, "2024");
        assertEquals("The Copper Meridian, The Glass Foundry", rows(movies, R.id.rv_discover, 20));
        // The refreshed unfiltered list does not page on with the search.
        pull(movies, "The Silent Lighthouse");
        // The year search had 21 pages, so a page 2 request it left behind would make this count
        // 1.
        assertEquals(0, scrollToEnd(server, movies));
        // The genre keeps the chosen year.
        choose(activity, R.id.sp_genres, "Drama");
        // Drama together with 2024 answers a single movie, so rows() compares only one title.
        assertEquals("The Glass Foundry", rows(movies, R.id.rv_discover, 1));
        // Offline, a search sends nothing and leaves no row of the last one.
        StandIn.online(false);
        choose(activity, R.id.sp_genres, "Action");
        // getChildCount counts laid-out rows, so 0 means the Drama row was removed even though no
        // answer came.
        assertEquals(0, ((RecyclerView) movies.findViewById(R.id.rv_discover)).getChildCount());
    }

    @Test
    public void discoverPagesLoadOnceForEachViewAndTheRecreatedScreenSearchesThePageShown() {
        StandIn.use();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // Leaving Discover before its first answers arrive.
        RecyclerView menu = activity.findViewById(R.id.rv_sliding);
        // Discover is clicked and its transaction run, then the window is measured and laid out by
        // hand so the pages' views exist before any answer arrives.
        StandIn.waitFor(() -> menu.getChildCount() == 4);
        menu.getChildAt(2).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        View decor = screen(activity);
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        // The Discover list must exist at this point, or the test would not cover leaving while
        // requests are still open.
        assertTrue(activity.findViewById(R.id.rv_discover) != null);
        // Back to Home before settle, so the Discover answers arrive after its views are gone.
        menu.getChildAt(0).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        StandIn.settle();
        // New views of the same pages each hold page 1 once.
        open(activity, 2);
        rows(page(activity, DiscoverMovies.class), R.id.rv_discover, 20);
        FragmentManager pages = activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager();
        for (Fragment page : pages.getFragments()) {
            // Detach and attach are two separate commits, so each page gets a new view, as a pager
            // gives a page it leaves and comes back to.
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
        }
        StandIn.settle();
        for (Class<?> type : new Class<?>[]{DiscoverMovies.class, DiscoverTvShows.class}) {
            // 20 and not 40: each new view holds page 1 only once.
            assertEquals(20, ((RecyclerView) page(activity, type).findViewById(R.id.rv_discover))
                    .getAdapter().getItemCount());
        }
        // Recreated, the screen's year pick reaches the restored page that it shows.
        HomeActivity recreated = controller.recreate().get();
        // settle lets the recreated activity restore its fragments and views before the spinner is
        // used.
        StandIn.settle();
        choose(recreated, R.id.sp_year, "2024");
        // The same 2024 result as in the filter test, now reaching the restored Movies page.
        assertEquals("The Copper Meridian, The Glass Foundry",
                rows(page(recreated, DiscoverMovies.class), R.id.rv_discover, 20));
    }

    @Test
    public void discoverTvShowsMatchesGenresByTvNamesAndPagesEachSearch() throws Exception {
        MovieDbStandIn server = StandIn.use();
        HomeActivity activity = start();
        open(activity, 2);
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        View shows = page(activity, DiscoverTvShows.class);
        RecyclerView list = shows.findViewById(R.id.rv_discover);
        // The TV tab's unfiltered first page shows 20 shows.
        assertEquals("Kestrel Files, Harbor Station", rows(shows, R.id.rv_discover, 20));
        // TV genres have no 28, so a year alone finds nothing.
        choose(activity, R.id.sp_year, "2022");
        // An empty answer must empty the adapter, leaving no row of the unfiltered list.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Thriller is a movie genre only: nothing is sent.
        int sent = server.requestCount();
        choose(activity, R.id.sp_genres, "Thriller");
        assertEquals(sent, server.requestCount());
        choose(activity, R.id.sp_genres, "Mystery");
        // Mystery is a TV genre, so this pick sends a search, and its first page fills 20 rows.
        assertEquals("Wildmoor Academy, Ravenhill Inquiry", rows(shows, R.id.rv_discover, 20));
        // The refreshed unfiltered list does not page on with the search.
        pull(shows, "Kestrel Files");
        assertEquals(0, scrollToEnd(server, shows));
        choose(activity, R.id.sp_genres, "Drama");
        // Drama finds two shows, a single page, so rows() waits for exactly 2.
        assertEquals("Northwatch Kitchen, Willowmere Academy", rows(shows, R.id.rv_discover, 2));
        // After one-page searches, a search of 21 shows pages to its end.
        choose(activity, R.id.sp_genres, "Mystery");
        assertEquals("Wildmoor Academy, Ravenhill Inquiry", rows(shows, R.id.rv_discover, 20));
        // Row 19 is the last of page 1; reaching it loads page 2, whose one show brings the count
        // to 21.
        list.scrollToPosition(19);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void popularPeopleShowKnownForAndPageOnScroll() {
        StandIn.use();
        HomeActivity activity = start();
        open(activity, 3);
        assertEquals(AppConstants.PEOPLE, title(activity));
        // The people grid is rv_movies, and tv_movie_name holds each person's name.
        assertEquals("Mara Venn, Tobin Halloway", rows(screen(activity), R.id.rv_movies, 20));
        RecyclerView grid = activity.findViewById(R.id.rv_movies);
        // TV titles have no original_title and are left out.
        assertEquals("The Silent Lighthouse,Le Phare de Sel,The Glass Meridian,", knownFor(grid, 0));
        assertEquals("The Silent Cathedral,The Northern Meridian,", knownFor(grid, 1));
        grid.scrollToPosition(19);
        // Row 19 ends page 1; page 2 adds two people, giving 22.
        StandIn.waitFor(() -> grid.getAdapter().getItemCount() == 22);
        grid.scrollToPosition(21);
        // Row 21, the last, is bound only after the scroll, so the wait comes before its name is
        // read.
        StandIn.waitFor(() -> grid.findViewHolderForAdapterPosition(21) != null);
        assertEquals("Ulric Orme", ((TextView) grid.findViewHolderForAdapterPosition(21).itemView
                .findViewById(R.id.tv_movie_name)).getText().toString());
    }

    @Test
    public void peoplePageOnAfterAPageAnsweredWhileTheSectionWasDetached() {
        StandIn.use();
        HomeActivity activity = start();
        open(activity, 3);
        rows(screen(activity), R.id.rv_movies, 20);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment people = manager.findFragmentById(R.id.container);
        // Page 2 is asked for, and answers while the section is detached (as on a back stack).
        ((RecyclerView) activity.findViewById(R.id.rv_movies)).scrollBy(0, 100000);
        // Detached at once, so page 2's answer arrives while the grid view is gone.
        manager.beginTransaction().detach(people).commitNow();
        StandIn.settle();
        manager.beginTransaction().attach(people).commitNow();
        // Attaching makes a new grid, which is looked up again because the old one was destroyed.
        RecyclerView grid = activity.findViewById(R.id.rv_movies);
        StandIn.waitFor(() -> grid.getChildCount() > 0);
        grid.scrollToPosition(19);
        // Reaching 22 items, 20 plus page 2's two people, shows paging still works after the
        // detach.
        StandIn.waitFor(() -> grid.getAdapter().getItemCount() == 22);
    }

    private static String knownFor(RecyclerView grid, int row) {
        // getChildAt counts laid-out rows, so row equals the adapter position only while the grid
        // is scrolled to its top.
        return ((TextView) grid.getChildAt(row).findViewById(R.id.tv_movies)).getText().toString();
    }

    @Test
    public void searchButtonSearchesTheSectionShownAndPeopleOnlyFromPeople() {
        StandIn.use();
        HomeActivity activity = start();
        // The expected extra for each section: Discover, index 2, sends the movies extra.
        String[] extras = {AppConstants.MOVIES, AppConstants.TVSHOWS, AppConstants.MOVIES, AppConstants.PEOPLE};
        Intent intent = null;
        for (int section = 0; section < 4; section++) {
            open(activity, section);
            intent = clicked(activity, R.id.iv_search);
            assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
            // Exactly one extra, so no section sends more than one kind of search.
            assertEquals(1, intent.getExtras().size());
            assertTrue(intent.hasExtra(extras[section]));
        }
        // Built from the People intent, the last one the loop recorded.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.ed_search)).setText("mar");
        // Typing "mar" searches people, and the answer holds three names.
        assertEquals("Mara Venn, Mara Gansett", rows(search.getWindow().getDecorView(), R.id.rv_search, 3));
    }

    @Test
    public void offlineShowsInternetLayoutAndTryAgainLoadsTheSection() {
        MovieDbStandIn server = StandIn.use();
        // Lets earlier requests finish, so the count read below does not change from anything but
        // this screen.
        StandIn.settle();
        StandIn.online(false);
        int sent = server.requestCount();
        HomeActivity activity = start();
        View internet = activity.findViewById(R.id.view_internet);
        StandIn.settle();
        assertTrue(StandIn.shown(internet));
        // An unchanged count means nothing was sent while offline.
        assertEquals(sent, server.requestCount());
        StandIn.online(true);
        clicked(activity, R.id.tv_try_again);
        // Back online, try again loads Home: its popular row fills and the internet layout hides.
        assertEquals("The Silent Lighthouse, The Copper Meridian", rows(screen(activity), R.id.rv_popular, 20));
        assertFalse(StandIn.shown(internet));
        // The same for another section: try again asks the section shown.
        StandIn.online(false);
        // Opening People offline shows the same layout; try again then loads People, not Home.
        open(activity, 3);
        assertTrue(StandIn.shown(internet));
        StandIn.online(true);
        clicked(activity, R.id.tv_try_again);
        assertEquals("Mara Venn, Tobin Halloway", rows(screen(activity), R.id.rv_movies, 20));
        assertFalse(StandIn.shown(internet));
    }
}
