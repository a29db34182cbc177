/*
 * Lists customer questions and answers for one product and records products opened from
 * recommendations. Each intent, whether at creation, through onNewIntent or on retry, supplies the
 * product id, category id and name. The answers are fetched and bound to a new adapter, or a
 * refresh screen is shown when offline or on error. Picks from the recommendation listener become
 * a ProductDetailModule, are appended to a static list shared by every instance if their id is not
 * already present, and are handed to HomeNavigator. Going back trims that list's last entry and
 * appends a placeholder.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.QnaAdapter;
import events.AnalyticsEvent;

import fc.admin.fcexpressadmin.PDPRevamp.BaseProductDetailsActivity;
import fc.admin.fcexpressadmin.R;

import helpers.ActivityHelper;
import helpers.HomeNavigator;
import helpers.NetworkUtils;
import app.debug.AppLogger;
import models.AnswerResponse;
import models.RecommendedProduct;
import productdetail.ProductDetailModule;
import recommendations.FbtListener;
import recommendations.ProductRecommendations;
import requests.QnaApi;

import java.util.ArrayList;

public class PDQuestionAnswerActivity extends BaseProductDetailsActivity implements FbtListener {
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private QnaAdapter qnaAdapter;
    /**
     * Static, so the list outlives this activity and is shared by every instance; it holds
     * ProductDetailModule entries that are compared by product id, ignoring case.
     */
    public static ArrayList selectedProducts = new ArrayList();
    public String TAG = "PDQuestionAnswerActivity";
    public boolean pendingRefresh = false;

    public String productId = "";
    public String productCatId = "";
    public String lastSelectedId = "";

    /**
     * Kept so onRetry can repeat the last load with the same extras.
     */
    Intent launchIntent = null;
    private String productName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdquestion_answer);
        initViews();
        loadQuestionAnswers(getIntent());
        setUpHeader();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadQuestionAnswers(intent);
    }

    private void loadQuestionAnswers(Intent intent) {
        launchIntent = intent;
        productId = intent.getStringExtra("PRODUCT_ID");
        productCatId = intent.getStringExtra("PRODUCT_CAT_ID");
        productName = intent.getStringExtra("PRODUCT_NAME");

        // The progress dialog is shown and the screen state reset before the network check, and
        // each branch below hides the dialog again.
        showProgressDialog();
        resetScreenState();
        if (NetworkUtils.isNetworkAvailable(this)) {
            new QnaApi(new QnaApi.QnaCallback() {
                @Override
                public void onSuccess(AnswerResponse answerModels) {
                    AppLogger.getInstance().e(TAG, "answerModels==>" + answerModels);
                    showContentView();
                    // Each success builds a new adapter and layout manager, replacing any earlier
                    // list; layoutManager stays null until the first success.
                    qnaAdapter = new QnaAdapter(PDQuestionAnswerActivity.this, answerModels.getAnswers(), productId, productCatId);
                    layoutManager = new LinearLayoutManager(PDQuestionAnswerActivity.this, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(qnaAdapter);
                    titleView.setText("Customer Questions & Answers");
                    hideProgressDialog();
                }
                @Override
                public void onError(String errorMessage) {
                    showRefreshScreen();
                    hideProgressDialog();
                }
            }).fetchAnswers(productId);
        } else {
            showRefreshScreen();
            hideProgressDialog();
        }

        // The header title is set at once from the intent, without waiting for the answers.
        setProductTitle(productName);
    }

    private void initViews() {
        titleView = findViewById(R.id.hdrProTitleQuestionAnswers);
        recyclerView = findViewById(R.id.pdQNARecyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    @Override
    public void onYmlFbtClick(RecommendedProduct productItem, ProductRecommendations.ClickCallback clickCallback) {

        AppLogger.getInstance().e(TAG, "onYMLFBTClick");

        ProductDetailModule productDetailModule = new ProductDetailModule();
        if (NetworkUtils.isNetworkAvailable(this)) {
        // An empty variant info marks a plain product whose id is also its parent id; otherwise
        // the digits 99999 are appended to the id, so item 123 becomes variant 12399999 with
        // parent 123.
        if (productItem.getVariantInfo().equals("")) {
            productDetailModule.setVariantProduct(false);
            productDetailModule.setProductId(String.valueOf(productItem.getId()));
            productDetailModule.setParentProductId(String.valueOf(productItem.getId()));
            addSelectedProduct(productDetailModule);
        } else {
        String varid = productItem.getId() + "99999";
            productDetailModule.setVariantProduct(true);
            productDetailModule.setProductId(varid);
            productDetailModule.setParentProductId(String.valueOf(productItem.getId()));
            addSelectedProduct(productDetailModule);
        }
      } else {
      // Offline, nothing is recorded or opened; only the no-internet message is shown.
      ActivityHelper.showNoInternetMessage(this);
      AppLogger.getInstance().e(TAG, "Clicked New Product from You may Like");
     }
    }

    public void addSelectedProduct(ProductDetailModule productDetailModule) {
        lastSelectedId = productDetailModule.getProductId();
        // The duplicate check ignores case on the product id: with 123 already in the list, adding
        // 123 leaves the size at 1.
        if (selectedProducts.size() > 0) {
            boolean isAvail = false;
            for (int i = 0; i < selectedProducts.size(); i++) {
                if (((ProductDetailModule) selectedProducts.get(i)).getProductId().equalsIgnoreCase(productDetailModule.getProductId())) {
                    isAvail = true;
                }
            }
            if (!isAvail) {
                selectedProducts.add(productDetailModule);
            }
        } else {
            selectedProducts.add(productDetailModule);
        }
        // Navigation happens even when the product was already in the list.
        HomeNavigator.navigate(new AnalyticsEvent(this, productDetailModule.isVariantProduct(), productDetailModule.getProductId(), productDetailModule.getParentProductId(), null, TAG));

    }

    /**
     * function use to finish activity and back to further activity
     */
    @Override
    public void onBackPressed() {
        // Trims the most recent entry and then appends a placeholder whose ids are both 000000, so
        // a non-empty list keeps its size, for example [A, B] becomes [A, 000000], and an empty
        // list becomes [000000].
        super.onBackPressed();
        if (selectedProducts.size() > 0)
            selectedProducts.remove(selectedProducts.size() - 1);

        ProductDetailModule productDetailModule = new ProductDetailModule();
        productDetailModule.setProductId("000000");
        productDetailModule.setParentProductId("000000");
        selectedProducts.add(productDetailModule);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Clears the last pick whenever the screen returns to the front, then shows the cart menu
        // and invalidates the options menu so it is rebuilt.
        lastSelectedId = "";
        setCartMenuVisible(true);
        invalidateOptionsMenu();
    }

    @Override
    public void onRetry() {
        // Reloads from the stored intent, which is the last one delivered through onCreate or
        // onNewIntent.
        loadQuestionAnswers(launchIntent);
    }
}
