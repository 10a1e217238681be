package callavio.com.worldfree4umovies.models;

/**
 * Item type of HomeFragment's featured list; it carries no data.
 */
public class FeaturedHomeModel {
}
