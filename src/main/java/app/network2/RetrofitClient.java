/*
 * Holds one shared OkHttpClient, built once in the static initializer, and uses it to back
 * Retrofit service proxies that parse JSON through a lenient Gson converter.
 */
package app.network2;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {

    private static Retrofit retrofit;
    private static OkHttpClient httpClient;

    static {
        //Connection, read and write time out
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // The interceptor rebuilds the request without changes and passes it on, so
                    // requests go out exactly as made.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request request = original.newBuilder()
                                .build();

                        return chain.proceed(request);
                    }
                })
                .build();
    }

    public static Object create(Class clazz) {
        return buildRetrofit().create(clazz);
    }

    /**
     * Each call builds a fresh Retrofit and overwrites the static retrofit field; every instance
     * shares httpClient, so its timeouts and connection handling apply to all services.
     */
    public static Retrofit buildRetrofit() { // creating the retrofit 2 Object
        retrofit = new Retrofit.Builder()
                .baseUrl("https://your.api.url/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
        return retrofit;
    }
}
