/*
 * Lazily creates one shared object that hands out a single Retrofit instance. That instance is
 * built on the first call with the base URL, an OkHttp client with read and connect timeouts, and
 * a Gson converter, then cached for all later calls.
 */
package callavio.com.worldfree4umovies.api_interface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import callavio.com.worldfree4umovies.app_utils.AppConstants;

public class MyRetrofit {
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(AppConstants.BASE_URL);

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private static Retrofit retrofit;

    private static MyRetrofit _retrofit;

    public static MyRetrofit getInstance() {
        if (_retrofit == null) {
            _retrofit = new MyRetrofit();
        }
        return _retrofit;
    }

    public Retrofit getRetrofitInstance() {
        // The timeouts go onto the shared client builder, but the client is built only once, so
        // later calls do not change the existing instance.
        httpClient.readTimeout(90, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);

        if (retrofit == null) {
            httpClient.readTimeout(90, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
