/*
 * Shows the detail screen for one movie. It reads the movie id, title and a header image URL from
 * the launching intent, then starts five independent asynchronous Retrofit requests: details,
 * posters, credits, videos and similar titles. Each list callback appends into a list that was
 * handed to its adapter during onCreate, so the lists and adapters must exist before callApis
 * runs. When a list request fails or returns nothing, its RecyclerView is hidden and a matching
 * no-result layout is shown. A Handler cycles the header pager once posters arrive, and onDestroy
 * stops it. A shared counter in AppConstants decides whether an interstitial ad is also loaded.
 */
package callavio.com.worldfree4umovies.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.adapters.CastCrewAdapter;
import callavio.com.worldfree4umovies.adapters.FeaturedPostAdapter;
import callavio.com.worldfree4umovies.adapters.SimilarMovieAdapter;
import callavio.com.worldfree4umovies.adapters.TrailerAdapter;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.interfaces.ActionCallBack;
import callavio.com.worldfree4umovies.models.castcrew.Cast;
import callavio.com.worldfree4umovies.models.castcrew.Crew;
import callavio.com.worldfree4umovies.models.castcrew.MovieCastCrew;
import callavio.com.worldfree4umovies.models.movie_images.MovieImages;
import callavio.com.worldfree4umovies.models.movie_images.Poster;
import callavio.com.worldfree4umovies.models.moviedetail.Genre;
import callavio.com.worldfree4umovies.models.moviedetail.Moviedetails;
import callavio.com.worldfree4umovies.models.movietrailer_clip.MovieTrailerClip;
import callavio.com.worldfree4umovies.models.similarmovies.Result;
import callavio.com.worldfree4umovies.models.similarmovies.SimilarMovie;

/**
 * The activity passes itself as the ActionCallBack to FeaturedPostAdapter, but its onAction body
 * is empty, so callbacks from the header pager have no effect.
 */
