/*
 * Runs a chat screen in which text is sent to an api.ai agent off the UI thread, and each payload
 * reply is turned into a ChatMessage and appended to a RecyclerView through ChatAdapter. onCreate
 * checks the network, then startChatSession builds the AI service and adapter and picks a greeting
 * from the signed-in user's child details. It stores an age of up to 7 in the static filterParams
 * map. Adapter callbacks drive product searches: onApplyFilter builds a PageTypeModel2 from filter
 * JSON plus filterParams and fetches products, and onProductListingResponse either shows them and
 * continues the dialog or lowers the stored age and searches again. Product taps add to cart and
 * open the cart, and onStop reports the question and response counters.
 */
package fc.admin.fcexpressadmin.activity;

import adapter.ChatAdapter;

import ai.api.AIDataService;
import ai.api.AIServiceException;
import ai.api.android.AIConfiguration;
import ai.api.model.AIError;
import ai.api.model.AIRequest;
import ai.api.model.AIResponse;
import ai.api.model.ResponseMessage;

import eltalia.commonlibrary.app.utils.AnalyticsManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import models.AddToCartRequest;

import eltalia.commonlibrary.app.utils.BootHelper;

import chatbot.ChatbotActionListener;

import chatmodel.ChatMessage;
import chatmodel.ChatSubQuestion;

import com.example.fc_thread_executor.executor.BackgroundTask;
import com.example.fc_thread_executor.executor.ThreadExecutor;
import com.google.gson.Gson;

import helpers.ActivityHelper;
import app.analytics2.AnalyticsTracker;
import app.config4.UserProfileManager;
import helpers.NetworkUtils;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.CartHelper;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.view.SpeedyLinearLayoutManager;

import eltalia.commonlibrary.app.utils.FcIconFontFace;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

import helper.ChatAdapterHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pagination.ListingPageLoader;

import productapi.ProductListingApiHelper;

import productlisting.CategoryData;
import responses.ProductListingResponse;
import productlisting.RecentlyViewedProduct;

import tracking.EventTracker;

import yc.ExceptionUtils;
import yc.UserSession;

/**
 * Acts as the click handler for the refresh view, as the ChatbotActionListener the chat adapter
 * calls back into, and as the listener that receives product listing results fetched in
 * onApplyFilter.
 */
public class ChatbotActivity extends AppCompatActivity implements View.OnClickListener, ChatbotActionListener, ProductListingApiHelper.ResponseListener {


    private Toolbar mToolbar;
    private TextView mTxtTitle;
    private FcIconFontFace mBtnBack;
    /**
     * Initialized by call to {@link AIConfiguration}
     **/
    private AIConfiguration aiConfig;
    /**
     * {@link AIDataService} is the main class that should be used to perform text
     * and voice requests
     **/
    private AIDataService aiService;


    private LinearLayout mLlRefreshScreen;

    /**
     * Refresh action view
     **/
    private TextView mtvRefresh;

    /**
     * RecylerView
     **/
    private RecyclerView mRcvChatDetails;
    /**
     * Backing list handed to ChatAdapter; startChatSession replaces it and the adapter, so a
     * refresh starts with an empty conversation.
     */
    private ArrayList mLstChatItems;
    private ChatAdapter mChatAdapter;

    private ChatAdapterHelper mAdapterHelper;
    private ListingPageLoader mPageLoader;

    /**
     * Passed as the request code to ListingPageLoader and to every BootHelper.openProductMain
     * call.
     */
    private int mRefCode = 1505;
    /**
     * mProductRequest is rebuilt on each onApplyFilter call and is reused afterwards by each AI
     * response message and by onViewMoreProductsClick, which therefore needs onApplyFilter to have
     * run first.
     */
    private PageTypeModel2 mCatelogRequest, mProductRequest;
    /**
     * Static, so its entries outlive this activity instance; startChatSession puts "age" here and
     * onApplyFilter reads, lowers and rewrites it.
     */
    public static LinkedHashMap filterParams = new LinkedHashMap();
    public static ArrayList historyList = new ArrayList();

