package net.ellazo;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class to build the client instance of the API's
 */
public abstract class ApiClient {
  /**
   * Replaced by every call to buildRetrofit.
   */
  private static Retrofit retrofit = null;
  /**
   * One shared client, so every service shares the same connection pool and timeouts. callTimeout
   * caps the whole call, including OkHttp's own retries and redirects.
   */
  private static OkHttpClient httpClient = new OkHttpClient.Builder()
          // To establish the connection with server
          .connectTimeout(15, TimeUnit.SECONDS)
          .readTimeout(30, TimeUnit.SECONDS) // To get the data
          .writeTimeout(15, TimeUnit.SECONDS) // To write the data
          .callTimeout(60, TimeUnit.SECONDS)
          .pingInterval(30, TimeUnit.SECONDS) // for web socket keep alive
          .protocols(Lists.asList(Protocol.HTTP_1_1))
          .retryOnConnectionFailure(true)
          .addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
              // The request is rebuilt without changes and passed on.
              Request original = chain.request();
              Request request = original.newBuilder()
                      .build();
              return chain.proceed(request);
            }
          }).build();

  /**
   * Creates service.
   *
   * @param serviceClass the service interface to implement
   * @return the service implementation
   */
  public static Object createService(Class serviceClass) {
    return buildRetrofit().create(serviceClass);
  }

  /**
   * Builds retrofit.
   *
   * @return retrofit
   */
  public static Retrofit buildRetrofit() {
    // Retrofit requires the base URL to end with '/'. The lenient Gson accepts slightly malformed
    // JSON.
    retrofit = new Retrofit.Builder()
            .baseUrl("https://your.api.url/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
            .build();
    return retrofit;
  }
}
