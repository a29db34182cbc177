/*
 * Loads native custom-format ads for JavaScript screens and returns the ad's json text, with size
 * fields added, through a promise. Both request methods parse the same JSON request, turn its
 * params array into KeyValueModel entries, build an AppConfig and load it. The callback decides
 * what to resolve from pageType and nativeRotatingId. makeDFPRequest answers community feed
 * landing and parenting-query pages, and makeDFPRequestNew answers only video landing. The promise
 * is resolved only when the loaded ad has non-empty json text and a page branch matches.
 */
package eltalia.commonlibrary.app.react.modules;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resources.StringIds;
import model.KeyValueModel;

public class DfpReactModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName, so JavaScript reaches this module as DfpReactModule.
     */
    public String TAG = DfpReactModule.class.getSimpleName();
    /**
     * The react application context, used to load ads and read by the ad callbacks through
     * getContext to fetch string resources.
     */
    private Context mContext;
    private ReactContext mReactContext;

    public DfpReactModule(ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
        mContext=reactContext;
        mReactContext = getReactApplicationContext();
    }

    @Override
    public String getName() {
        return TAG;
    }
    /**
     * Taken from the request only when it has a pos key; otherwise the value from an earlier
     * request stays.
     */
    int  pos;
    /**
     * Replaced with a fresh list at the start of each request, so a list already handed to an
     * AppConfig is not changed by later requests.
     */
    ArrayList<KeyValueModel> addParameterModels ;

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    /**
     * pageType, adUnitId and nativeRotatingId are required; a missing one throws JSONException and
     * the method ends before any ad is loaded.
     */
    @ReactMethod
    public void makeDFPRequest(String message, final Promise promise) {
        addParameterModels= new ArrayList<>();
           try {
               JSONObject jsonObject= new JSONObject(message);
               final String pageType= jsonObject.getString("pageType");
               String adUnitId= jsonObject.getString("adUnitId");
               String nativeRotatingId= jsonObject.getString("nativeRotatingId");

               if(jsonObject.has("pos"))
                       pos=jsonObject.getInt("pos");



               if(jsonObject.has("params")){

              // Each params element must have key and value; for example
              // [{"key":"section","value":"home"}] gives one KeyValueModel, while an element
              // lacking either ends the request before loading.
              JSONArray jsonArray=jsonObject.getJSONArray("params");
               int n = jsonArray.length();
                for (int i = 0; i < n; ++i) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    KeyValueModel addParameterModel= new KeyValueModel(
                            object.getString("key"),
                            object.getString("value"));
                    addParameterModels.add(addParameterModel);
                }
               }

              AppConfig appConfig= new AppConfig(adUnitId,nativeRotatingId,pageType,addParameterModels,0);


              // The callback runs after this method has returned, which is why pageType is final
              // and the result goes back through the promise.
              appConfig.load(mContext, new AppConfig.AdLoadCallback() {
                  @Override
                  public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                      CharSequence width = nativeCustomFormatAd.getText("banner_width");
                      CharSequence height = nativeCustomFormatAd.getText("banner_height");

                      // An ad with no json text, or with only whitespace, resolves nothing.
                      if(nativeCustomFormatAd.getText("json")!= null && nativeCustomFormatAd.getText("json").toString().trim().length()>0){
                          if(pageType.equalsIgnoreCase("communityfeedlanding")){
                              try {
                                  JSONObject jsonObject=new JSONObject(nativeCustomFormatAd.getText("json").toString());
                                  // For feed landing, the banner_width and banner_height texts are
                                  // added as width and height.
                                  jsonObject.put("width",nativeCustomFormatAd.getText("banner_width").toString());
                                  jsonObject.put("height",nativeCustomFormatAd.getText("banner_height").toString());
                                  promise.resolve(jsonObject.toString());
                              } catch (JSONException e) {
                                  e.printStackTrace();
                              }
                          }else if(pageType.equalsIgnoreCase("communityvideolanding")){
                              // video landing ads are not resolved by this request
                          }else if(pageType.equalsIgnoreCase("communityparentingqueries")){
                              // Parenting-query ads are told apart by comparing nativeRotatingId,
                              // in any case, with two string resources; an id matching neither
                              // resolves nothing.
                              if(nativeRotatingId.equalsIgnoreCase(getContext(DfpReactModule.this).getString(StringIds.native_rotating_id))){
                                  try {
                                      JSONObject jsonObject=new JSONObject(nativeCustomFormatAd.getText("json").toString());
                                      // Concatenating with "" turns a missing banner size into the
                                      // text "null" instead of failing.
                                      jsonObject.put("banner_width",""+nativeCustomFormatAd.getText("banner_width"));
                                      jsonObject.put("banner_height",""+nativeCustomFormatAd.getText("banner_height"));
                                      promise.resolve(jsonObject.toString());
                                  } catch (JSONException e) {
                                      e.printStackTrace();
                                  }
                              }else if(nativeRotatingId.equalsIgnoreCase(getContext(DfpReactModule.this).getString(StringIds.native_artical_id))){
                                  String image_height = Objects.toString(nativeCustomFormatAd.getText("image_height"));
                                  String image_width = Objects.toString(nativeCustomFormatAd.getText("image_width"));
                                  try {
                                      JSONObject jsonObject=new JSONObject(nativeCustomFormatAd.getText("json").toString());
                                      // These three values are put as the ad's CharSequence
                                      // objects, not converted to strings as in the branches
                                      // above.
                                      jsonObject.put("image_height",nativeCustomFormatAd.getText("image_height"));
                                      jsonObject.put("image_width",nativeCustomFormatAd.getText("image_width"));
                                      jsonObject.put("imageUrl",nativeCustomFormatAd.getText("imageUrl"));
                                      promise.resolve(jsonObject.toString());
                                  } catch (JSONException e) {
                                      e.printStackTrace();
                                  }

                              }
                          }

                      }
                  }

                  @Override
                  public void onAdFailed(LoadAdError code) {

                  }

                  @Override
                  public void onAdStatus(NativeCustomFormatAd nativeCustomFormatAd, String templateId, String nativeRotatingId, int pos) {

                  }

              });



           } catch (JSONException e) {
           }





    }


    /**
     * Same request parsing as makeDFPRequest, but only communityvideolanding ads are resolved,
     * with width and height taken from banner_width and banner_height.
     */
    @ReactMethod
    public void makeDFPRequestNew(String message, final Promise promise) {
        addParameterModels= new ArrayList<>();
           try {
               JSONObject jsonObject= new JSONObject(message);
               final String pageType= jsonObject.getString("pageType");
               String adUnitId= jsonObject.getString("adUnitId");
               String nativeRotatingId= jsonObject.getString("nativeRotatingId");

               if(jsonObject.has("pos"))
               pos=jsonObject.getInt("pos");

               if(jsonObject.has("params")){
              JSONArray jsonArray=jsonObject.getJSONArray("params");
               int n = jsonArray.length();
                for (int i = 0; i < n; ++i) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    KeyValueModel addParameterModel= new KeyValueModel(
                            object.getString("key"),
                            object.getString("value"));
                    addParameterModels.add(addParameterModel);
                }}

              AppConfig appConfig= new AppConfig(adUnitId,nativeRotatingId,pageType,addParameterModels,0);
              appConfig.load(mContext, new AppConfig.AdLoadCallback() {
                  @Override
                  public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {

                      if(nativeCustomFormatAd.getText("json")!= null && nativeCustomFormatAd.getText("json").toString().trim().length()>0){
                        if(pageType.equalsIgnoreCase("communityvideolanding")){
                              try {
                                  JSONObject jsonObject=new JSONObject(nativeCustomFormatAd.getText("json").toString());
                                  jsonObject.put("width",nativeCustomFormatAd.getText("banner_width").toString());
                                  jsonObject.put("height",nativeCustomFormatAd.getText("banner_height").toString());
                                  promise.resolve(jsonObject.toString());
                              } catch (JSONException e) {
                                  e.printStackTrace();
                              }
                          }

                      }
                  }

                  @Override
                  public void onAdFailed(LoadAdError code) {


                  }

                  @Override
                  public void onAdStatus(NativeCustomFormatAd nativeCustomFormatAd, String templateId, String nativeRotatingId, int pos) {

                  }

              });



           } catch (JSONException e) {
           }
    }


    /**
     * Gives the anonymous ad callbacks the module's stored context, which they use to read the
     * native rotating and article id resources.
     */
    static Context getContext(DfpReactModule dfpModule)
    {
        return dfpModule.mContext;
    }

}
