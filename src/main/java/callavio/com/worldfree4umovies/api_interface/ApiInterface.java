/*
 * Declares the HTTP calls as a Retrofit service. Most GET methods take a caller-built URL through
 * @Url, so the path and query come from the caller. The search methods use fixed relative paths
 * with a fixed query string plus a caller's query map. Two account endpoints also send an
 * Authorization header. Each method returns a Call that the caller executes or enqueues, and the
 * body is converted by the converter on the Retrofit instance that creates the service.
 */
package callavio.com.worldfree4umovies.api_interface;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import callavio.com.worldfree4umovies.models.castcrew.MovieCastCrew;
import callavio.com.worldfree4umovies.models.genres.GeneresResponse;
import callavio.com.worldfree4umovies.models.movie_images.MovieImages;
import callavio.com.worldfree4umovies.models.moviedetail.Moviedetails;
import callavio.com.worldfree4umovies.models.movielisting.MovieListResponse;
import callavio.com.worldfree4umovies.models.movietrailer_clip.MovieTrailerClip;
import callavio.com.worldfree4umovies.models.people.PeopleResponse;
import callavio.com.worldfree4umovies.models.perons_details.PersonDetails;
import callavio.com.worldfree4umovies.models.perosntv_shows.PersonTvShows;
import callavio.com.worldfree4umovies.models.person_images.PersonImages;
import callavio.com.worldfree4umovies.models.person_movies.PersonMovies;
import callavio.com.worldfree4umovies.models.similar_tvshows.SimilarTvshows;
import callavio.com.worldfree4umovies.models.similarmovies.SimilarMovie;
import callavio.com.worldfree4umovies.models.tvshow_detail.TvShowsDetails;
import callavio.com.worldfree4umovies.models.tvshows.TvShows;
import callavio.com.worldfree4umovies.models.tvshows_castcrew.TvShowsCrewCast;

public interface ApiInterface {
    /**
     * A relative URL here resolves against the base URL, and an absolute one replaces it.
     */
    @GET
    Call<MovieListResponse> getDiscoverMovie(@Url String url);

    @GET
    Call<Moviedetails> getMovieDetails(@Url String movieUrl);
    //getmoviedetail

    @GET
    Call<MovieImages> getMovieImages(@Url String url);

    @GET
    Call<MovieTrailerClip> getMovieTrailer(@Url String url);

    @GET
    Call<MovieCastCrew> getMovieCast(@Url String url);

    @GET
    Call<SimilarMovie> getSimilarMovies(@Url String url);

    @GET
    Call<MovieListResponse> getPopularMovies(@Url String url);

    @GET
    Call<PeopleResponse> getPopularPeople(@Url String url);

    @GET
    Call<PersonDetails> getPersonDetails(@Url String url);

    @GET
    Call<PersonImages> getPersonImages(@Url String url);

    /**
     * Entries in the map are appended alongside the fixed query parameters rather than replacing
     * them.
     */
    @GET("search/person?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1")
    Call<PeopleResponse> searchPeople(@QueryMap HashMap<String, String> queries);

    @GET("search/movie?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1")
    Call<MovieListResponse> searchrMovies(@QueryMap HashMap<String, String> queries);


    @GET("search/tv?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1")
    Call<TvShows> searchtvShow(@QueryMap HashMap<String, String> queries);

    @GET
    Call<TvShows> getTvShows(@Url String url);

    @GET
    Call<PersonMovies> getPersonMovies(@Url String url);
    @GET
    Call<PersonTvShows> getPersontvshows(@Url String url);

    @GET
    Call<TvShowsCrewCast> getTvCast(@Url String url);

    @GET
    Call<TvShowsDetails> getTvshowDetails(@Url String url);

    @GET
    Call<SimilarTvshows> getSimilartvshows(@Url String url);

    /**
     * Sends the map as a form-encoded body. The leading slash resolves the path from the host root
     * of the base URL, dropping any path the base URL has.
     */
    @FormUrlEncoded
    @POST("/public/api/is_facebook")
    Call<ResponseBody> CheckFbId(@Header("Authorization") String accessToken,@FieldMap Map<String, String> query);

    /**
     * The map entries become query parameters, and the path again resolves from the host root.
     */
    @GET ("/public/api/unique_user")
    Call<ResponseBody> checkUserName(@Header("Authorization") String accessToken, @QueryMap Map<String, String> queries);

    @GET
    Call<GeneresResponse> getgenre(@Url String url);
}
