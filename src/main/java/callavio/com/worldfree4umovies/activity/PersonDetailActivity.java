package callavio.com.worldfree4umovies.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callavio.com.worldfree4umovies.R;
import callavio.com.worldfree4umovies.api_interface.ApiInterface;
import callavio.com.worldfree4umovies.api_interface.MyRetrofit;
import callavio.com.worldfree4umovies.app_utils.AppConstants;
import callavio.com.worldfree4umovies.app_utils.AppUtils;
import callavio.com.worldfree4umovies.fragments.Imagesfragment;
import callavio.com.worldfree4umovies.fragments.PersonMoviesFragment;
import callavio.com.worldfree4umovies.fragments.PersonatvShowsFragment;
import callavio.com.worldfree4umovies.models.perons_details.PersonDetails;

/**
 * One person, from the extras "id", "name" and "image" (profile path): the name, the picture, the
 * details from person/{id}, and Movies, TV shows and Images pages, which read the public id.
 */
public class PersonDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_biography)
    TextView tvBiography;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.view_internet)
    View viewnoInternet;
    /**
     * The person's id, as the String the callers pass.
     */
    public String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which may re-attach saved pages that read it.
        id = getIntent().getStringExtra(AppConstants.ID);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        ButterKnife.bind(this);
        tvName.setText(getIntent().getStringExtra(AppConstants.NAME));
        // A missing picture (path "null") fails to load and leaves the placeholder.
        Glide.with(this).load(AppConstants.imageUrl + getIntent().getStringExtra(AppConstants.IMAGE))
                .placeholder(R.drawable.placeholder_media).into(ivPerson);
        // Every third opening (counter 0, 3, 6 before the increment) requests an interstitial.
        if (AppConstants.PERSON_DETAIL++ % 3 == 0) {
            requestInterstitial();
        }
        callApis();
    }

    /**
     * Online, sets up the pages once (each loads its own list) and requests the details; offline,
     * shows the no-internet view, whose "try again" calls this again.
     */
    private void callApis() {
        if (AppUtils.isConnected(this)) {
            viewnoInternet.setVisibility(View.GONE);
            if (viewpager.getAdapter() == null) {
                settingViewPager();
            }
            kickOffDetailsApi();
        } else {
            viewnoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void kickOffDetailsApi() {
        String url = "person/" + id + "?api_key=" + getString(R.string.s_apikey) + "&language=en-US";
        ApiInterface apiInterface = MyRetrofit.getInstance().getRetrofitInstance().create(ApiInterface.class);
        Call<PersonDetails> apiResponse = apiInterface.getPersonDetails(url);
        apiResponse.enqueue(new Callback<PersonDetails>() {
            @Override
            public void onResponse(Call<PersonDetails> call, Response<PersonDetails> response) {
                // Anything but a 200 with a body leaves the details empty.
                if (response != null && response.code() == 200 && response.body() != null) {
                    tvBirthday.setText(response.body().getBirthday());
                    tvPlace.setText(response.body().getPlaceOfBirth());
                    tvBiography.setText(response.body().getBiography());
                }
            }

            @Override
            public void onFailure(Call<PersonDetails> call, Throwable t) {
            }
        });
    }

    private void settingViewPager() {
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new PersonMoviesFragment() : position == 1 ? new PersonatvShowsFragment() : new Imagesfragment();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Movies" : position == 1 ? "TV shows" : "Images";
            }
        });
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.tv_try_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_try_again:
                callApis();
                break;
        }
    }
}
