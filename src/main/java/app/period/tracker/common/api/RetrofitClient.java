/*
 * Builds the shared Retrofit once, at class load, from a system property, with the Gson and RxJava
 * 2 adapters.
 */
package app.period.tracker.common.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance: JSON through Gson, calls as RxJava 2 streams. Its base address is
 * the system property "tracker.api.base", by default a server on this machine.
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "tracker.api.base";

    /**
     * The property is read only when the class first loads, so setting it later changes nothing.
     * Retrofit requires a base that ends in "/", as the default does.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
}
