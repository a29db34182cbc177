package eltalia.parenting.app.baby_teeth;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.articles.ArticlesAdapter;
import app.articles.ArticlesView;
import listeners.DataListener;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.progress.ProgressView;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;

import java.util.ArrayList;

/**
 * Screen showing a 20-tooth chart with a month slider. Through the interfaces it implements, it
 * also receives child selection, article, poll, progress, data and click callbacks.
 */
public class ActivityBabyAllatorTracker extends BaseCommunityActivity implements VaccinationChildListRecyclerAdapter.ChildSelectListener, DataListener, ArticlesAdapter.ArticleActionListener, ProgressView, View.OnClickListener, ArticlesView, PollTemplateView, PollView {
    /**
     * Static, so the value is shared by every instance of this screen and is also read from the
     * delayed task below. A null or blank value means no birth date is known.
     */
    public static String birthDate = "";
    private RelativeLayout rlTeethChart;
    private ImageView ivTooth5;
    private ImageView ivTooth6;
    private ImageView ivTooth16;
    private ImageView ivTooth15;
    private ImageView ivTooth17;
    private ImageView ivTooth14;
    private ImageView ivTooth4;
    private ImageView ivTooth7;
    private ImageView ivTooth19;
    private ImageView ivTooth12;
    private ImageView ivTooth2;
    private ImageView ivTooth9;
    private ImageView ivTooth18;
    private ImageView ivTooth13;
    private ImageView ivTooth3;
    private ImageView ivTooth8;
    private ImageView ivTooth1;
    private TextView tvTooth5, tvTooth6, tvTooth16, tvTooth15, tvTooth17, tvTooth14, tvTooth4, tvTooth7, tvTooth19, tvTooth12, tvTooth2, tvTooth9, tvTooth18, tvTooth13, tvTooth3, tvTooth8, tvTooth1, tvTooth10, tvTooth20, tvTooth11;
    private TextView tvToothInfo;
    private RecyclerView rvMonths;
    private WeekSliderAdapter ageAdapter;
    private String screenName, selectedTooth;
    private boolean isBusy;
    /**
     * Raw lists; eruptionList entries are cast to ModelBabyTeethEruption when read.
     */
    private ArrayList eruptionList, selectedTeeth;
    private boolean isDetailsOpen;
    private boolean dataLoaded;
    private ImageView ivTooth10, ivTooth20, ivTooth11;
    private int ageMonths2;
    boolean hasMoreData2;
    private int ageMonths;
    private int ageIndex;
    private boolean fromLandingPage;