    /**
     * This is a key given by api.ai while creating your dummy
     **/
    private String ApiKey = "YOUR_API_AI_CLIENT_ACCESS_TOKEN";

    /**
     * Holds the payload JSON of the most recent successful AI reply.
     */
    private JSONObject mPayLoadJson;
    /**
     * Incremented before every AI request, including the automatic greeting and retries, whether
     * or not the request succeeds.
     */
    private int userResponseCount = 0;
    /**
     * Incremented once per bot reply actually added to the chat after the delayed post in
     * sendAiQuery.
     */
    private int questionCount = 0;
    /**
     * Set when aiService.request throws; the request then yields null and takes the retry path.
     */
    private AIError mAIError;
    /**
     * Toggled on each failed request so that a failure triggers at most one immediate resend; see
     * the retry branch in sendAiQuery.
     */
    private boolean mRetryPending = false;
    /**
     * Default page tag; onCreate replaces it with "chatbot" plus the formatted ref tag, and every
     * analytics call in this class uses it.
     */
    private String mPageTrackingTag = "chatbot";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cb_activity_chat);
        // Created before initView and startChatSession because startChatSession passes it into the
        // ChatAdapter constructor.
        mAdapterHelper = new ChatAdapterHelper(this);
        initView();
        applyToolbar();
        Bundle bundle = getIntent().getExtras();
        String refTag = bundle.getString("ref_Tag", "");
        // The formatted ref tag is appended directly after "chatbot", so an empty tag leaves the
        // page tag as "chatbot".
        refTag = ExceptionUtils.formatRefTag(refTag);
        mPageTrackingTag = "chatbot" + refTag;
        AnalyticsTracker.trackPageView(mPageTrackingTag);

        // Without a network, the refresh layout is shown instead of the chat list, and tapping
        // tvRefresh later calls startChatSession again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            startChatSession();
        } else {
            Toast.makeText(this, getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();
            mLlRefreshScreen.setVisibility(View.VISIBLE);
            mRcvChatDetails.setVisibility(View.GONE);
        }
    }


    /**
     * Parses "dd-MMM-yyyy", for example "20-Jun-2020", with month names in English
     * (Locale.US). Unparseable input leaves the date at now, giving 0. A date after now throws
     * IllegalArgumentException. Born 20-Jun-2020 with today 10-Mar-2025 gives 4.
     */
    public static int calculateAgeInYears(String dateOfBirth) {
        Calendar today = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateOfBirth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        birthDate.setTime(date);
        int years = 0;
        if (birthDate.after(today)) {
            throw new IllegalArgumentException("Can't be born in the future");
        }

        // Starts from the plain difference of calendar years and then subtracts one when this
        // year's birthday is still ahead.
        years = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        // subtract a year while this year's birthday is still ahead
        int currentDay = birthDate.get(Calendar.DAY_OF_YEAR);
        int todaysDay = today.get(Calendar.DAY_OF_YEAR);
        int dayAdjust = currentDay - todaysDay;
        // A birth day-of-year more than 3 days after today's subtracts a year at once. For
        // example, born 20-Jun-2020 (day 172 of a leap year) and today 10-Mar-2025 (day 69) gives
        // 103, so 5 - 1 = 4.
        if (dayAdjust > 3) {
            years--;
        } else {

            // Day-of-year can shift by one between leap and common years, so close cases are
            // settled by month and day of month. Born 12-Mar-2020 (day 72) and today 10-Mar-2025
            // (day 69) give dayAdjust 3, same month, dAdjust -2, so the result is 4.
            int currentM = birthDate.get(Calendar.MONTH);
            int todayM = today.get(Calendar.MONTH);
            int mAdjust = todayM - currentM;
            if (mAdjust == 0) {
                int currentD = birthDate.get(Calendar.DAY_OF_MONTH);
                int todayD = today.get(Calendar.DAY_OF_MONTH);
                int dAdjust = todayD - currentD;
                if (dAdjust < 0) {
                    years--;
                }
            } else if (mAdjust < 0) {
                //birth month is still ahead - subtract 1
                years--;
            }
        }
        return years;
    }


    private void startChatSession() {
        // The service built here is used by every later sendAiQuery call, so a query must not be
        // sent before this runs.
        aiConfig = new AIConfiguration(ApiKey, ai.api.AIConfiguration.SupportedLanguages.English, AIConfiguration.RecognitionEngine.System);
        aiService = new AIDataService(aiConfig);
        String[] choise = getResources().getStringArray(R.array.age);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.cb_autocomplete_row_item, choise);
        // A fresh list and adapter are attached on each call, including calls from the refresh
        // button, which discards earlier chat items.
        mLstChatItems = new ArrayList();
        mChatAdapter = new ChatAdapter(this, mLstChatItems, mAdapterHelper);
        SpeedyLinearLayoutManager speedyLinearLayoutManager = new SpeedyLinearLayoutManager(this);
        mRcvChatDetails.setLayoutManager(speedyLinearLayoutManager);
        mRcvChatDetails.setAdapter(mChatAdapter);
        mRcvChatDetails.setItemAnimator(new DefaultItemAnimator());
        NetworkUtils.init(this);
        if (NetworkUtils.isNetworkAvailable(this)) {

            try {
                // The greeting is sent from this callback, so no message appears until the user
                // details have been fetched or have failed.
                UserSession.getInstance(this).fetchUserDetails(new UserProfileManager.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                        if ((userDetails != null)) {
                            // The age shortcut applies only when exactly one child is listed; no
                            // children or several children fall back to the plain greeting.
                            if (userDetails.getChildDetailsList().size() == 1) {
                                int age = calculateAgeInYears(userDetails.getChildDetailsList().get(0).getDateOfBirth());
                                String AgeFilterValue = "";
                                // Maps ages 0 to 7 to the same digit as a string; any other age
                                // leaves the value empty, and that value is never stored because
                                // of the check below.
                                switch (age) {
                                    case 0:
                                        AgeFilterValue = "0";
                                        break;
                                    case 1:
                                        AgeFilterValue = "1";
                                        break;
                                    case 2:
                                        AgeFilterValue = "2";
                                        break;
                                    case 3:
                                        AgeFilterValue = "3";
                                        break;
                                    case 4:
                                        AgeFilterValue = "4";
                                        break;
                                    case 5:
                                        AgeFilterValue = "5";
                                        break;
                                    case 6:
                                        AgeFilterValue = "6";
                                        break;
                                    case 7:
                                        AgeFilterValue = "7";
                                        break;
                                }
                                // A single child aged 7 or under gets its age stored as a filter
                                // and the skip-age greeting; an older child gets the normal
                                // greeting.
                                if (age <= 7) {
                                    filterParams.put("age", AgeFilterValue);
                                    sendMessage(getString(R.string.fc_chatbot_hi_skip_age));
                                } else {
                                    sendMessage(getString(R.string.fc_chatbot_hi));
                                }
                            } else {
                                sendMessage(getString(R.string.fc_chatbot_hi));
                            }
                        } else {
                            sendMessage(getString(R.string.fc_chatbot_hi));
                        }
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                        sendMessage(getString(R.string.fc_chatbot_hi));
                    }
                });

            } catch (Exception e) {
                sendMessage(getString(R.string.fc_chatbot_hi));
            }
        } else {
            Toast.makeText(this, getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private void applyToolbar() {
        // The framework title is blanked so that only the custom txt_title view shows the chatbot
        // title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTxtTitle.setText(getString(R.string.fc_chatbot_title));
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * this is used to bind the screen's views, including the Toolbar's
     */
    private void initView() {

        mLlRefreshScreen = findViewById(R.id.llRefreshScreen);
        mtvRefresh = findViewById(R.id.tvRefresh);
        mRcvChatDetails = findViewById(R.id.recylerChatDetails);
        mToolbar = findViewById(R.id.toolbar);
        // The title and back button are looked up inside the toolbar layout rather than the
        // activity's root view.
        mTxtTitle = mToolbar.findViewById(R.id.txt_title);
        mBtnBack = mToolbar.findViewById(R.id.btn_back);
        mtvRefresh.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Handling refresh screen
        if (v.getId() == R.id.tvRefresh) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                mLlRefreshScreen.setVisibility(View.GONE);
                mRcvChatDetails.setVisibility(View.VISIBLE);
                startChatSession();
            } else {
                Toast.makeText(ChatbotActivity.this, getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();
                mLlRefreshScreen.setVisibility(View.VISIBLE);
                mRcvChatDetails.setVisibility(View.GONE);
            }
        }
    }


    /***
     * This void is used to send message to user after a short delay
     */
    public void sendDelayedMessage(final String msg) {
        // A Handler created without a looper binds to the calling thread's looper, so this needs
        // to be called from a thread that has one, such as the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Empty strings are dropped after the 700 ms delay and never reach the AI service.
                if (!msg.equals("")) {
                    sendMessage(msg);

                }
            }
        }, 700);
    }

    /***
     * This method is used to send to ai service process to get result
     * according to your input
     * @param msg - User query or input
     */
    public void sendMessage(String msg) {
        // Every outgoing text goes through this network check first; without a network, a dialog
        // replaces the request.
        if (NetworkUtils.isNetworkAvailable(this)) {
            sendAiQuery(msg);
        } else {
            ActivityHelper.showNoInternetDialog(this);

        }
    }

    //CALLING API
    public void sendAiQuery(final String msgStr) {

        final AIRequest aiRequest = new AIRequest();
        aiRequest.setQuery(msgStr);

        // The value returned by doWork is the object cast to AIResponse in thenDoUiRelatedWork,
        // and null there stands for a failed request.
        ThreadExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected Object doWork() {
                // A loading placeholder bot message is added after a 700 ms pause, before the
                // blocking AI request is made.
                if (mChatAdapter != null) {
                    ChatMessage chatMessage;
                    chatMessage = new ChatMessage();
                    chatMessage.setMessageId(null);
                    chatMessage.setUserMessage(false);
                    chatMessage.setTitle(null);
                    chatMessage.setDescription(null);
                    chatMessage.setLoading(true);
                    chatMessage.setDescription(null);

                    try {
                        SystemClock.sleep(700L);
                        mChatAdapter.addMessage(chatMessage, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                try {
                    userResponseCount++;
                    // Blocking network call; AIServiceException is turned into mAIError and the
                    // method falls through to return null.
                    return aiService.request(aiRequest);
                } catch (AIServiceException e) {
                    mAIError = new AIError(e);
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            protected void thenDoUiRelatedWork(Object result) {

                AIResponse response = (AIResponse) result;
                if (response != null) {
                    // A success clears the retry flag, so the next failure gets a fresh resend.
                    mRetryPending = false;
                    // process aiResponse here
                    ResponseMessage responseMessage = response.getResult().getFulfillment().getMessages().get(0);
                    try {
                        //Here if you use gson to parse json then you will get proper message
                        final JSONObject payLoadJson = new JSONObject(((ResponseMessage.ResponsePayload) responseMessage).getPayload().toString());
                        mPayLoadJson = payLoadJson;
                        if (response.getResult() != null) {
                            if (response.getResult().getFulfillment() != null) {
                                try {
                                    // The reply appears 1.5 seconds later. questionCount is
                                    // incremented there, and the message gets the next id from
                                    // ChatAdapter's counter and the current mProductRequest.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            questionCount++;
                                            ChatMessage chatMessage = new Gson().
                                                    fromJson(payLoadJson.toString(), ChatMessage.class);
                                            chatMessage.setMessageId("" + ChatAdapter.getMessageCounter());
                                            chatMessage.setLoading(false);
                                            chatMessage.setUserMessage(false);
                                            mChatAdapter.addResponseMessage(chatMessage, mProductRequest);
                                        }
                                    }, 1500L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        // payload is not usable, nothing is shown
                    }
                } else {

                    // A null result means the request failed. The same query is resent once while
                    // the network reports available, and the resend increments userResponseCount
                    // again.
                    if (NetworkUtils.isNetworkAvailable(ChatbotActivity.this)) {
                        // The flag alternates on each failure. First failure: true, so the query
                        // is resent. If the resend also fails: false, so no resend. A later
                        // failure sets true again, and each failure increments userResponseCount
                        // once.
                        mRetryPending = !mRetryPending;
                        if (mRetryPending) {
                            sendAiQuery(msgStr);
                        }
                    } else {
                        try {
                            // The no-internet dialog is shown only while this window has focus.
                            if (ChatbotActivity.this.hasWindowFocus()) {
                                ActivityHelper.showNoInternetDialog(ChatbotActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    public void scrollToBottom() {
        try {
            // Targets the last adapter position. Any exception, such as a missing adapter, is only
            // printed.
            mRcvChatDetails.smoothScrollToPosition(mRcvChatDetails.getAdapter().getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void applyFilter(PageTypeModel2 tmpProdReq, String strKey, String strValue) {
        // Copies one filter value into the request by key. Keys other than "age", "BrandId" and
        // "tp1" to "tp15" are ignored.
        switch (strKey) {
            case "age":
                tmpProdReq.setAge(strValue);
                break;
            case "BrandId":
                tmpProdReq.setBrandId(strValue);
                break;
            case "tp1":
                tmpProdReq.setType1(strValue);
                break;
            case "tp2":
                tmpProdReq.setType2(strValue);
                break;
            case "tp3":
                tmpProdReq.setType3(strValue);
                break;
            case "tp4":
                tmpProdReq.setType4(strValue);
                break;
            case "tp5":
                tmpProdReq.setType5(strValue);
                break;
            case "tp6":
                tmpProdReq.setType6(strValue);
                break;
            case "tp7":
                tmpProdReq.setType7(strValue);
                break;
            case "tp8":
                tmpProdReq.setType8(strValue);
                break;
            case "tp9":
                tmpProdReq.setType9(strValue);
                break;
            case "tp10":
                tmpProdReq.setType10(strValue);
                break;
            case "tp11":
                tmpProdReq.setType11(strValue);
                break;
            case "tp12":
                tmpProdReq.setType12(strValue);
                break;
            case "tp13":
                tmpProdReq.setType13(strValue);
                break;
            case "tp14":
                tmpProdReq.setType14(strValue);
                break;
            case "tp15":
                tmpProdReq.setType15(strValue);
                break;
        }
    }

    @Override
    public void onApplyFilter(String filter, boolean isCategoryChange) {
        // A fresh request is built on every call, so filters from earlier calls are not carried
        // over except through filterParams.
        mProductRequest = new PageTypeModel2();

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (filter != null && !filter.equals("") && mProductRequest != null) {
                try {
                    PageTypeModel2 tmpProdReq = mProductRequest;
                    // The filter string is expected to be a JSON array of objects with "key" and
                    // "filter_value". A JSONException stops applying the remaining entries, but
                    // the search still runs.
                    JSONArray jsonArray = new JSONArray(filter);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String strKey = object.getString("key");
                        String strValue = object.getString("filter_value");
                        applyFilter(tmpProdReq, strKey, strValue);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (filterParams != null && filterParams.size() > 0) {
                // This branch is the age-lowering retry used by onProductListingResponse, with an
                // empty filter and isCategoryChange true. It lowers the stored age by one, never
                // below "0", writes it back, and applies only age and tp4. For example, a stored
                // "3" becomes "2".
                if (filter.equals("") & isCategoryChange) {
                    // Compute the age filter
                    String AgeFilterValue = (String) filterParams.get("age");
                    String tmpAgeFilterValue;
                    if (((String) filterParams.get("age")).equals("0")) {
                        tmpAgeFilterValue = "0";
                    } else {
                        tmpAgeFilterValue = "" + (Integer.parseInt((String) filterParams.get("age")) - 1);
                    }
                    filterParams.put("age", tmpAgeFilterValue);
                    PageTypeModel2 tmpProdReq = mProductRequest;
                    applyFilter(tmpProdReq, "age", tmpAgeFilterValue);
                    applyFilter(tmpProdReq, "tp4", (String) filterParams.get("tp4"));

                } else {
                    // Otherwise every stored entry is applied after the JSON filters, so a key in
                    // filterParams overrides the same key from the filter string.
                    for (Map.Entry<String, String> entry : (Iterable<Map.Entry<String, String>>) filterParams.entrySet()) {
                        String strKey = entry.getKey();
                        String strValue = entry.getValue();
                        applyFilter(mProductRequest, strKey, strValue);
                    }
                }
            }
            // These fixed values are set after all filters, so they always replace any category,
            // sub-category, page size, sort or page type value from the filters. The chat search
            // asks for 3 products.
            mProductRequest.setCatid("7");
            mProductRequest.setSubCatId("44");
            mProductRequest.setPageSize("3");
            mProductRequest.setSort("BestSeller");
            mProductRequest.setPageTypeValue("subcategory");
            JSONObject jsonObject = EventTracker.filterTypeJson;
            mPageLoader = new ListingPageLoader(20, mRefCode, jsonObject);
            // pageMode is a static field, so setting it here affects every ListingPageLoader user.
            // pageIndex is reset so the search starts from the first page.
            ListingPageLoader.pageMode = 4;
            mPageLoader.pageIndex = 0;

            String param = mPageLoader.buildRequestParams(mProductRequest);
            // The result comes back through onProductListingResponse, because this activity is
            // passed as the helper's listener.
            new ProductListingApiHelper(this).fetchProducts(param, "44", "", "");
        } else {
            Toast.makeText(this, getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onProductListingResponse(ProductListingResponse objProductListingResponse, CategoryData objCatData) {
        // Products found: they are shown as one bot message holding a single sub-question, and the
        // thank-you text is sent to the AI to continue the dialog. Null or empty list: the search
        // is retried through the age-lowering path while a stored age above "0" remains.
        if (objProductListingResponse.getProducts() != null && objProductListingResponse.getProducts().size() > 0) {
            ChatMessage chatMessage1 = new ChatMessage();
            chatMessage1.setMessageId("" + ChatAdapter.getMessageCounter());
            chatMessage1.setUserMessage(false);
            chatMessage1.setTitle("");
            chatMessage1.setDescription("");
            chatMessage1.setLoading(false);

            // Products are carried inside one sub-question, with showProducts true and no options
            // or filters. The chat message itself has empty title and description.
            ChatSubQuestion chatMessageSubQ = new ChatSubQuestion();

            chatMessageSubQ.setTitle(getString(R.string.fc_chatbot_your_selection_is_here));
            chatMessageSubQ.setDescription("");
            chatMessageSubQ.setShowProducts(Boolean.TRUE);
            chatMessageSubQ.setOptionList(null);
            chatMessageSubQ.setProductList(objProductListingResponse.getProducts());
            chatMessageSubQ.setFilterList(null);

            ArrayList listSubQuestions = new ArrayList();
            listSubQuestions.add(chatMessageSubQ);
            chatMessage1.setSubQuestionList(listSubQuestions);
            mChatAdapter.addResponseMessage(chatMessage1, mProductRequest);
            sendMessage(getString(R.string.thank_you));
        } else {
            //Filter will be applied here if no products
            String storedAge = (String) filterParams.get("age");
            // Each empty result lowers the age by one and searches again until the stored age is
            // "0". A stored "2" gives at most two more searches, at "1" and "0", and then stops.
            if (storedAge != null && !storedAge.equals("0")) {
                onApplyFilter("", true);
            }
        }
    }

    /**
     * Chatbot recently viewed product callback
     *
     * @param product
     */
    @Override
    public void onRecentlyViewedProductClick(RecentlyViewedProduct product) {
        // Tracking runs before the cart request, so the buy-now event is recorded even if opening
        // the cart fails.
        trackBuyNowEvent(product);
        openRecentlyViewedProduct(product);

    }

    /**
     * This method is added for tracking buy now events
     *
     * @param objRecentlyViewViewedPager recently viewed product list object
     */
    private void trackBuyNowEvent(RecentlyViewedProduct objRecentlyViewViewedPager) {

        String crossSellName = "";

        // Combo offers get a short label with the combo id and discount, such as
        // "\"Buynow\"|CC-8|15%".
        if (objRecentlyViewViewedPager.getProductType().equalsIgnoreCase("combooffer")) {
            crossSellName = "\"Buynow\"|CC-" + objRecentlyViewViewedPager.getComboId() + "|" + objRecentlyViewViewedPager.getDiscount() + "%";
        } else {

            // Non-combo products get a full label. A non-premium product 55 in category 2,
            // sub-category 9, brand 4, with 10% discount, rating 4.5 and 12 reviews gives
            // "\"Buynow\"|ProductSKUID-55|Cat-2|Scat-9|Bd-4||10%|4.5#12||".
            String PIDPrefixID = objRecentlyViewViewedPager.getPremiumFlag().equals("1") ? "PremiumProductSKUID" : "ProductSKUID";
            crossSellName = "\"Buynow\"|" + PIDPrefixID + "-" + objRecentlyViewViewedPager.getProductId() + "|Cat-" + objRecentlyViewViewedPager.getCategoryId() + "|Scat-" + objRecentlyViewViewedPager.getSubCategoryId() + "|Bd-" + objRecentlyViewViewedPager.getBrandId() + "||" + objRecentlyViewViewedPager.getDiscount() + "%|" + objRecentlyViewViewedPager.getRating() + "#" + objRecentlyViewViewedPager.getReviewCount() + "||";
        }

        double price = AppUtils.parseDoubleSafe(objRecentlyViewViewedPager.getPrice());
        // The price is cut to whole units before it is reported, so 499.99 becomes "499".
        int finalPrice = (int) price;
        String strPrice = finalPrice + "";
        AnalyticsTracker.trackEvent("Buynow", crossSellName, "\"Buynow\"|chatbot|qty-1", strPrice, mPageTrackingTag);

        try {
            // Baby tiles are reported without category, sub-category and brand. Both branches pass
            // the same label and price.
            if (objRecentlyViewViewedPager.isBabyTile()) {
                //BabyTiles
                AnalyticsTracker.trackProductEvent(
                        objRecentlyViewViewedPager.getProductId(),
                        objRecentlyViewViewedPager.getProductName(),
                        "",
                        "",
                        "",
                        strPrice,
                        "",
                        "",
                        crossSellName,
                        mPageTrackingTag,
                        0
                );
            } else {
                AnalyticsTracker.trackProductEvent(
                        objRecentlyViewViewedPager.getProductId(),
                        objRecentlyViewViewedPager.getProductName(),
                        objRecentlyViewViewedPager.getCategoryId(),
                        objRecentlyViewViewedPager.getSubCategoryId(),
                        objRecentlyViewViewedPager.getBrandId(),
                        strPrice,
                        "",
                        "",
                        crossSellName,
                        mPageTrackingTag,
                        0
                );

            }

            AnalyticsManager objAnalyticsManager = AnalyticsManager.getInstance();
            // The same baby-tile split applies to the buy-now call. Any exception in either
            // analytics block is printed and does not stop the cart flow.
            if (objRecentlyViewViewedPager.isBabyTile()) {
                objAnalyticsManager.trackBuyNow(
                        objRecentlyViewViewedPager.getProductName(),
                        objRecentlyViewViewedPager.getProductId(),
                        objRecentlyViewViewedPager.getPrice(),
                        objRecentlyViewViewedPager.getDiscount(),
                        "",
                        "",
                        "",
                        "1",
                        "",
                        "",
                        true
                );

            } else {
                objAnalyticsManager.trackBuyNow(
                        objRecentlyViewViewedPager.getProductName(),
                        objRecentlyViewViewedPager.getProductId(),
                        objRecentlyViewViewedPager.getPrice(),
                        objRecentlyViewViewedPager.getDiscount(),
                        objRecentlyViewViewedPager.getBrandName(),
                        objRecentlyViewViewedPager.getCategoryId(),
                        objRecentlyViewViewedPager.getSubCategoryId(),
                        "1",
                        objRecentlyViewViewedPager.getCategoryName(),
                        objRecentlyViewViewedPager.getSubCategoryName(),
                        true
                );
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();


        // Runs on every stop with running totals. One is subtracted from userResponseCount because
        // the automatic greeting also passes through sendAiQuery and is counted there.
        AnalyticsTracker.trackEvent("chatbot", "no_of_questions_asked_by_jenna-" + questionCount, "no_of_responses_by_user-" + (userResponseCount - 1), "", mPageTrackingTag);


    }

    @Override
    public void onCategorySelected(String strCatId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The category id string itself is sent to the AI as the next query, after the 700 ms
            // delay in sendDelayedMessage.
            sendDelayedMessage(strCatId);
        } else {
            ActivityHelper.showNoInternetDialog(this);
        }
    }


    private void openRecentlyViewedProduct(RecentlyViewedProduct objApply) {
        AddToCartRequest objAddToCartRequest = new AddToCartRequest();
        objAddToCartRequest.setProductId(objApply.getProductId());
        objAddToCartRequest.setPrice(String.valueOf(objApply.getPrice()));
        objAddToCartRequest.setDiscount(String.valueOf(objApply.getDiscount()));
        //if combo
        if (objApply.getProductType().equalsIgnoreCase("combooffer")) {
            String strComboProds = objApply.getComboProductIds();
            // A comma-separated list becomes one id per element, so "11,12" gives {"11","12"}. Any
            // other value becomes a one-element array.
            if (strComboProds.contains(",") && strComboProds.trim().length() > 0) {
                String[] arrComboProds = strComboProds.split(",");
                objAddToCartRequest.setComboProductIds(arrComboProds);
            } else {
                String[] arrComboProds = new String[]{strComboProds};
                objAddToCartRequest.setComboProductIds(arrComboProds);
            }
        }
        // The remaining fields are set for every product type. Quantity is always "1" and
        // save-for-later is always false.
        objAddToCartRequest.setComboId(objApply.getComboId());
        objAddToCartRequest.setProductType(objApply.getProductType());
        objAddToCartRequest.setQuantity("1");
        objAddToCartRequest.setComboProductCsv(objApply.getComboProductIds());
        objAddToCartRequest.setBrandId(objApply.getBrandId());
        objAddToCartRequest.setCategoryId(objApply.getCategoryId());
        objAddToCartRequest.setSubCategoryId(objApply.getSubCategoryId());
        objAddToCartRequest.setPremiumFlag(objApply.getPremiumFlag());
        objAddToCartRequest.setProductName(objApply.getProductName());
        objAddToCartRequest.setImageUrl(objApply.getImageUrl());
        objAddToCartRequest.setStock("" + objApply.getStock());
        objAddToCartRequest.setSize(objApply.getSize());
        objAddToCartRequest.setSource("Recently viewed Listing");
        objAddToCartRequest.setSaveForLater(false);

        new CartHelper(this).execute(objAddToCartRequest);

        Intent cartIntent = new Intent(this, CartActivity.class);
        // The static c1 value is set before the cart activity starts so that CartActivity can read
        // it.
        CartActivity.c1 = "|ref2=gotocart_pdp";
        cartIntent.putExtra("product_name", objApply.getProductName());
        startActivity(cartIntent);
    }

    @Override
    public void onViewMoreProductsClick() {
        // Reuses the last request from onApplyFilter, with page size raised from 3 to 20 for the
        // full listing screen.
        mProductRequest.setPageSize("20");
        mProductRequest.setRef2Param("chatbot");
        BootHelper.openProductMain(this, mProductRequest, mRefCode, "7", true);
    }

    @Override
    public void onSubCategoryClick(PageTypeModel2 objSubCategoryPager) {
        // The sub-category request comes from the adapter and only gets the "chatbot" ref tag
        // before the listing is opened with its own category id.
        objSubCategoryPager.setRefTag("chatbot");
        BootHelper.openProductMain(this, objSubCategoryPager, mRefCode, objSubCategoryPager.getCatid(), true);
    }

    @Override
    public void onViewCatalogClick() {

        // The catalog opens with the same fixed category, sub-category and page type as the chat
        // product search, but without any filters.
        mCatelogRequest = new PageTypeModel2();
        mCatelogRequest.setCatid("7");
        mCatelogRequest.setSubCatId("44");
        mCatelogRequest.setPageTypeValue("subcategory");
        BootHelper.openProductMain(this, mCatelogRequest, mRefCode, "7", true);
    }

    @Override
    public void onViewAllClick() {
    }

    @Override
    public void onAgeQuerySelected(String query, int age) {
    }

}
