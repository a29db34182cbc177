/*
 * Builds one shared OkHttp client and hands out Retrofit services bound to it. A static
 * initializer creates the client once with three interceptors, which run in the order added. The
 * first is a BASIC logger. The second adds fixed and preference-derived headers to each request.
 * The third reads each response body looking for a popup block. buildService goes through
 * getInstance, which assembles a fresh Retrofit around that same client on each call.
 */
package eltalia.commonlibrary.network.network.retrofit;

import android.os.Build;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.logging2.RequestHandler2;
import app.config4.ServiceFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestClient {

    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit;
    private static String TAG = "RestClient";

    public static final String BASE_URL = "https://your.api.url/";

    static {
        // Timeouts are one minute to connect, thirty seconds per read and fifteen seconds per
        // write, and they apply to every service built from this client.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The header values are read from local preferences inside intercept, so a
                        // value saved later takes effect on the next request rather than being
                        // fixed at startup.
                        Request newRequest = chain.request().newBuilder()
                                .addHeader("monstrous", "196")
                                .addHeader("monstrous_os", "" + Build.VERSION.SDK_INT)
                                .addHeader("custom_header",ServiceFactory.getLocalPreferences().formatValue("","custom_header",""))
                                .addHeader("user-agent",ServiceFactory.getLocalPreferences().formatValue("","user-agent",""))
                                .addHeader("FC_DID", ServiceFactory.getLocalPreferences().formatValue("","FC_DID",""))
                                .addHeader("FC_ADV_ID", ServiceFactory.getLocalPreferences().formatValue("","advertising_id",""))
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                // Picks the FPL popup out of any response: stores it for after login or shows it now
                .addInterceptor(chain -> {
                    // The interceptor proceeds first, so it inspects the server's reply. string()
                    // loads the whole body into memory and consumes its stream.
                    Response originalResponse = chain.proceed(chain.request());
                    String bodyString = originalResponse.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(bodyString);
                        JSONObject popup = jsonObject.optJSONObject("fplPOPUP");
                        if (popup != null) {


                            JSONArray popupArray = popup.optJSONArray("popupArr");
                            if (popupArray != null && popupArray.length() > 0) {
                                String popupArrayString = popupArray.toString();
                                // As an example, if showPopUpAfterLogin is true and childdetail
                                // holds "[]", its length is 0, so the popup is shown immediately.
                                // With a non-empty childdetail array, it is saved under
                                // fpl_popup_data instead.
                                if (popup.optBoolean("showPopUpAfterLogin", false)) {

                                    String tempSibl = ServiceFactory.getLocalPreferences().formatValue(TAG, "childdetail", "[]");
                                    JSONArray sibArray = new JSONArray(tempSibl);
                                    if (sibArray.length() > 0) {
                                        ServiceFactory.getLocalPreferences().saveValue(TAG, "fpl_popup_data", popupArrayString);
                                    } else {
                                        RequestHandler2.getInstance().showPopUpRefreshed(popupArrayString);
                                    }

                                } else {
                                    RequestHandler2.getInstance().showPopUpRefreshed(popupArrayString);
                                }


                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A new body is required because the original stream was consumed above. It
                    // carries the same text and content type, so callers still see the full
                    // response.
                    return originalResponse.newBuilder()
                            .body(okhttp3.ResponseBody.create(originalResponse.body().contentType(), bodyString))
                            .build();
                })
                .build();
    }

    public static <T> T buildService(Class<T> type) {
        return getInstance().create(type);
    }

    /**
     * Each call builds a new Retrofit. Converters are tried in order: scalars handles String and
     * primitive types, and lenient Gson handles the rest, accepting loosely formed JSON.
     */
    public static Retrofit getInstance() {
        return retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setLenient()
                        .create()))
                .build();
    }
}