public class MovieDetailsActivity extends BaseActivity implements ActionCallBack {
    /**
     * Stays empty unless the intent supplies a "movie" extra. Every request path places this value
     * between "movie/" and the endpoint suffix.
     */
    private String movieid = "";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarImage)
    ViewPager toolbarImage;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_vote)
    TextView tvVote;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_cat)
    TextView tvCat;
    @BindView(R.id.tv_castmore)
    TextView tvCastmore;
    @BindView(R.id.rv_cast)
    RecyclerView rvCast;
    @BindView(R.id.rv_crew)
    RecyclerView rvCrew;
    @BindView(R.id.rv_trailer)
    RecyclerView rvTrailer;
    @BindView(R.id.rv_related)
    RecyclerView rvRelated;
    @BindView(R.id.rl_crewno_rsult_found)
    RelativeLayout rlCrewnoRsultFound;
    @BindView(R.id.rl_castno_rsult_found)
    RelativeLayout rlCastnoRsultFound;
    @BindView(R.id.rl_trailerno_rsult_found)
    RelativeLayout rlTrailernoRsultFound;
    @BindView(R.id.rl_relatedno_rsult_found)
    RelativeLayout rlRelatednoRsultFound;
    /**
     * Written fully qualified because the simple name Result is already imported for the
     * similar-movies model.
     */
    private ArrayList<callavio.com.worldfree4umovies.models.movietrailer_clip.Result> trailerClip;
    /**
     * Both fields use the same adapter class. The cast adapter receives (movieCast, null) and the
     * crew adapter receives (null, movieCrew).
     */
    private CastCrewAdapter castAdapter, crewAdapter;
    private TrailerAdapter trailerAdapter;
    private String imageApi=" https://api.themoviedb.org/3/movie/337167/images?api_key=YOUR_TMDB_API_KEY&language=en-US&include_image_language=en";
    /**
     * Pager adapter over featuredHomelist, shown in the collapsing toolbar.
     */
    private FeaturedPostAdapter adapter;
    /**
     * Created in initViews on the main thread, so the auto-scroll runnable runs on the UI thread
     * and may touch the pager.
     */
    private Handler handler;
    /**
     * The runnable re-posts whatever this field holds, and onDestroy removes callbacks for this
     * same field value.
     */
    private Runnable runnable;
    @BindView(R.id.tv_budget)
    TextView tvBudget;
    @BindView(R.id.tv_revenue)
    TextView tvRevenue;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_crewmore)
    TextView tvCrewmore;
    private ArrayList<Cast> movieCast;
    private ArrayList<Crew> movieCrew;
    /**
     * Header pages. The intent's backdrop, if any, is added first, and fetched posters are
     * appended after it.
     */
    private ArrayList<Poster> featuredHomelist;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;
    @BindView(R.id.view_internet)
    View viewnoInternet;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private ArrayList<Result> similarMovies;
    private SimilarMovieAdapter similarAdapter;

    /**
     * The call order matters. initViews creates the lists and handler before getmovieId adds a
     * backdrop and builds the pager adapter. settingAdapter binds the lists before callApis starts
     * requests whose callbacks call notifyDataSetChanged on those adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);
        ButterKnife.bind(this);
        initViews();
        getmovieId();
        showAds(true);
        settingLayoutmanager();
        settingAdapter();
        callApis();
    }

    /**
     * Both branches increment the shared counter, so it advances once for each call with show set
     * to true. For example, at 3 the check 3 % 3 == 0 passes, an interstitial loads and the
     * counter becomes 4. At 4 and 5 the method only increments, and 6 triggers the ad again.
     */
    private void showAds(boolean show) {
        if (show) {
            // Looked up directly instead of through ButterKnife. A new banner request is made
            // every time the screen is created.
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // interstitial is shown on every third detail screen
            if (AppConstants.MOVIE_DETAIL % 3 == 0) {
                AppConstants.MOVIE_DETAIL++;
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The ad is shown as soon as it loads. A failed load is ignored, so the screen
                // simply has no interstitial.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            } else {
                AppConstants.MOVIE_DETAIL++;
            }
        }
    }


    /**
     * Requests the movie's image list with the API key from string resources, relative to the base
     * URL held by the shared Retrofit instance. Nothing is requested when offline.
     */
    private void getMovieImages() {


        //*******CHECK INTERNET*******//
        if (AppUtils.isConnected(this)) {
            String url = "movie/" + movieid + "/images?api_key=" + getString(R.string.s_apikey) + "&language=en-US&include_image_language=en";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieImages> apiResponse = apiInterface.getMovieImages(url);
            apiResponse.enqueue(new Callback<MovieImages>() {
                @Override
                public void onResponse(Call<MovieImages> call, Response<MovieImages> response) {
                    // The header only changes when posters are non-empty, so auto-scroll starts
                    // only once there is more than the optional intent backdrop. On empty results
                    // or failure the header keeps whatever it already had.
                    if (response != null && response.code() == 200 && response.body() != null && response.body().getPosters() != null && (response.body().getPosters().size() > 0)) {
                        featuredHomelist.addAll(response.body().getPosters());
                        adapter.notifyDataSetChanged();
                        settingAutoScroll();
                    }
                }

                @Override
                public void onFailure(Call<MovieImages> call, Throwable t) {
                    Log.e("sada","asasfa");
                }
            });

        }
    }

    /**
     * Fills the related-titles row. An empty result, a non-200 code or a network failure swaps the
     * row for its no-result layout. A 200 response with a null body leaves both views unchanged.
     */
    private void kicksimilarmoviesApi() {
      //*******CHECK INTERNET*******//
        if (AppUtils.isConnected(this)) {
            String url = "movie/" + movieid + "/similar?api_key=" + getString(R.string.s_apikey)+"&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<SimilarMovie> apiResponse = apiInterface.getSimilarMovies(url);
            apiResponse.enqueue(new Callback<SimilarMovie>() {
                @Override
                public void onResponse(Call<SimilarMovie> call, Response<SimilarMovie> response) {
                    if (response != null && response.code() == 200) {
                        if (response.body() != null) {
                            SimilarMovie data = response.body();
                            // data was already checked non-null through response.body(), so the
                            // useful checks here are for a null or empty result list.
                            if (data != null && data.getResults() != null && data.getResults().size() > 0) {
                                similarMovies.addAll(data.getResults());
                                similarAdapter.notifyDataSetChanged();
                            } else {
                                rlRelatednoRsultFound.setVisibility(View.VISIBLE);
                                rvRelated.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        rlRelatednoRsultFound.setVisibility(View.VISIBLE);
                        rvRelated.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<SimilarMovie> call, Throwable t) {

                    rlRelatednoRsultFound.setVisibility(View.VISIBLE);
                    rvRelated.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Called from getmovieId after any backdrop has been added, so the pager starts with that page
     * already present.
     */
    private void settingfeaturedAdapter() {
        adapter = new FeaturedPostAdapter(this, featuredHomelist, null, this);
        toolbarImage.setAdapter(adapter);

    }

    /**
     * Same pattern as the similar-movies call, but for the videos endpoint. Results are appended
     * to trailerClip, the list TrailerAdapter already holds.
     */
    private void kickOffTrailerApi() {
      //*******CHECK INTERNET*******//
        if (AppUtils.isConnected(this)) {
            String url = "movie/" + movieid + "/videos?api_key=" + getString(R.string.s_apikey)+"&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieTrailerClip> apiResponse = apiInterface.getMovieTrailer(url);
            apiResponse.enqueue(new Callback<MovieTrailerClip>() {
                @Override
                public void onResponse(Call<MovieTrailerClip> call, Response<MovieTrailerClip> response) {
                    if (response != null && response.code() == 200) {
                        if (response.body() != null) {
                            MovieTrailerClip data = response.body();
                            if (data != null && data.getResults() != null && data.getResults().size() > 0) {
                                trailerClip.addAll(data.getResults());
                                trailerAdapter.notifyDataSetChanged();
                            } else {
                                rlTrailernoRsultFound.setVisibility(View.VISIBLE);
                                rvTrailer.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        rlTrailernoRsultFound.setVisibility(View.VISIBLE);
                        rvTrailer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<MovieTrailerClip> call, Throwable t) {
                    rlTrailernoRsultFound.setVisibility(View.VISIBLE);
                    rvTrailer.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Each adapter keeps a reference to the list object created in initViews. Later code must
     * therefore only clear or append to these lists, never replace them, or the adapters would
     * keep showing the old list.
     */
    private void settingAdapter() {
        castAdapter = new CastCrewAdapter(this, movieCast, null);
        rvCast.setAdapter(castAdapter);

        //*********CREW*******//
        crewAdapter = new CastCrewAdapter(this, null, movieCrew);
        rvCrew.setAdapter(crewAdapter);

        //*******TRAILER**********//
        trailerAdapter = new TrailerAdapter(this, trailerClip);
        rvTrailer.setAdapter(trailerAdapter);

        //********similar==========//
        similarAdapter=new SimilarMovieAdapter(this,similarMovies,null);
        rvRelated.setAdapter(similarAdapter);
    }

    /**
     * One credits response fills both rows. Crew and cast are checked separately, so one can show
     * entries while the other shows its no-result layout.
     */
    private void kickOffcatsCrewAPi() {
        //*******CHECK INTERNET*******//
        if (AppUtils.isConnected(this)) {
            String url = "movie/" + movieid + "/credits?api_key=" + getString(R.string.s_apikey)+"&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<MovieCastCrew> apiResponse = apiInterface.getMovieCast(url);
            apiResponse.enqueue(new Callback<MovieCastCrew>() {
                @Override
                public void onResponse(Call<MovieCastCrew> call, Response<MovieCastCrew> response) {
                    if (response != null && response.code() == 200) {
                        if (response.body() != null) {
                            MovieCastCrew moviewCastCrew = response.body();
                            if (moviewCastCrew != null) {
                                if (moviewCastCrew.getCrew() != null && moviewCastCrew.getCrew().size() > 0) {
                                    movieCrew.addAll(moviewCastCrew.getCrew());
                                    settingMovieCrew();
                                } else {
                                    // The no-result layout is shown only when nothing is already
                                    // listed. A call that returns no crew therefore never hides
                                    // crew entries that are already displayed.
                                    if(movieCrew.size()==0) {
                                        rlCrewnoRsultFound.setVisibility(View.VISIBLE);
                                        rvCrew.setVisibility(View.GONE);
                                    }
                                }
                                if (moviewCastCrew.getCast() != null && moviewCastCrew.getCast().size() > 0) {
                                    movieCast.addAll(moviewCastCrew.getCast());
                                    settingMoviescast();
                                } else {
                                    if (movieCast.size()==0) {
                                        rlCastnoRsultFound.setVisibility(View.VISIBLE);
                                        rvCast.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    } else {
                        rvCrew.setVisibility(View.GONE);
                        rvCast.setVisibility(View.GONE);
                        rlCastnoRsultFound.setVisibility(View.VISIBLE);
                        rlCrewnoRsultFound.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<MovieCastCrew> call, Throwable t) {
                    rvCrew.setVisibility(View.GONE);
                    rvCast.setVisibility(View.GONE);
                    rlCastnoRsultFound.setVisibility(View.VISIBLE);
                    rlCrewnoRsultFound.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Kept apart from the cast refresh because the two lists fill independently in the credits
     * callback.
     */
    private void settingMovieCrew() {
        crewAdapter.notifyDataSetChanged();
    }

    private void settingMoviescast() {
        castAdapter.notifyDataSetChanged();
    }


    /**
     * Runs before anything else touches the lists. Every list field is created here exactly once,
     * and the adapters later keep these instances.
     */
    private void initViews() {
        handler = new Handler();
        //********SET TOOLBAR==========//
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        //*****SHOW BACK BUTTON*******//
        if (getSupportActionBar() != null) {
            // Shows the up arrow, which onOptionsItemSelected maps to onBackPressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //******INIT ARRAYS*******//
        movieCast = new ArrayList<>();
        movieCrew = new ArrayList<>();
        trailerClip = new ArrayList<>();
        similarMovies=new ArrayList<>();
        featuredHomelist = new ArrayList<>();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the system back button. Other items go to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Required by ActionCallBack. It intentionally does nothing for this screen.
     */
    @Override
    public void onAction(Object action, int pos, int type, String name) {

    }

    /**
     * movieid stays "" unless the intent carries a non-null "movie" extra. The title and the first
     * header image are set only when their extras are present; the header pager's adapter always.
     */
    private void getmovieId() {
        // hasExtra alone would accept an extra that was explicitly set to null, so the string
        // value is checked too.
        if (getIntent().hasExtra("movie") && getIntent().getStringExtra("movie") != null) {
            movieid = getIntent().getStringExtra("movie");
            String name = getIntent().getStringExtra(AppConstants.MOVIE_NAME);
            if(name!=null){
                collapsingToolbar.setTitle(name);
            }
            // The passed image URL becomes the first header page right away, before the image
            // request returns.
            if(getIntent().getStringExtra("url")!=null){
                Poster backdrop=new Poster();
                backdrop.setFilePath(getIntent().getStringExtra("url"));
                featuredHomelist.add(backdrop);

            }
        }
        // Runs even without a "movie" extra, so the pager always has an adapter before
        // getMovieImages can call notifyDataSetChanged on it.
        settingfeaturedAdapter();

    }

    /**
     * The first advance comes 3000 ms after posters arrive, then every 4000 ms. With three pages
     * the pager moves 0 → 1 → 2 and then back to 0, because reaching index size - 1 wraps to the
     * start.
     */
    private void settingAutoScroll() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (featuredHomelist != null) {
                    if (toolbarImage.getCurrentItem() == featuredHomelist.size() - 1) {
                        toolbarImage.setCurrentItem(0, true);
                    } else {
                        toolbarImage.setCurrentItem(toolbarImage.getCurrentItem() + 1, true);
                    }
                    // Re-posting from inside run keeps the loop going until onDestroy removes the
                    // callback.
                    handler.postDelayed(runnable, 4000);
                }

            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Removing the pending runnable stops the loop from scrolling a pager whose activity has been
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }


    /**
     * Fetches the movie's main record and passes it to settingdata. A failure or non-200 response
     * leaves the detail fields as the layout defines them, with no no-result view.
     */
    private void kickoffDetaislAPi() {
        //****CHECK INTERNET****//
        if (AppUtils.isConnected(this)) {
            String url = "movie/" + movieid + "?api_key=" + getString(R.string.s_apikey)+"&language=en-US";
            ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
            Call<Moviedetails> apiResponse = apiInterface.getMovieDetails(url);
            apiResponse.enqueue(new Callback<Moviedetails>() {
                @Override
                public void onResponse(Call<Moviedetails> call, Response<Moviedetails> response) {
                    if (response != null && response.code() == 200 && response.body() != null) {
                        Moviedetails movieDetails = response.body();
                        settingdata(movieDetails);
                    }


                }

                @Override
                public void onFailure(Call<Moviedetails> call, Throwable t) {

                }
            });

        }
    }

    /**
     * Each field is set only when its value is usable, so fields whose values fail the check keep
     * the layout's default text.
     */
    private void settingdata(Moviedetails movieDetails) {
        tvDesc.setText(movieDetails.getOverview());
        // A non-negative average is shown followed by "/10".
        if(movieDetails.getVoteAverage()>=0) {
            tvVote.setText(movieDetails.getVoteAverage() + "/10");
        }

        if(movieDetails.getReleaseDate()!=null){
            tvRelease.setText(movieDetails.getReleaseDate()+"");
        }
        // Budget and revenue appear as plain unformatted numbers, and only when they are above
        // zero.
        if(movieDetails.getBudget()>0){
            tvBudget.setText(""+movieDetails.getBudget());
        }
        if(movieDetails.getRevenue()>0){
            tvRevenue.setText(""+movieDetails.getRevenue());
        }
        // Genres are joined with a leading comma and then trimmed. For example, ["Action",
        // "Drama"] builds ",Action,Drama" and becomes "Action,Drama". With no named genres the
        // result is an empty string.
        String cat="";
        if(movieDetails.getGenres()!=null && movieDetails.getGenres().size()>0){
            for(Genre object:movieDetails.getGenres()){
                if(object!=null&&object.getName()!=null){
                    cat+=","+object.getName();
                }
            }
        }
        // The check on length > 1 means a lone comma is never shown. Any string starting with a
        // comma and a name loses only that first character.
        if(cat.length()>1){
            cat=cat.substring(1);
        }
        tvCat.setText(cat);
        // runtime is given in minutes
        int time=movieDetails.getRuntime();
        // For example, 135 becomes "2 hr 15 min", 120 becomes "2 hr", and 45 becomes " 45 min"
        // with a leading space. A runtime of 0 gives an empty string.
        int hours=time/60;
        int minutes=time%60;
        String t="";
        if(hours>0){
            t=hours+" hr";
        }
        if(minutes>0){
            t+=" "+minutes+" min";
        }
        tvTime.setText(t+"");
    }


    /**
     * Each RecyclerView gets its own horizontal LinearLayoutManager, because a layout manager
     * cannot be attached to two RecyclerViews at once.
     */
    private void settingLayoutmanager() {
        LinearLayoutManager trailer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTrailer.setLayoutManager(trailer);
        LinearLayoutManager cast = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCast.setLayoutManager(cast);
        LinearLayoutManager crew = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCrew.setLayoutManager(crew);
        LinearLayoutManager related = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRelated.setLayoutManager(related);
    }

    /**
     * Both "more" links open CastCrewActivity with the same extras: type_movie set to true plus
     * the full cast and crew lists, whichever link was tapped.
     */
    @OnClick({R.id.tv_castmore, R.id.tv_crewmore, R.id.tv_try_again})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_castmore:
                intent = new Intent(this, CastCrewActivity.class);
                intent.putExtra("type_movie", true);
                intent.putExtra("cast", movieCast);
                intent.putExtra("crew", movieCrew);
                startActivity(intent);
                break;
            case R.id.tv_crewmore:
                intent = new Intent(this, CastCrewActivity.class);
                intent.putExtra("type_movie", true);
                intent.putExtra("cast", movieCast);
                intent.putExtra("crew", movieCrew);
                startActivity(intent);
                break;
            // The try-again button sits in the no-internet view and reruns every request through
            // the connectivity check.
            case R.id.tv_try_again:
                callApis();
                break;
        }
    }

    /**
     * Offline, this only shows the no-internet view and issues no requests. Each request method
     * also checks connectivity again on its own.
     */
    private void callApis() {
        // *********CHECK INTERNET**********//
        if (AppUtils.isConnected(this)) {
            viewnoInternet.setVisibility(View.GONE);
            // The lists are cleared before the requests start, so a retry does not append a second
            // copy of cast, crew, trailers or similar titles to entries that are already loaded.
            if (movieCast != null) {
                movieCast.clear();
            }
            if (movieCrew != null) {
                movieCrew.clear();
            }
            if (trailerClip != null) {
                trailerClip.clear();
            }
            if(similarMovies!=null){
                similarMovies.clear();
            }
            // *************** API Calls *****************//
            kickoffDetaislAPi();
            getMovieImages();
            kickOffcatsCrewAPi();     //TO get Cast and Crew
            kickOffTrailerApi();
            kicksimilarmoviesApi();
        } else {
            viewnoInternet.setVisibility(View.VISIBLE);
        }
    }

}
