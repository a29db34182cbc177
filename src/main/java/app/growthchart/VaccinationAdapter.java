/*
 * Lays out a vaccination schedule as one row per stage followed by a single footer row; a stage
 * flagged as an activity strip gets a row that hosts a fragment instead. Each stage row shows its
 * counts and icon, a growth action, and a nested vaccine list driven by a VaccinationChildAdapter
 * kept on the holder. The growth action either opens a GrowthLogDialog or starts the growth chart.
 * The activity is cast to both AppCompatActivity and ActivityVaccinationViewDeatail, so it must be
 * both. It is given the row position before a save or a chart launch, and it is told to reload
 * after a successful save. updateItems swaps in new stages and decides which rows show growth
 * text. Once enableCleanupOnDetach has been called, detaching a row also strips its listeners and
 * child adapter.
 */
package app.growthchart;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.ReminderFilter;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.utils.GrowthLogDialog;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.vaccination.ActivityVaccinationViewDeatail;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;
import eltalia.parenting.network.model.vaccination.VaccinationDetailsStagesModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VaccinationAdapter extends RecyclerView.Adapter {

    private final String tag = "AdapterRecyclerVaccinationHeaderItem";
    /**
     * View type for activity-strip rows. The footer uses 22222 and ordinary stages use 33333, so
     * the three values must stay distinct.
     */
    private static int VIEW_TYPE_ACTIVITY_STRIP = 10001;
    GrowthDetailModel growthDetail;
    public GrowthLogDialog growthDialog;
    /**
     * Index of the stage row chosen by updateItems. Rows at or before it show the growth text and
     * tell their child adapter so. It stays 0 until updateItems finds a matching stage.
     */
    int highlightPosition = 0;
    private String headerTitle = "";
    private Activity activity;
    /**
     * Raw list whose elements are cast to VaccinationDetailsStagesModel wherever they are read.
     */
    private ArrayList stages;
    private String childId;
    private String parentId;
    private OnItemClickListener listener;
    private VaccinationAdapter vaccinationAdapter;
    /**
     * Each stage bind overwrites this with that stage's growth date just before passing it to the
     * child adapter, so it only reflects the last bound row.
     */
    private String growthOn;
    private ReminderFilter vaccineListener;
    private boolean sampleUi = false;
    private int stageIndex;
    /**
     * Stays false until enableCleanupOnDetach is called. While it is false, detaching stage and
     * footer rows leaves their listeners and child adapters in place.
     */
    private boolean cleanupOnDetach = false;

    public VaccinationAdapter(
            Activity activity,
            ArrayList stages,
            String childId, String parentId,
            OnItemClickListener onItemClickListener,
            ReminderFilter vaccineListener,
            boolean sampleUi
    ) {
        this.activity = activity;
        this.stages = stages;
        this.childId = childId;
        this.parentId = parentId;
        this.listener = onItemClickListener;
        this.vaccineListener = vaccineListener;
        this.sampleUi = sampleUi;
        vaccinationAdapter = this;
    }

    /**
     * These static accessors let the anonymous listeners below reach the adapter's fields through
     * VaccinationAdapter.this.
     */
    static Activity getActivity(VaccinationAdapter adapter) {
        return adapter.activity;
    }

    static boolean isSampleUi(VaccinationAdapter adapter) {
        return adapter.sampleUi;
    }

    static String getParentId(VaccinationAdapter adapter) {
        return adapter.parentId;
    }

    static String getChildId(VaccinationAdapter adapter) {
        return adapter.childId;
    }

    /**
     * Adds a new StripFragment into the view with the given id, under the tag
     * "ActivityStripFragment". onViewDetachedFromWindow uses that same tag to find and remove the
     * fragment. The container is looked up by id when the transaction runs, so the strip view
     * needs a valid id.
     */
    private void showStrip(int containerId) {
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();

        StripFragment stripFragment = StripFragment.newInstance("Vaccination Tracker", "21");

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerId, stripFragment, "ActivityStripFragment");
        ft.commit();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty stage list still yields one item.
        return this.stages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last stage is the footer. For example, with 4 stages,
        // positions 0 to 3 are stages and position 4 is the footer.
        if (position == stages.size()) {
            return 22222;
        } else {
            // A stage flagged as an activity strip gets the strip row instead of stage content.
            if (((VaccinationDetailsStagesModel) stages.get(position)).isActivityStrip()) {
                return VIEW_TYPE_ACTIVITY_STRIP;
            } else {
                return 33333;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Binding dispatches on holder class rather than view type. This works because
        // onCreateViewHolder builds exactly one holder class per view type.
        if (viewHolder instanceof StageViewHolder) {
            final StageViewHolder holder = (StageViewHolder) viewHolder;
            final VaccinationDetailsStagesModel vaccinationDetailsStagesModel = (VaccinationDetailsStagesModel) stages.get(position);
            StageViewHolder.getStageIconView(holder).setText(vaccinationDetailsStagesModel.getStageIcon());
            StageViewHolder.getStageIconTransparentView(holder).setText(vaccinationDetailsStagesModel.getStageIcon());
            StageViewHolder.getParentHeadView(holder).setText(vaccinationDetailsStagesModel.getStageTitle());
            // Appending "" turns each int count into a string, so setText uses the text overload
            // instead of treating the number as a resource id.
            StageViewHolder.getOverdueCountView(holder).setText(vaccinationDetailsStagesModel.getOverdueCount() + "");
            StageViewHolder.getUpcomingCountView(holder).setText(vaccinationDetailsStagesModel.getUpcomungCount() + "");
            StageViewHolder.getGivenCountView(holder).setText(vaccinationDetailsStagesModel.getGivenCount() + "");

            // growthDetail is a field shared by all binds, so it holds the growth model of
            // whichever stage was bound last.
            growthDetail = vaccinationDetailsStagesModel.getGrowthDetailModel();
            // A stage counts as having growth data only when its model exists and none of height,
            // weight or head circumference equals the string "0.0". Otherwise the label offers to
            // add details. The label is built from the add-or-view text, a space, the "for" text
            // and the stage title.
            if (growthDetail == null || growthDetail.getHeight().equals("0.0") || growthDetail.getWeight().equals("0.0") || growthDetail.getHeadCirc().equals("0.0")) {
                StageViewHolder.getGrowthActionView(holder).setText(activity.getResources().getString(StringIds.comm_vaccination_add_growth_details) + " " + activity.getResources().getString(StringIds.for_string) + vaccinationDetailsStagesModel.getStageTitle());
            } else {
                StageViewHolder.getGrowthActionView(holder).setText(activity.getResources().getString(StringIds.comm_vaccination_view_growth_chart) + " " + activity.getResources().getString(StringIds.for_string) + vaccinationDetailsStagesModel.getStageTitle());
            }

            // The click handler reads the label text back to choose the action, so the add and
            // view strings must stay distinguishable by contains().
            StageViewHolder.getGrowthActionView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StageViewHolder.getGrowthActionView(holder).getText().toString().contains(getActivity(VaccinationAdapter.this).getResources().getString(StringIds.comm_vaccination_add_growth_details))) {

                        // The dialog is built from this stage's growth model and id, its growth
                        // date formatted as dd MMM yyyy, and the child's date of birth taken from
                        // the activity.
                        growthDialog = new GrowthLogDialog(getActivity(VaccinationAdapter.this),
                                vaccinationDetailsStagesModel.getGrowthDetailModel(),
                                getChildId(VaccinationAdapter.this),
                                vaccinationDetailsStagesModel.getStageId(),
                                vaccinationDetailsStagesModel.getStageTitle(),
                                AppUtils.formatEpochSeconds(vaccinationDetailsStagesModel.getGrowthOn(), "dd MMM yyyy"),
                                ((ActivityVaccinationViewDeatail) getActivity(VaccinationAdapter.this)).getChildDateOfBirth(),
                                false,
                                new GrowthLogDialog.GrowthLogListener() {

                                    @Override
                                    public void onCancel() {
                                    }

                                    // The position captured from this bind is passed to the
                                    // activity as the stage index, so the activity receives a row
                                    // position, not a stage id.
                                    @Override
                                    public void onSaveStart() {
                                        ((ActivityVaccinationViewDeatail) getActivity(VaccinationAdapter.this)).setStageIndex(position);
                                    }

                                    @Override
                                    public void onSaveComplete(boolean success) {
                                        // Only a successful save reloads the vaccinations and
                                        // marks the activity's result as changed; a failed save
                                        // leaves both untouched.
                                        if (success) {
                                            ((ActivityVaccinationViewDeatail) getActivity(VaccinationAdapter.this)).reloadVaccinations();
                                            ((ActivityVaccinationViewDeatail) getActivity(VaccinationAdapter.this)).setResultChanged(true);
                                        }
                                    }
                                },
                                GrowthLogDialog.GrowthLogSource.VACCINATION_DETAIL
                        );
                        // The dialog is made non-cancelable, so the back key and outside touches
                        // do not dismiss it.
                        growthDialog.setCancelable(false);
                        growthDialog.show();
                        // Once the dialog is showing, its window is set to match the parent's
                        // width and wrap its content's height.
                        growthDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if (StageViewHolder.getGrowthActionView(holder).getText().toString().contains(getActivity(VaccinationAdapter.this).getResources().getString(StringIds.comm_vaccination_view_growth_chart))) {
                        ((ActivityVaccinationViewDeatail) getActivity(VaccinationAdapter.this)).setDosePosition(position);
                        // The activity learns which row launched the chart before the chart is
                        // started for a result, using this stage's id and growth model.
                        IntentUtils.startGrowthChartForResult(getActivity(VaccinationAdapter.this), getChildId(VaccinationAdapter.this), getParentId(VaccinationAdapter.this), vaccinationDetailsStagesModel.getGrowthDetailModel(), 0, false, vaccinationDetailsStagesModel.getStageId(), "", false, "", false, "");
                    }
                }
            });

            SimpleDateFormat formatNew = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat formatOld = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            // The date of birth is parsed with the dd-MMM-yyyy pattern and US month names, then
            // reformatted as dd MMM yyyy. A value that does not parse is caught and printed, so
            // binding carries on.
            try {
                String date1 = ((ActivityVaccinationViewDeatail) activity).getChildDateOfBirth();
                Date date = formatOld.parse(date1);
                date1 = formatNew.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // z records whether this row is at or before highlightPosition. With highlightPosition
            // 2, rows 0 to 2 show the growth text and pass true, while row 3 hides it and passes
            // false.
            boolean z = true;
            if (position <= this.highlightPosition) {
                StageViewHolder.getGrowthTextLayout(holder).setVisibility(View.VISIBLE);
            } else {
                z = false;
                StageViewHolder.getGrowthTextLayout(holder).setVisibility(View.GONE);
            }
            this.growthOn = vaccinationDetailsStagesModel.getGrowthOn();
            // The child adapter is created once per holder and reused on later binds. Those binds
            // push the new stage's data in through updateData and refresh it, rather than setting
            // a new adapter on the nested recycler.
            if (holder.childAdapter == null) {
                holder.childAdapter = new VaccinationChildAdapter(this.activity,
                        vaccinationDetailsStagesModel.getVaccineModelArrayList(),
                        this.childId,
                        vaccinationDetailsStagesModel.getStageId(),
                        this.vaccineListener,
                        position,
                        z,
                        this.growthOn,
                        vaccinationDetailsStagesModel,
                        this.headerTitle);
                StageViewHolder.getChildRecycler(holder).setAdapter(holder.childAdapter);
            } else {
                holder.childAdapter.updateData(vaccinationDetailsStagesModel.getVaccineModelArrayList(), this.childId, vaccinationDetailsStagesModel.getStageId(), this.vaccineListener, position, z, this.growthOn, vaccinationDetailsStagesModel, this.headerTitle);
                holder.childAdapter.notifyDataSetChanged();
            }

        } else if (viewHolder instanceof GamificationStripViewHolder) {
            // the strip fragment is added in onViewAttachedToWindow
        } else {
            // The footer body is hidden when there are no stages, although the footer row itself
            // is still present.
            if (this.stages.size() != 0) {
                ((FooterViewHolder) viewHolder).footerLayout.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) viewHolder).footerLayout.setVisibility(View.GONE);
            }

            FooterViewHolder footerVH = (FooterViewHolder) viewHolder;
            footerVH.faqView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The FAQ and disclaimer pages open only when the device is connected;
                    // otherwise a connection error toast is shown.
                    if (AppUtils.isNetworkConnected(getActivity(VaccinationAdapter.this))) {
                        IntentUtils.startCommunityWebView(getActivity(VaccinationAdapter.this), CommunityWebViewActivity.WebViewType.VACCINATION_FAQ);
                    } else {
                        Toast.makeText(getActivity(VaccinationAdapter.this), getActivity(VaccinationAdapter.this).getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });


            footerVH.disclaimerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkConnected(getActivity(VaccinationAdapter.this))) {
                        IntentUtils.startCommunityWebView(getActivity(VaccinationAdapter.this), CommunityWebViewActivity.WebViewType.DISCLAIMER);
                    } else {
                        Toast.makeText(getActivity(VaccinationAdapter.this), getActivity(VaccinationAdapter.this).getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Feedback opens without any connection check.
            footerVH.feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startVaccinationFeedback(getActivity(VaccinationAdapter.this), "", false);
                }
            });

            footerVH.emailChartView.setVisibility(View.VISIBLE);

            footerVH.emailChartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In sample mode the email action only shows a toast. The toast is skipped if
                    // its view is already on screen, and if checking that view throws, the toast
                    // is shown anyway.
                    if (isSampleUi(VaccinationAdapter.this)) {
                        Toast sampleToast = Toast.makeText(getActivity(VaccinationAdapter.this), getActivity(VaccinationAdapter.this).getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
                        try {
                            if (!sampleToast.getView().isShown()) {
                                sampleToast.show();
                            }
                        } catch (Exception ex) {
                            sampleToast.show();
                        }

                    } else {
                        // The child's name comes from a static field on the activity class, not
                        // from this adapter.
                        IntentUtils.startVaccinationEmail(getActivity(VaccinationAdapter.this), getChildId(VaccinationAdapter.this), ActivityVaccinationViewDeatail.childName, "blog_vaccination");
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The value from getItemViewType picks the layout: 22222 gives the footer, the strip type
        // gives the strip holder, and any other value, including 33333, gives a stage row.
        if (viewType == 22222) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.vaccination_footer_layout, (ViewGroup) null, false);
            return new FooterViewHolder(footerView);
        } else if (viewType == VIEW_TYPE_ACTIVITY_STRIP) {
            View gamificationView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fpl_activity_strip_holder, (ViewGroup) null, false);
            return new GamificationStripViewHolder(gamificationView, parent.getContext());
        } else {
            View stageView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_vaccination_child_detail, (ViewGroup) null, false);
            return new StageViewHolder(stageView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // Each attach of a strip row adds a fresh StripFragment, and onViewDetachedFromWindow
        // removes it again by tag. The two calls pair up as the row scrolls in and out of view.
        if (viewHolder instanceof GamificationStripViewHolder) {
            GamificationStripViewHolder holder = (GamificationStripViewHolder) viewHolder;
            showStrip(GamificationStripViewHolder.getStripView(holder).getId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Cleanup runs only after enableCleanupOnDetach. It clears the footer listeners and
        // releases the stage holder's child adapter and nested recycler.
        if (cleanupOnDetach) {
            if (viewHolder instanceof FooterViewHolder) {
                ((FooterViewHolder) viewHolder).clearClickListeners();
            } else if (viewHolder instanceof StageViewHolder) {
                ((StageViewHolder) viewHolder).releaseResources();
            }
        }
        if (viewHolder instanceof GamificationStripViewHolder) {
            // Removal uses commitAllowingStateLoss, so it still goes through after the activity
            // has saved its state.
            Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("ActivityStripFragment");
            if (fragment != null) {
                ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        super.onViewDetachedFromWindow(viewHolder);
    }

    /**
     * Returns the adapter's own list rather than a copy, so any change to it is seen by the
     * adapter.
     */
    public ArrayList getItems() {
        return this.stages;
    }

    public void enableCleanupOnDetach() {
        cleanupOnDetach = true;
    }

    /**
     * Footer row holding the FAQ, disclaimer, feedback and email-chart links. Its click listeners
     * are set again on every bind.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout askQuestionLayout;

        RobotoTextView disclaimerView;

        RobotoTextView emailChartView;

        RobotoTextView faqView;

        RobotoTextView feedbackView;
        LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            faqView = view.findViewById(ViewIds.tvVaccinationFaq);
            disclaimerView = view.findViewById(ViewIds.tvDisclaimer);
            feedbackView = view.findViewById(ViewIds.tvFeedback);
            emailChartView = view.findViewById(ViewIds.tvEmailChart);
            askQuestionLayout = view.findViewById(ViewIds.llAskVaccinationQuestion);
            footerLayout = view.findViewById(ViewIds.footerLayout);
        }

        /**
         * Removes the listeners set in onBindViewHolder. Each view is null-checked, because
         * findViewById returns null when the layout lacks that id.
         */
        public void clearClickListeners() {
            if (FooterViewHolder.this.disclaimerView != null) {
                FooterViewHolder.this.disclaimerView.setOnClickListener(null);
            }
            if (FooterViewHolder.this.feedbackView != null) {
                FooterViewHolder.this.feedbackView.setOnClickListener(null);
            }
            if (FooterViewHolder.this.faqView != null) {
                FooterViewHolder.this.faqView.setOnClickListener(null);
            }
            if (FooterViewHolder.this.emailChartView != null) {
                FooterViewHolder.this.emailChartView.setOnClickListener(null);
            }
        }
    }

    /**
     * Holds only the container view whose id becomes the StripFragment's container.
     */
    public static class GamificationStripViewHolder extends RecyclerView.ViewHolder {

        private final View stripView;

        GamificationStripViewHolder(View view, Context context) {
            super(view);
            stripView = view.findViewById(ViewIds.gamificationStrip);
        }

        static View getStripView(GamificationStripViewHolder holder) {
            return holder.stripView;
        }
    }

    /**
     * Affects only rows bound after this call; rows already on screen are not refreshed.
     */
    public void setChildId(String childId) {
        this.childId = childId;
    }

    /**
     * Replaces the stage list and listener, then sets highlightPosition to the index of the first
     * stage whose parsed stage id equals stageIndex. For stage ids 1, 2, 3 and stageIndex 2,
     * highlightPosition becomes 1. If no stage matches, the previous highlightPosition stays. The
     * whole list is then rebound.
     */
    public void updateItems(ArrayList items, ReminderFilter listener, int stageIndex) {
        this.stages = items;
        this.vaccineListener = listener;
        this.stageIndex = stageIndex;
        for (int i = 0; i < items.size(); i = i + 1) {
            if (AppUtils.parseIntSafe(((VaccinationDetailsStagesModel) items.get(i)).getStageId()) == stageIndex) {
                highlightPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public class StageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created on the first bind and reused afterwards; releaseResources sets it back to null.
         */
        VaccinationChildAdapter childAdapter = null;
        private LinearLayout childLayout;
        private TextView givenCountView;
        private TextView growthActionView;
        private LinearLayout growthTextLayout;
        private TextView overdueCountView;
        private TextView parentHeadView;
        RelativeLayout sampleUiLayout;
        private TextView stageIconTransparentView;
        private TextView stageIconView;
        /**
         * Created once per holder and replaced only when checking its view throws.
         */
        Toast sampleToast;
        private TextView upcomingCountView;
        private RecyclerView childRecycler;

        public StageViewHolder(View view) {
            super(view);
            parentHeadView = view.findViewById(ViewIds.txtParentHead);
            overdueCountView = view.findViewById(ViewIds.tvOverdueCount);
            upcomingCountView = view.findViewById(ViewIds.tvUpcomingCount);
            givenCountView = view.findViewById(ViewIds.tvGivenCount);
            stageIconView = view.findViewById(ViewIds.tvStageIcon);
            stageIconTransparentView = view.findViewById(ViewIds.tvStageIconTransparent);
            childRecycler = view.findViewById(ViewIds.recyclerChild);
            childLayout = view.findViewById(ViewIds.linLayChildView);
            growthTextLayout = view.findViewById(ViewIds.llGrowthText);
            growthActionView = view.findViewById(ViewIds.txtAddOrViewGrothDetail);
            sampleUiLayout = view.findViewById(ViewIds.rlSampleUi);
            sampleToast = Toast.makeText(getActivity(VaccinationAdapter.this), getActivity(VaccinationAdapter.this).getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
            // The nested list is vertical, does not scroll on its own, and gets a spacing
            // decoration of 8 between items.
            childRecycler.setLayoutManager(new LinearLayoutManager(getActivity(VaccinationAdapter.this), RecyclerView.VERTICAL, false));
            childRecycler.setNestedScrollingEnabled(false);
            childRecycler.addItemDecoration(new SpacingItemDecoration(8));
            // The sample overlay is set up once, when the holder is created, from the adapter's
            // sample flag. Holders that already exist keep that setup.
            if (isSampleUi(VaccinationAdapter.this)) {
                sampleUiLayout.setVisibility(View.VISIBLE);
                sampleUiLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!sampleToast.getView().isShown()) {
                                sampleToast.show();
                            }
                        } catch (Exception ex) {
                            sampleToast = Toast.makeText(getActivity(VaccinationAdapter.this), getActivity(VaccinationAdapter.this).getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
                            sampleToast.show();
                        }
                    }
                });
            } else {
                sampleUiLayout.setOnClickListener(null);
                sampleUiLayout.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row reports its current adapter position to the listener, which is
                    // called directly and so must not be null.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        static LinearLayout getGrowthTextLayout(StageViewHolder holder) {
            return holder.growthTextLayout;
        }

        static RecyclerView getChildRecycler(StageViewHolder holder) {
            return holder.childRecycler;
        }

        static TextView getGivenCountView(StageViewHolder holder) {
            return holder.givenCountView;
        }

        static TextView getOverdueCountView(StageViewHolder holder) {
            return holder.overdueCountView;
        }

        static TextView getStageIconView(StageViewHolder holder) {
            return holder.stageIconView;
        }

        static TextView getStageIconTransparentView(StageViewHolder holder) {
            return holder.stageIconTransparentView;
        }

        static TextView getUpcomingCountView(StageViewHolder holder) {
            return holder.upcomingCountView;
        }

        static TextView getGrowthActionView(StageViewHolder holder) {
            return holder.growthActionView;
        }

        static TextView getParentHeadView(StageViewHolder holder) {
            return holder.parentHeadView;
        }

        /**
         * Removes the row and growth-action listeners, marks the child adapter as released and
         * empties the nested recycler. childAdapter and childRecycler are left null afterwards.
         * Any exception is printed rather than thrown.
         */
        public void releaseResources() {
            try {
                if (itemView != null) {
                    itemView.setOnClickListener(null);
                }
                if (growthActionView != null) {
                    growthActionView.setOnClickListener(null);
                }
                if (childAdapter != null) {
                    childAdapter.markReleased();
                    childAdapter = null;
                }
                if (childRecycler != null) {
                    childRecycler.clearOnScrollListeners();
                    childRecycler.setAdapter(null);
                    childRecycler = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stored for child adapters built or updated on later binds; nothing is refreshed here.
     */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

}
