/*
 * Retrofit interface whose one GET yields a Tag as an RxJava Observable.
 */
package app.period.tracker.common.api;

import app.bean.Tag;
import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The app's server calls, made through RetrofitClient.retrofit.
 */
public interface ApiService {
    /**
     * Relative path, resolved against RetrofitClient's base address.
     */
    @GET("tag")
    Observable<Tag> getTag();
}
