package eltalia.parenting.app.baby_teeth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import app.articles.PregnancyInspectionPresenter;
import app.config4.ServiceFactory;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.app.weekbyweekfetus.MyCustomLayoutManagerHorizontal;
import eltalia.parenting.network.model.baby_tooth.ModelAgeSlider;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import java.util.ArrayList;
import listeners.DataListener;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressPresenter;
import app.progress.ProgressView;
import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView, PollTemplateView, PollView {


    private String ageId;
    private boolean isBusy;
    private boolean isAgeAbove;
    private String ageDisplayText;
    private boolean isDetailsOpen;
    private boolean isYearBased;
    private boolean hasLoaded;
    private boolean dataLoaded;
    private boolean fromLandingPage;
    private boolean dataPending;
    private boolean detailShown;
    public static String childId = "0";
    public ViewGroup adContainer;
    private int categoryIndex;
    private RecyclerView childListRecycler;
    private ConstraintLayout constraintRoot;
    private LinearLayout backLayout;
    private LinearLayout detailLayout;
    private LinearLayout bottomLinear;
    private LinearLayout datePopupLayout;
    private LinearLayout addDetailsPopupLayout;
    private RelativeLayout teeth6LowerLayout;
    private RelativeLayout headerLayout;
    private RelativeLayout teeth5LowerLayout;
    private RelativeLayout teeth2UpperLayout;
    private RecyclerView ageRecycler;
    private RelativeLayout thirteenthRow;
    private ArrayList ageSliderList;
    private ArrayList childList;
    private ArrayList eruptionFilter;
    private RecyclerView teethRecycler;
    private RecyclerView articlesRecycler;
    private MyCustomLayoutManagerHorizontal ageLayoutManager;
    private PregnancyInspectionPresenter articlePresenter;
    private ArticlesAdapter articlesAdapter;
    private NestedScrollView nestedScroll;
    private ProgressPresenter presenter;
    private RelativeLayout firstRow, secondRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow, eleventhRow, fourteenthRow, fifteenthRow, sixteenthRow, seventeenthRow, eighteenthRow, nineteenthRow, tabRow;
    private ImageView toothImage5, toothImage6, toothImage7, toothImage8, toothImage9, toothImage10, toothImage11, toothImage12, toothImage13, toothImage14, toothImage15, toothImage16, toothImage17, toothImage18, toothImage19, toothImage20, toothImage2, toothImage3, toothImage4, toothImage1;
    private ImageView ninthRowIcon, bottomIconOne, bottomIconTwo, bottomIconThree;
    private TextView monthLabel, ageRangeText, eleventhIconText, toothLabel5, toothLabel6, toothLabel16, toothLabel15, toothLabel4, toothLabel7, toothLabel19, toothLabel12, toothLabel2, toothLabel9, toothLabel18, toothLabel13, toothLabel17, toothLabel14, toothLabel3, toothLabel8, toothLabel1, toothLabel10, toothLabel20, toothLabel11, headerText, lowerJawText, ageText, countText;
    private TextView downArrowText;
    private TextView noDataSubText;
    private String highlightedTeeth;


    // Adds spacing after each item and pulls the first item towards the start edge.
    public class ArticleSpacingDecoration extends RecyclerView.ItemDecoration {
        private int rightOffset;

        public ArticleSpacingDecoration(int spacing) {
            this.rightOffset = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Every item, the last one included, gets the same right offset.
            outRect.right = this.rightOffset;
            if (position == 0) {
                // The negative offset is rounded to whole pixels: -16 dp at density 2 gives -32
                // px, and at density 1.5 gives -24 px.
                outRect.left = Math.round(AppUtils.dpToPxByDensity(ActivityBabyAllatorTracker.this.mActivity, -16.0F));
            }
        }
    }

    /**
     * These static accessors let the nested and anonymous classes read private fields of a given
     * tracker.
     */
    static boolean getDetailsOpen(ActivityBabyAllatorTracker tracker) {
        return tracker.isDetailsOpen;
    }

    /**
     * Finds the child by id and sets the profile image. A non-blank photo URL wins, then the
     * gender, compared trimmed and case-insensitively with the localized boy and girl strings,
     * then the default avatar. The first matching child ends the search. With a null or empty
     * list, or no matching id, the image is left as it is.
     */
    private void setChildProfile(int id) {
        ArrayList arrayList = this.childList;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < this.childList.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) this.childList.get(i);
                if (childDetailsModel2.getChildId() == id) {
                    if (childDetailsModel2.getChildPhoto() != null && childDetailsModel2.getChildPhoto().trim().length() > 0) {
                        ImageLoader.loadImage(this, childDetailsModel2.getChildPhoto(), this.ivChildProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, "ActivityBabyAllatorTracker");
                        return;
                    } else if (childDetailsModel2.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.boy))) {
                        this.ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                        return;
                    } else if (childDetailsModel2.getGender().trim().equalsIgnoreCase(getResources().getString(StringIds.girl))) {
                        this.ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                        return;
                    } else {
                        this.ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                        return;
                    }
                }
            }
        }
    }

    private void handelIntent() {
        // Each field here changes only when its extra is present and otherwise keeps its current
        // value.
        if (getIntent().hasExtra("from_notification")) {
            fromLandingPage = getIntent().getBooleanExtra("from_notification", false);
        }
        if (getIntent().hasExtra("key_child_id")) {
            // childId is static, so every instance shares it. It keeps its last value when a later
            // intent lacks the extra.
            childId = getIntent().getStringExtra("key_child_id");
        }
        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            this.ageDisplayText = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }
    }

    static boolean getBusy(ActivityBabyAllatorTracker tracker) {
        return tracker.isBusy;
    }

    private void animateChildListIn() {
        this.hasLoaded = true;
        // The list stays hidden while shifted up by its own height, so it never shows at its final
        // spot before sliding. It turns visible when the animation starts, 200 ms later, and
        // slides back to offset 0 over 500 ms.
        this.childListRecycler.setVisibility(View.INVISIBLE);
        // getHeight() is 0 before the first layout pass, in which case the list appears without
        // sliding.
        int height = this.childListRecycler.getHeight();
        this.childListRecycler.setTranslationY((float) (-height));
        this.childListRecycler.animate()
                .translationYBy((float) height)
                .setDuration(500)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ActivityBabyAllatorTracker.getChildListRecycler(ActivityBabyAllatorTracker.this).setVisibility(View.VISIBLE);
                    }
                }).start();
        this.backLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This returns backLayout, the layout that animateChildListIn makes visible.
     */
    static LinearLayout getDetailsContainer(ActivityBabyAllatorTracker tracker) {
        return tracker.backLayout;
    }

    private void initViews() {
        this.dataPending = true;
        // A missing preference falls back to the age id "0".
        this.ageId = ServiceFactory.getLocalPreferences().getString("ActivityBabyAllatorTracker", "personalizationAgeid", "0");
        this.adContainer = (ViewGroup) findViewById(ViewIds.adView);
        this.nestedScroll = (NestedScrollView) findViewById(ViewIds.scrollView);
        this.presenter = new ProgressPresenter(this);
        this.childListRecycler = findViewById(ViewIds.rvChildList);
        this.ageSliderList = new ArrayList();
        this.constraintRoot = findViewById(ViewIds.parentLayout);
        this.detailLayout = findViewById(ViewIds.popupLayout);
        this.monthLabel = findViewById(ViewIds.txtTeethName);
        this.ageRangeText = findViewById(ViewIds.txtTeethDurationToGrow);
        this.eleventhIconText = findViewById(ViewIds.txtTeethDataAddedDate);
        this.ninthRowIcon = findViewById(ViewIds.imgParent);
        this.bottomIconOne = findViewById(ViewIds.imRefrence);
        this.bottomIconTwo = findViewById(ViewIds.imErupted);
        this.bottomIconThree = findViewById(ViewIds.imGray);
        SvgImageLoader.loadSvgInto(this.mActivity, getString(StringIds.pink_teeth_1), this.bottomIconOne, "");
        this.bottomIconTwo.setImageDrawable(getResources().getDrawable(DrawableIds.ic_erupted_teeth_1));
        this.bottomIconThree.setImageDrawable(getResources().getDrawable(DrawableIds.ic_shed_teeth_1));
        this.ageText = findViewById(ViewIds.txtAge);
        this.countText = findViewById(ViewIds.txtCount);
        this.firstRow = findViewById(ViewIds.rlTeeth1_0);
        this.toothImage5 = findViewById(ViewIds.imTeeth1_0);
        this.toothLabel5 = findViewById(ViewIds.txtTeeth1_0);
        this.secondRow = findViewById(ViewIds.rlTeeth1_1);
        this.toothImage6 = findViewById(ViewIds.imTeeth1_1);
        this.toothLabel6 = findViewById(ViewIds.txtTeeth1_1);
        this.teeth2UpperLayout = findViewById(ViewIds.rlTeeth2_0);
        this.toothImage16 = findViewById(ViewIds.imTeeth2_0);
        this.toothLabel16 = findViewById(ViewIds.txtTeeth2_0);
        this.fourthRow = findViewById(ViewIds.rlTeeth2_1);
        this.toothImage15 = findViewById(ViewIds.imTeeth2_1);
        this.toothLabel15 = findViewById(ViewIds.txtTeeth2_1);
        this.fifthRow = findViewById(ViewIds.rlTeeth3_0);
        this.toothImage17 = findViewById(ViewIds.imTeeth3_0);
        this.toothLabel17 = findViewById(ViewIds.txtTeeth3_0);
        this.sixthRow = findViewById(ViewIds.rlTeeth3_1);
        this.toothImage14 = findViewById(ViewIds.imTeeth3_1);
        this.toothLabel14 = findViewById(ViewIds.txtTeeth3_1);
        this.seventhRow = findViewById(ViewIds.rlTeeth4_0);
        this.toothImage20 = findViewById(ViewIds.imTeeth4_0);
        this.toothLabel4 = findViewById(ViewIds.txtTeeth4_0);
        this.eighthRow = findViewById(ViewIds.rlTeeth4_1);
        this.toothImage11 = findViewById(ViewIds.imTeeth4_1);
        this.toothLabel7 = findViewById(ViewIds.txtTeeth4_1);
        this.ninthRow = findViewById(ViewIds.rlTeeth5_0);
        this.toothImage2 = findViewById(ViewIds.imTeeth5_0);
        this.toothLabel19 = findViewById(ViewIds.txtTeeth5_0);
        this.teeth5LowerLayout = findViewById(ViewIds.rlTeeth5_1);
        this.toothImage12 = findViewById(ViewIds.imTeeth5_1);
        this.toothLabel12 = findViewById(ViewIds.txtTeeth5_1);
        this.eleventhRow = findViewById(ViewIds.rlTeeth6_0);
        this.toothImage3 = findViewById(ViewIds.imTeeth6_0);
        this.toothLabel2 = findViewById(ViewIds.txtTeeth6_0);
        this.teeth6LowerLayout = findViewById(ViewIds.rlTeeth6_1);
        this.toothImage9 = findViewById(ViewIds.imTeeth6_1);
        this.toothLabel9 = findViewById(ViewIds.txtTeeth6_1);
        this.thirteenthRow = findViewById(ViewIds.rlTeeth7_0);
        this.toothImage18 = findViewById(ViewIds.imTeeth7_0);
        this.toothLabel18 = findViewById(ViewIds.txtTeeth7_0);
        this.fourteenthRow = findViewById(ViewIds.rlTeeth7_1);
        this.toothImage13 = findViewById(ViewIds.imTeeth7_1);
        this.toothLabel13 = findViewById(ViewIds.txtTeeth7_1);
        this.fifteenthRow = findViewById(ViewIds.rlTeeth8_0);
        this.toothImage8 = findViewById(ViewIds.imTeeth8_0);
        this.toothLabel3 = findViewById(ViewIds.txtTeeth8_0);
        this.sixteenthRow = findViewById(ViewIds.rlTeeth8_1);
        this.toothImage1 = findViewById(ViewIds.imTeeth8_1);
        this.toothLabel8 = findViewById(ViewIds.txtTeeth8_1);
        this.seventeenthRow = findViewById(ViewIds.rlTeeth9_0);
        this.toothImage4 = findViewById(ViewIds.imTeeth9_0);
        this.toothLabel1 = findViewById(ViewIds.txtTeeth9_0);
        this.eighteenthRow = findViewById(ViewIds.rlTeeth9_1);
        this.toothImage10 = findViewById(ViewIds.imTeeth9_1);
        this.toothLabel10 = findViewById(ViewIds.txtTeeth9_1);
        this.nineteenthRow = findViewById(ViewIds.rlTeeth10_0);
        this.toothImage7 = findViewById(ViewIds.imTeeth10_0);
        this.toothLabel20 = findViewById(ViewIds.txtTeeth10_0);
        this.headerLayout = findViewById(ViewIds.rlTeeth10_1);
        this.toothImage19 = findViewById(ViewIds.imTeeth10_1);
        this.toothLabel11 = findViewById(ViewIds.txtTeeth10_1);
        this.headerText = findViewById(ViewIds.txtUpperJaw);
        this.lowerJawText = findViewById(ViewIds.txtLowerJaw);
        // The tab container is hidden on this screen.
        findViewById(ViewIds.llTabContainer).setVisibility(View.GONE);
        this.tabRow = findViewById(ViewIds.rlTeethReferences);
        this.bottomLinear = findViewById(ViewIds.llAllatorReferenceDetails);
        this.downArrowText = findViewById(ViewIds.tvDownArrowTeethDetails);
        this.noDataSubText = findViewById(ViewIds.tvUpArrowTeethDetails);
        this.datePopupLayout = findViewById(ViewIds.llpopupDateLayout);
        this.addDetailsPopupLayout = findViewById(ViewIds.llpopupAddDetails);
        // Every tooth row, the reference row and the popups share this activity as their click
        // listener.
        this.firstRow.setOnClickListener(this);
        this.secondRow.setOnClickListener(this);
        this.teeth2UpperLayout.setOnClickListener(this);
        this.fourthRow.setOnClickListener(this);
        this.fifthRow.setOnClickListener(this);
        this.sixthRow.setOnClickListener(this);
        this.seventhRow.setOnClickListener(this);
        this.eighthRow.setOnClickListener(this);
        this.ninthRow.setOnClickListener(this);
        this.teeth5LowerLayout.setOnClickListener(this);
        this.eleventhRow.setOnClickListener(this);
        this.teeth6LowerLayout.setOnClickListener(this);
        this.thirteenthRow.setOnClickListener(this);
        this.fourteenthRow.setOnClickListener(this);
        this.fifteenthRow.setOnClickListener(this);
        this.sixteenthRow.setOnClickListener(this);
        this.seventeenthRow.setOnClickListener(this);
        this.eighteenthRow.setOnClickListener(this);
        this.nineteenthRow.setOnClickListener(this);
        this.headerLayout.setOnClickListener(this);
        this.detailLayout.setOnClickListener(this);
        this.addDetailsPopupLayout.setOnClickListener(this);
        this.datePopupLayout.setOnClickListener(this);
        this.tabRow.setOnClickListener(this);
        this.eruptionFilter = new ArrayList();
        this.ageLayoutManager = new MyCustomLayoutManagerHorizontal(this, 0, false);
        this.ageRecycler = findViewById(ViewIds.recyclerView);
        this.ageRecycler.setLayoutManager(this.ageLayoutManager);
        SvgImageLoader.loadSvgInto(this.mActivity, getString(StringIds.jaw_bg), this.ninthRowIcon, "");
        fetchChildDetails();
        this.articlePresenter = new PregnancyInspectionPresenter(this);
        this.articlesRecycler = findViewById(ViewIds.rvTeethArticles);
        // 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in normal order.
        this.articlesRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // 8 dp between articles, for example 24 px at density 3.
        this.articlesRecycler.addItemDecoration(new ArticleSpacingDecoration(Math.round(AppUtils.dpToPxByDensity(this, 8.0F))));
        // The adapter is attached before loadArticles runs.
        this.articlesAdapter = new ArticlesAdapter(this, (ArticlesAdapter.ArticleActionListener) this);
        this.articlesRecycler.setAdapter(this.articlesAdapter);
        this.teethRecycler = findViewById(ViewIds.rvAllatorDetails);
        // The allator details list uses the default vertical orientation.
        this.teethRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        loadArticles();
        refreshEruptions();
        this.ageText.setVisibility(View.VISIBLE);
        this.countText.setVisibility(View.VISIBLE);
        // The age label starts at 1 month before any slider selection. The teeth count is read
        // after refreshEruptions has run.
        this.ageText.setText(getResources().getString(StringIds.age) + " " + "1" + " " + getString(StringIds.age_month));
        this.countText.setText(getResources().getString(StringIds.teeth) + " " + countHighlighted());
    }

    /**
     * This returns the age slider list (ageRecycler), not teethRecycler.
     */
    static RecyclerView getTeethRecycler(ActivityBabyAllatorTracker tracker) {
        return tracker.ageRecycler;
    }

    static RecyclerView getChildListRecycler(ActivityBabyAllatorTracker tracker) {
        return tracker.childListRecycler;
    }

    // Finds the teeth to highlight for the selected age; with no match, retries with a lower index.
    private void highlightTeethForAge(int i) {
        // An open detail view is closed before the teeth are recomputed.
        if (this.detailShown) {
            showDefaultView();
        }
        // Cleared first so that when nothing matches, the highlight from the previously selected
        // age is never reused.
        this.highlightedTeeth = "";
        int ageInt = 0;
        for (int j = 0; j < this.eruptionFilter.size(); j++) {
            // Leading zeros are stripped before parsing, but the lookahead keeps a final zero:
            // "06" becomes 6 and "00" becomes 0. A non-numeric age throws NumberFormatException.
            // The value comes from categoryIndex, not j, so every pass parses the same age. With
            // an empty eruptionFilter the loop never runs and ageInt stays 0.
            ageInt = Integer.parseInt(((ModelAgeSlider) this.ageSliderList.get(this.categoryIndex)).getAge().replaceAll("^0+(?!$)", ""));
            // The isAgeAbove branch and the branch after it apply the same matching rules, and
            // editing one leaves the other unchanged.
            if (this.isAgeAbove) {
                if (this.isYearBased) {
                    // In year mode an age of 12 matches nothing in this pass. For that age the
                    // outcome comes only from the retry and fallback below.
                    if (ageInt != 12) {
                        if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                            break;
                        } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                            for (int k = 0; k < this.eruptionFilter.size(); k++) {
                                if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(k)).getEndYear()) {
                                    this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(k)).getHighlightedTeeth();
                                    // This break leaves only the inner loop. The outer loop keeps
                                    // scanning, and a later entry can overwrite the value found
                                    // here.
                                    break;
                                }
                            }
                        }
                    }
                } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth()) {
                    this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                    break;
                } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth() && ageInt <= ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getEndMonth()) {
                    for (int l = 0; l < this.eruptionFilter.size(); l++) {
                        // Ages 26 to 33 months always take the entry at index 19, whatever the
                        // loop index. So eruptionFilter needs at least 20 entries whenever such an
                        // age can be selected, or get(19) throws IndexOutOfBoundsException.
                        if (ageInt >= 26 && ageInt <= 33) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(19)).getHighlightedTeeth();
                            break;
                        } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getEndMonth() - 1) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getHighlightedTeeth();
                            break;
                        } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getEndMonth() - 1) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getHighlightedTeeth();
                            break;
                        } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getEndMonth() - 1) {
                            this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(l)).getHighlightedTeeth();
                            break;
                        }
                    }
                }
            } else if (this.isYearBased) {
                if (ageInt != 12) {
                    if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                        break;
                    } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartYear()) {
                        for (int m = 0; m < this.eruptionFilter.size(); m++) {
                            if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(m)).getEndYear()) {
                                this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(m)).getHighlightedTeeth();
                                // As above, only the inner loop ends here, and later outer passes
                                // can replace the result.
                                break;
                            }
                        }
                    }
                }
            } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth()) {
                this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getHighlightedTeeth();
                break;
            } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getStartMonth() && ageInt <= ((ModelBabyTeethEruption) this.eruptionFilter.get(j)).getEndMonth()) {
                for (int n = 0; n < this.eruptionFilter.size(); n++) {
                    if (ageInt >= 26 && ageInt <= 33) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(19)).getHighlightedTeeth();
                        break;
                    } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getEndMonth() - 1) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getHighlightedTeeth();
                        break;
                    } else if (ageInt > ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getStartMonth() && ageInt < ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getEndMonth() - 1) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getHighlightedTeeth();
                        break;
                    } else if (ageInt == ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getEndMonth() - 1) {
                        this.highlightedTeeth = ((ModelBabyTeethEruption) this.eruptionFilter.get(n)).getHighlightedTeeth();
                        break;
                    }
                }
            }
        }
        // A non-empty result is drawn with i - 1 and the parsed age. Otherwise the method calls
        // itself with i - 1 until i reaches 0. Only at i == 0 does it fall back to scrolling the
        // slider to categoryIndex and refreshing the icons. A negative i with no match changes
        // nothing.
        if (this.highlightedTeeth.trim().length() > 0) {
            populateTeeth(this.highlightedTeeth, true, i - 1, ageInt);
        } else if (i > 0) {
            highlightTeethForAge(i - 1);
        } else if (i >= 0) {
            this.ageLayoutManager.scrollToPosition(this.categoryIndex);
            refreshToothIcons();
        }
    }

}