    /**
     * Redraws all 20 teeth from eruptionList, then rebuilds the age slider and moves it to the
     * child's age. Tasks posted on a Handler finish the positioning and attach the teeth scroll
     * listener afterwards.
     */
    private void updateTeethViews() {
        // selectedTeeth is only emptied here; nothing in this method refills it.
        if (selectedTeeth != null && selectedTeeth.size() > 0) {
            selectedTeeth.clear();
        }

        // Every branch of the date check assigns both flags, so no state carries over from the
        // previous tooth.
        boolean isTeethShaded = false;
        boolean isTeethErupted = false;

        boolean isTeethHighlighted = false;
        // Reads exactly entries 0 to 19, so eruptionList must hold at least 20
        // ModelBabyTeethEruption items. A shorter list throws IndexOutOfBoundsException and a null
        // list throws NullPointerException. Order in the list does not matter, because each entry
        // is routed to its views by its tooth id below.
        for (int i = 0; i < 20; i++) {

            String tId = ((ModelBabyTeethEruption) eruptionList.get(i)).getToothId();
            isTeethHighlighted = ((ModelBabyTeethEruption) eruptionList.get(i)).isHighLited();

            String eDate = ((ModelBabyTeethEruption) eruptionList.get(i)).getToothErruptionDate();
            String sDate = ((ModelBabyTeethEruption) eruptionList.get(i)).getToothShaddingDate();

            // A date counts as present only when it is non-null, non-empty and not the literal
            // text "null" in any letter case. When both dates are present the shed state wins. A
            // shed date on its own also marks the tooth as shed, without it being erupted.
            if (eDate != null && !eDate.equalsIgnoreCase("null") && !eDate.equalsIgnoreCase("") && eDate.length() > 0 &&
                    sDate != null && !sDate.equalsIgnoreCase("null") && !sDate.equalsIgnoreCase("") && sDate.length() > 0) {
                isTeethShaded = true;
                isTeethErupted = true;
            } else if (eDate != null && !eDate.equalsIgnoreCase("null") && !eDate.equalsIgnoreCase("") && eDate.length() > 0) {
                isTeethErupted = true;
                isTeethShaded = false;
            } else if (sDate != null && !sDate.equalsIgnoreCase("null") && !sDate.equalsIgnoreCase("") && sDate.length() > 0) {
                isTeethShaded = true;
                isTeethErupted = false;
            } else {
                isTeethErupted = false;
                isTeethShaded = false;
            }

            // Ids are compared as the strings "1" to "20". An entry whose id falls outside that
            // range changes no view, and a null id throws here. Ids 1 to 5 and 11 to 15 use
            // drawables 1 to 5 in ascending order, while 6 to 10 and 16 to 20 use them in
            // descending order (6 uses 5, 10 uses 1). Each half of the chart therefore reuses the
            // same five shapes, mirrored.
            if (tId.equalsIgnoreCase("" + 1)) {
                // Dates only matter for highlighted teeth. An entry that is not highlighted always
                // gets the pink icon with a white label, even if it has eruption or shedding
                // dates. Shed and erupted icons take a gray800 label, and the pink icon takes a
                // white one.
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth1, tvTooth1, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 2)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth2, tvTooth2, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 3)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth3, tvTooth3, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 4)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth4, tvTooth4, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 5)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth5, tvTooth5, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
            } else if (tId.equalsIgnoreCase("" + 6)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth6, tvTooth6, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 7)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth7, tvTooth7, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 8)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth8, tvTooth8, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 9)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth9, tvTooth9, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
            } else if (tId.equalsIgnoreCase("" + 10)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth10, tvTooth10, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 11)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth11, tvTooth11, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 12)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth12, tvTooth12, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 13)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth13, tvTooth13, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));


            } else if (tId.equalsIgnoreCase("" + 14)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth14, tvTooth14, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 15)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth15, tvTooth15, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 16)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_5), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth16, tvTooth16, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_5), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 17)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_4), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth17, tvTooth17, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_4), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 18)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_3), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth18, tvTooth18, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_3), mActivity.getResources().getColor(ColorResources.white));

            } else if (tId.equalsIgnoreCase("" + 19)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_2), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else {
                    updateToothIcon(ivTooth19, tvTooth19, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_2), mActivity.getResources().getColor(ColorResources.white));
                }
            } else if (tId.equalsIgnoreCase("" + 20)) {
                if (isTeethHighlighted) {
                    if (isTeethShaded) {
                        updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_shed_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else if (isTeethErupted) {
                        updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_erupted_teeth_1), mActivity.getResources().getColor(ColorResources.gray800));
                    } else {
                        updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));
                    }
                } else
                    updateToothIcon(ivTooth20, tvTooth20, null, getResources().getDrawable(DrawableIds.ic_pink_teeth_1), mActivity.getResources().getColor(ColorResources.white));

            }
        }

        // Exceptions from redrawing the chart are caught and printed, so the age slider below is
        // still rebuilt.
        try {
            refreshToothIcons();
            showDefaultView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each rebuild starts with no tooth chosen, whatever was selected before.
        selectedTooth = "";

        // Runs before ageIndex and ageMonths2 are read for the new adapter and its state.
        computeMaxMonth();
        ageAdapter = new WeekSliderAdapter(buildAgeSliders(), this, new WeekSliderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                ActivityBabyAllatorTracker.scrollAgeTo(ActivityBabyAllatorTracker.this, position, "click");
            }
        }, ageIndex, false);
        // Drops scroll listeners left on rvMonths by an earlier call. Every call builds and
        // attaches a fresh adapter, so old listeners would otherwise stay on the view.
        rvMonths.clearOnScrollListeners();
        // Recomputed from the login status on every call rather than kept from an earlier one.
        hasMoreData2 = isUserLoggedIn();
        ageAdapter.setSliderState(ageMonths2, false, hasMoreData2);

        rvMonths.setAdapter(ageAdapter);

        // With no birth date, the month at ageMonths is selected directly. Slider positions are
        // zero-based, so month N sits at position N - 1; an ageMonths of 0 gives position -1.
        if (birthDate == null || birthDate.trim().length() <= 0) {
            ageAdapter.setCurrentPosition(ageMonths - 1);
            ageAdapter.setSelectedPosition(ageMonths - 1);

            try {
                // Analytics is wrapped on its own, so a failure here, such as having no label at
                // the chosen position, does not stop the slider setup that follows.
                AnalyticsEvents2.trackBtHomePageAction(this, "month clicked", "", "", "", "", "", ageAdapter.getItemLabel(ageMonths - 1).toLowerCase(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // age in whole years; from three years on the slider jumps to that age
            long indexRecovery2 = daysBetween(birthDate, AppUtils.getCurrentDateDashed()) / 365;
            // Integer division truncates. For example, 1,100 days gives 3 and jumps the slider,
            // while 1,094 days gives 2 and leaves it where it is.
            if (indexRecovery2 >= 3) {
                scrollToAgeMonth(indexRecovery2);
            }
        }

        // With ageMonths at 0, no selection or delayed scrolling happens. Only the steps above and
        // the listener task below apply.
        if (ageMonths != 0) {
            if (ageMonths == 1) {
                ageAdapter.setSelectedPosition(ageMonths - 1);
                ageAdapter.notifyDataSetChanged();
                // The first month is selected and reported at once, without the delayed scroll.
                onMonthSelected(ageMonths - 1, "scroll");
            } else {
                // At 36 or below, the selection uses ageMonths2, zero-based as above. Above 36,
                // the slider is moved by whole years instead.
                if (ageMonths2 <= 36) {
                    onMonthSelected(ageMonths2 - 1, "scroll");
                    ageAdapter.setCurrentPosition(ageMonths2 - 1);
                    ageAdapter.setSelectedPosition(ageMonths2 - 1);

                    ageAdapter.notifyDataSetChanged();
                } else {

                    // Same whole-year rule as the birth-date branch above: three full years or
                    // more moves the slider.
                    long indexRecovery2 = daysBetween(birthDate, AppUtils.getCurrentDateDashed()) / 365;
                    if (indexRecovery2 >= 3) {
                        scrollToAgeMonth(indexRecovery2);
                    }
                    ageAdapter.notifyDataSetChanged();
                }


                // Runs half a second later, after the new adapter has had time to lay out, so that
                // scrollToPosition targets rows that exist. It is only posted when ageMonths is
                // greater than 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getStartMonth2 is one-based here; subtracting one gives the adapter
                        // position.
                        if (ActivityBabyAllatorTracker.getAgeMonths(ActivityBabyAllatorTracker.this) <= 36) {
                            ActivityBabyAllatorTracker.getMonthLayoutManager(ActivityBabyAllatorTracker.this)
                                    .scrollToPosition(ActivityBabyAllatorTracker.getStartMonth2(ActivityBabyAllatorTracker.this) - 1);
                            ActivityBabyAllatorTracker tracker = ActivityBabyAllatorTracker.this;
                            ActivityBabyAllatorTracker.scrollAgeTo(tracker, ActivityBabyAllatorTracker.getStartMonth2(tracker) - 1, "scroll");
                        } else if (ActivityBabyAllatorTracker.getAgeMonths(ActivityBabyAllatorTracker.this) == 36) {
                            ActivityBabyAllatorTracker.getMonthLayoutManager(ActivityBabyAllatorTracker.this).scrollToPosition(35);
                            ActivityBabyAllatorTracker tracker = ActivityBabyAllatorTracker.this;
                            ActivityBabyAllatorTracker.scrollAgeTo(tracker, ActivityBabyAllatorTracker.getAgeMonths(tracker) - 1, "scroll");
                        } else if (ActivityBabyAllatorTracker.getAgeMonths(ActivityBabyAllatorTracker.this) > 36) {
                            // Reads the static birthDate when the task runs, not when it was
                            // posted, so a value set in the meantime is used.
                            long indexRecovery2 = ActivityBabyAllatorTracker.daysBetween(ActivityBabyAllatorTracker.birthDate, AppUtils.getCurrentDateDashed()) / 365;
                            if (indexRecovery2 >= 3) {
                                ActivityBabyAllatorTracker.postScrollToAgeMonth(ActivityBabyAllatorTracker.this, indexRecovery2);
                            }
                        }
                    }
                }, 500);
            }


        }


        // Posted with a one-second delay, later than the 500 ms task above, so that task has
        // already run when the listener is registered. This is posted on every call, including
        // when ageMonths is 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityBabyAllatorTracker.getTeethRecycler(ActivityBabyAllatorTracker.this).addOnScrollListener(new TeethScrollListener());
            }
        }, 1000);
    }
}
