/*
 * Feeds a RecyclerView with the recent growth measurements of one chart type (weight for 0, height
 * for 1, head circumference for 2) taken from a GCRecentMeasurementModel, capped at three rows by
 * default. getItemCount and bindMeasurement both choose the list by chartType and apply the same
 * maxItems cap, so the two must change together. Each row shows date, age, measured value and
 * ideal range, or dashes and an add button when the value is below 1. Tapping add or edit gathers
 * every measurement that shares the row's date into a GrowthDetailModel and opens a
 * GrowthLogDialog. A successful save clears GrowthChartActivity's labels and asks that activity,
 * which must be the adapter's context, to reload the chart.
 */
package app.growthchart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.utils.GrowthLogDialog;
import eltalia.parenting.app.vaccination.GrowthChartActivity;
import eltalia.parenting.network.model.vaccination.GCRecentMeasurementModel;
import eltalia.parenting.network.model.vaccination.GrowthChartModel;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base ViewHolder type and
 * must cast it. The cast holds because onCreateViewHolder only ever creates MeasurementViewHolder
 * instances.
 */
public class MeasurementAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Holds all three measurement lists at once. Only the list matching chartType becomes rows,
     * but the click handlers search all three lists to fill the dialog with every value recorded
     * on the tapped date.
     */
    private final GCRecentMeasurementModel recentMeasurements;
    /**
     * 0 selects weight, 1 height and 2 head circumference. Any other value gives zero rows, an
     * empty chart name and label, and the weight dialog source.
     */
    private final int chartType;
    /**
     * In this class the fragment is used only to resolve string resources for labels, units and
     * tracking names.
     */
    private final GrowthChartFragment fragment;
    private final String tag = "AdapterMeasurementRecyclerView";
    /**
     * Refers to the most recently opened dialog. Each add or edit tap replaces it with a new
     * instance.
     */
    GrowthLogDialog dialog;
    /**
     * Passed unchanged to every GrowthLogDialog this adapter opens.
     */
    String babyName;
    String babyId;
    /**
     * title, measurementId and growthDetail are rewritten on every add or edit tap, so between
     * taps they describe the last row tapped rather than any fixed row.
     */
    String title = "";
    String measurementId = "";
    /**
     * Handed to the dialog as given; the name sent with tracking events comes from
     * resolveChartName instead.
     */
    String chartName = "";
    public GrowthDetailModel growthDetail;
    // -1 shows every measurement
    private int maxItems = -1;

    /**
     * Reads only the recent-measurement part of chartData and caps the list at three rows. A
     * caller who wants every row must call setMaxItems(-1) afterwards.
     */
    public MeasurementAdapter(Context context, GrowthChartModel chartData, int chartType, GrowthChartFragment fragment, String babyName, String babyId, String chartName) {
        this.context = context;
        this.recentMeasurements = chartData.getRecent_measurement();
        this.chartType = chartType;
        this.fragment = fragment;
        this.babyName = babyName;
        this.babyId = babyId;
        this.chartName = chartName;
        setMaxItems(3);
    }

    /**
     * These static accessors give the anonymous listeners in bindMeasurement a route to the
     * adapter's state through MeasurementAdapter.this.
     */
    static GrowthChartFragment getFragment(MeasurementAdapter adapter) {
        return adapter.fragment;
    }

    static Context getContext(MeasurementAdapter adapter) {
        return adapter.context;
    }

    static GCRecentMeasurementModel getRecentMeasurements(MeasurementAdapter adapter) {
        return adapter.recentMeasurements;
    }

    static int getChartType(MeasurementAdapter adapter) {
        return adapter.chartType;
    }

    /**
     * Delegates to the private resolver, so the listeners get the same localized chart name that
     * the resolver builds.
     */
    static String getChartName(MeasurementAdapter adapter, int chartType) {
        return adapter.resolveChartName(chartType);
    }

    static String getLowerCaseLabel(MeasurementAdapter adapter, int chartType) {
        return adapter.resolveLowerCaseLabel(chartType);
    }

    /**
     * Maps the chart type to its localized chart title for tracking events, and returns "" for any
     * type outside 0 to 2.
     */
    private String resolveChartName(int chartType) {
        switch (chartType) {
            case 0:
                return fragment.getString(StringIds.chart_weight);
            case 1:
                return fragment.getString(StringIds.chart_height);
            case 2:
                return fragment.getString(StringIds.chart_head);
            default:
                return "";
        }
    }

    /**
     * Gives the localized measurement word lower-cased with the default locale, for the edit-save
     * event. Types outside 0 to 2 give "".
     */
    private String resolveLowerCaseLabel(int chartType) {
        switch (chartType) {
            case 0:
                return fragment.getString(StringIds.weigth).toLowerCase();
            case 1:
                return fragment.getString(StringIds.height).toLowerCase();
            case 2:
                return fragment.getString(StringIds.head).toLowerCase();
            default:
                return "";
        }
    }

    /**
     * Counts rows as the chosen list's size, limited to maxItems unless maxItems is -1. With
     * maxItems 3, a weight list of 5 gives 3 rows, a list of 2 gives 2, and with maxItems -1 a
     * list of 5 gives all 5.
     */
    @Override
    public int getItemCount() {
        try {
            // A null model means no data has been delivered, so the list is shown empty instead of
            // failing.
            if (recentMeasurements == null)
                return 0;
            if (chartType == 0) {
                if (maxItems != -1 && recentMeasurements.getWeightModelArrayList().size() > maxItems) {
                    return maxItems;
                } else {
                    return recentMeasurements.getWeightModelArrayList().size();
                }
            } else if (chartType == 1) {

                if (maxItems != -1 && recentMeasurements.getHeightModelArrayList().size() > maxItems) {
                    return maxItems;
                } else {
                    return recentMeasurements.getHeightModelArrayList().size();
                }

            } else if (chartType == 2) {

                if (maxItems != -1 && recentMeasurements.getHeadCirModelArrayList().size() > maxItems) {
                    return maxItems;
                } else {
                    return recentMeasurements.getHeadCirModelArrayList().size();
                }

            } else {
                return 0;
            }
        } catch (Exception ex) {
            // Any exception while counting, such as a NullPointerException from calling size() on
            // a null list, makes the list report zero rows instead of crashing the layout pass.
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Forwards to bindMeasurement with the holder cast to this adapter's own type.
        bindMeasurement((MeasurementAdapter.MeasurementViewHolder) holder, position);
    }

    /**
     * Fills one row from the list chosen by chartType, then attaches fresh add and edit listeners.
     * Because RecyclerView reuses holders, every branch sets padding, texts and both button
     * visibilities explicitly so no state is left over from a previously bound row.
     */
    public void bindMeasurement(MeasurementAdapter.MeasurementViewHolder holder, final int position) {
        if (chartType == 0) {
            // Gives the last visible row a 20dp bottom padding and every other row 14dp. With
            // maxItems 3 and five entries, row 2 matches maxItems - 1. With two entries, row 1
            // matches size - 1. With maxItems -1, only the final entry matches.
            if ((position == (maxItems - 1) && maxItems != -1) || position == (recentMeasurements.getWeightModelArrayList().size() - 1)) {
                holder.dateView.setPadding(holder.dateView.getPaddingLeft(), holder.dateView.getPaddingTop(), holder.dateView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                holder.ageView.setPadding(holder.ageView.getPaddingLeft(), holder.ageView.getPaddingTop(), holder.ageView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                holder.valueLayout.setPadding(holder.valueLayout.getPaddingLeft(), holder.valueLayout.getPaddingTop(), holder.valueLayout.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                holder.idealView.setPadding(holder.idealView.getPaddingLeft(), holder.idealView.getPaddingTop(), holder.idealView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
            } else {
                // Resets to 14dp so a recycled holder that last showed the bottom row does not
                // keep its larger padding.
                holder.dateView.setPadding(holder.dateView.getPaddingLeft(), holder.dateView.getPaddingTop(), holder.dateView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                holder.ageView.setPadding(holder.ageView.getPaddingLeft(), holder.ageView.getPaddingTop(), holder.ageView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                holder.valueLayout.setPadding(holder.valueLayout.getPaddingLeft(), holder.valueLayout.getPaddingTop(), holder.valueLayout.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                holder.idealView.setPadding(holder.idealView.getPaddingLeft(), holder.idealView.getPaddingTop(), holder.idealView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
            }
            // Formats the stored dt through formatEpochSeconds with a day, short-month,
            // two-digit-year pattern. The age column shows getMonths() text unchanged.
            holder.dateView.setText(AppUtils.formatEpochSeconds(recentMeasurements.getWeightModelArrayList().get(position).getDt(), "dd MMM yy"));
            holder.ageView.setText(recentMeasurements.getWeightModelArrayList().get(position).getMonths());

            // A parsed weight below 1 counts as no recorded measurement. The row then shows dashes
            // for both values and offers add instead of edit.
            if (AppUtils.parseDoubleSafe(recentMeasurements.getWeightModelArrayList().get(position).getWt()) < 1) {
                holder.measuredView.setText(" - - - -");
                holder.idealView.setText(" - - - -");
                holder.addButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
            } else {
                // Builds "<min> - <max> <kg>" from the ideal-range strings, each parsed and
                // formatted through formatDecimal with 2, followed by the localized kg label.
                holder.idealView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(recentMeasurements.getWeightModelArrayList().get(position).getMinIdealRange()), 2) + " - " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(recentMeasurements.getWeightModelArrayList().get(position).getMaxIdealRange()), 2) + " " + fragment.getString(StringIds.kg));
                holder.measuredView.setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.parseDoubleSafe(recentMeasurements.getWeightModelArrayList().get(position).getWt())), 2) + " " + fragment.getString(StringIds.kg));
                holder.addButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
            }
        } else if (chartType == 1) {
            // Same last-row padding rule as the weight branch, measured against the height list's
            // size.
            if ((position == (maxItems - 1) && maxItems != -1) || position == (recentMeasurements.getHeightModelArrayList().size() - 1)) {
                holder.dateView.setPadding(holder.dateView.getPaddingLeft(), holder.dateView.getPaddingTop(), holder.dateView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                holder.ageView.setPadding(holder.ageView.getPaddingLeft(), holder.ageView.getPaddingTop(), holder.ageView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                holder.valueLayout.setPadding(holder.valueLayout.getPaddingLeft(), holder.valueLayout.getPaddingTop(), holder.valueLayout.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                holder.idealView.setPadding(holder.idealView.getPaddingLeft(), holder.idealView.getPaddingTop(), holder.idealView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
            } else {
                holder.dateView.setPadding(holder.dateView.getPaddingLeft(), holder.dateView.getPaddingTop(), holder.dateView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                holder.ageView.setPadding(holder.ageView.getPaddingLeft(), holder.ageView.getPaddingTop(), holder.ageView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                holder.valueLayout.setPadding(holder.valueLayout.getPaddingLeft(), holder.valueLayout.getPaddingTop(), holder.valueLayout.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                holder.idealView.setPadding(holder.idealView.getPaddingLeft(), holder.idealView.getPaddingTop(), holder.idealView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
            }
            holder.dateView.setText(AppUtils.formatEpochSeconds(recentMeasurements.getHeightModelArrayList().get(position).getDt(), "dd MMM yy"));
            holder.ageView.setText(recentMeasurements.getHeightModelArrayList().get(position).getMonths());

            // Heights below 1 after parsing are treated as missing, exactly as weights are.
            if (AppUtils.parseDoubleSafe(recentMeasurements.getHeightModelArrayList().get(position).getHt()) < 1) {
                holder.measuredView.setText(" - - - -");
                holder.idealView.setText(" - - - -");
                holder.addButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
            } else {
                // A unit flag of exactly "1" selects inches. Any other string, including "0",
                // shows centimetres.
                if (recentMeasurements.getHeightModelArrayList().get(position).getHtut().equals("1")) {
                    // The inches path passes the minimum, maximum and measured strings through
                    // convertCmToInches before parsing, so the stored values are treated as
                    // centimetres and converted only for display.
                    holder.idealView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(AppUtils.convertCmToInches(recentMeasurements.getHeightModelArrayList().get(position).getMinIdealRange())), 2) + " - " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(AppUtils.convertCmToInches(recentMeasurements.getHeightModelArrayList().get(position).getMaxIdealRange())), 2) + " " + fragment.getString(StringIds.in));
                    holder.measuredView.setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.parseDoubleSafe(AppUtils.convertCmToInches(recentMeasurements.getHeightModelArrayList().get(position).getHt()))), 2) + " " + fragment.getString(StringIds.in));
                } else {
                    // Centimetre path: the stored strings are parsed and formatted directly, with
                    // no conversion.
                    holder.idealView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(recentMeasurements.getHeightModelArrayList().get(position).getMinIdealRange()), 2) + " - " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(recentMeasurements.getHeightModelArrayList().get(position).getMaxIdealRange()), 2) + " " + fragment.getString(StringIds.cm));
                    holder.measuredView.setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.parseDoubleSafe(recentMeasurements.getHeightModelArrayList().get(position).getHt())), 2) + " " + fragment.getString(StringIds.cm));
                }
                holder.addButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
            }
        } else if (chartType == 2) {

                // Head-circumference rows follow the same last-row padding rule, checked against
                // the head-circumference list.
                if ((position == (maxItems - 1) && maxItems != -1) || position == (recentMeasurements.getHeadCirModelArrayList().size() - 1)) {
                    holder.dateView.setPadding(holder.dateView.getPaddingLeft(), holder.dateView.getPaddingTop(), holder.dateView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                    holder.ageView.setPadding(holder.ageView.getPaddingLeft(), holder.ageView.getPaddingTop(), holder.ageView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                    holder.valueLayout.setPadding(holder.valueLayout.getPaddingLeft(), holder.valueLayout.getPaddingTop(), holder.valueLayout.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                    holder.idealView.setPadding(holder.idealView.getPaddingLeft(), holder.idealView.getPaddingTop(), holder.idealView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 20));
                } else {
                    holder.dateView.setPadding(holder.dateView.getPaddingLeft(), holder.dateView.getPaddingTop(), holder.dateView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                    holder.ageView.setPadding(holder.ageView.getPaddingLeft(), holder.ageView.getPaddingTop(), holder.ageView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                    holder.valueLayout.setPadding(holder.valueLayout.getPaddingLeft(), holder.valueLayout.getPaddingTop(), holder.valueLayout.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                    holder.idealView.setPadding(holder.idealView.getPaddingLeft(), holder.idealView.getPaddingTop(), holder.idealView.getPaddingRight(), (int) AppUtils.dpToPxByDensity(context, 14));
                }

            holder.dateView.setText(AppUtils.formatEpochSeconds(recentMeasurements.getHeadCirModelArrayList().get(position).getDt(), "dd MMM yy"));
            holder.ageView.setText(recentMeasurements.getHeadCirModelArrayList().get(position).getMonths());

            // A parsed head circumference below 1 is shown as missing, with the add button.
            if (AppUtils.parseDoubleSafe(recentMeasurements.getHeadCirModelArrayList().get(position).getHc()) < 1) {
                holder.measuredView.setText(" - - - -");
                holder.idealView.setText(" - - - -");
                holder.addButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
            } else {
                // Uses the same "1"-means-inches flag as height, here read from the
                // head-circumference unit field.
                if (recentMeasurements.getHeadCirModelArrayList().get(position).getHcut().equals("1")) {
                    holder.idealView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(AppUtils.convertCmToInches(recentMeasurements.getHeadCirModelArrayList().get(position).getMinIdealRange())), 2) + " - " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(AppUtils.convertCmToInches(recentMeasurements.getHeadCirModelArrayList().get(position).getMaxIdealRange())), 2) + " " + fragment.getString(StringIds.in));
                    holder.measuredView.setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.parseDoubleSafe(AppUtils.convertCmToInches(recentMeasurements.getHeadCirModelArrayList().get(position).getHc()))), 2) + " " + fragment.getString(StringIds.in));
                } else {
                    holder.idealView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(recentMeasurements.getHeadCirModelArrayList().get(position).getMinIdealRange()), 2) + " - " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(recentMeasurements.getHeadCirModelArrayList().get(position).getMaxIdealRange()), 2) + " " + fragment.getString(StringIds.cm));
                    holder.measuredView.setText(AppUtils.formatDecimal(Double.valueOf(AppUtils.parseDoubleSafe(recentMeasurements.getHeadCirModelArrayList().get(position).getHc())), 2) + " " + fragment.getString(StringIds.cm));
                }
                holder.addButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
            }
        }

        // The listener captures the position this holder was bound with. Because it is attached
        // anew on each bind, a recycled holder always acts on its latest row.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from an empty model on each tap, so values from an earlier tap never
                // carry into this dialog.
                growthDetail = new GrowthDetailModel();
                String measurementDate = "";
                // Only the tapped row's own list supplies the date, the title and the id. The
                // three lookups below then fill in values from all lists.
                if (getChartType(MeasurementAdapter.this) == 0) {

                            measurementDate = getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(position).getDt();
                            // The title joins the localized for_string text with the row's months
                            // text, and later has "for" removed before it reaches the dialog.
                            title = getFragment(MeasurementAdapter.this).getString(StringIds.for_string) + getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(position).getMonths();
                            if (getRecentMeasurements(MeasurementAdapter.this) != null)
                                measurementId = getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(position).getId();

                } else if (getChartType(MeasurementAdapter.this) == 1) {

                            measurementDate = getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(position).getDt();
                            title = getFragment(MeasurementAdapter.this).getString(StringIds.for_string) + getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(position).getMonths();
                            if (getRecentMeasurements(MeasurementAdapter.this) != null)
                                measurementId = getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(position).getId();

                } else if (getChartType(MeasurementAdapter.this) == 2) {

                            measurementDate = getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getDt();
                            growthDetail.setDate(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getDt());
                            title = getFragment(MeasurementAdapter.this).getString(StringIds.for_string) + getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getMonths();
                            if (getRecentMeasurements(MeasurementAdapter.this) != null)
                                measurementId = getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getId();

                }
                // When chartType is outside 0 to 2, the date stays "" and the model's date is left
                // unset.
                if (!measurementDate.equalsIgnoreCase("")) {
                    growthDetail.setDate(measurementDate);
                }

                // Scans the weight list from its end and stops at the first entry whose dt equals
                // the tapped date, ignoring case. If indexes 1 and 4 share that date, only index 4
                // is used.
                if (getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().size() > 0) {
                    for (int i = getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().size() - 1; i >= 0; i--) {
                        if (measurementDate.equalsIgnoreCase(getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getDt())) {
                            // An entry with a null or empty weight string is skipped for the
                            // value, but the loop still ends at that match.
                            if (getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getWt() != null && getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getWt().length() > 0)
                                growthDetail.setWeight(getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getWt());
                            // Stopping here means an earlier entry with the same date is never
                            // consulted, even when this entry's value was empty.
                            break;
                        }
                    }
                }

                // Same backward search over heights, so a weight tap also brings in the height
                // taken on that date.
                if (getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().size() > 0) {
                    for (int i = getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().size() - 1; i >= 0; i--) {
                        if (measurementDate.equalsIgnoreCase(getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getDt())) {
                            if (getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHt() != null && getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHt().length() > 0) {
                                growthDetail.setHeight(getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHt());
                                // The height unit label comes from parseIntSafe on the unit field:
                                // 0 gives the cm label and any other result gives inches.
                                if (AppUtils.parseIntSafe(getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHtut()) == 0) {
                                    growthDetail.setHeightUnit(getFragment(MeasurementAdapter.this).getString(StringIds.cm));
                                } else {
                                    growthDetail.setHeightUnit(getFragment(MeasurementAdapter.this).getString(StringIds.in));
                                }
                            }
                            break;
                        }
                    }
                }

                // Same backward search over head circumferences, with the unit chosen from the
                // parsed unit field in the same way.
                if (getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().size() > 0) {
                    for (int i = getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().size() - 1; i >= 0; i--) {
                        if (measurementDate.equalsIgnoreCase(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getDt())) {
                            if (getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHc() != null && getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHc().length() > 0) {
                                growthDetail.setHeadCirc(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHc());
                                if (AppUtils.parseIntSafe(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHcut()) == 0) {
                                    growthDetail.setHeadCircUnit(getFragment(MeasurementAdapter.this).getString(StringIds.cm));
                                } else {
                                    growthDetail.setHeadCircUnit(getFragment(MeasurementAdapter.this).getString(StringIds.in));
                                }
                            }
                            break;
                        }
                    }
                }
                // Tells the dialog which chart opened it. Unknown chart types fall back to the
                // weight source, matching the initial value.
                GrowthLogDialog.GrowthLogSource dSource = GrowthLogDialog.GrowthLogSource.CHART_WEIGHT;
                switch (getChartType(MeasurementAdapter.this)) {
                    case 0:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_WEIGHT;
                        break;
                    case 1:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_HEIGHT;
                        break;
                    case 2:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_HEAD;
                        break;
                    default:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_WEIGHT;
                        break;
                }
                // The dialog title is the built title with every literal "for" substring removed
                // and the ends trimmed. The date line formats the model's date with a
                // four-digit-year pattern, unlike the two-digit year in the row.
                dialog = new GrowthLogDialog(getContext(MeasurementAdapter.this), growthDetail, babyName, null, title.replace("for", "").trim(), AppUtils.formatEpochSeconds(growthDetail.getDate(), "dd MMM yyyy"), chartName, false, new GrowthLogDialog.GrowthLogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSaveStart() {
                    }

                    @Override
                    public void onSaveComplete(boolean success) {
                        // On a successful save, the code records the save event, empties the
                        // static GrowthChartActivity.chartLabels list, casts the context to
                        // GrowthChartActivity and calls loadGrowthChart, copies currentTabPosition
                        // into selectedTabPosition, and marks a landing result as pending. The
                        // casts throw ClassCastException if the adapter was built with any other
                        // context.
                        if (success) {
                            EventTracker.trackGrowthDetailSave(getChartName(MeasurementAdapter.this, getChartType(MeasurementAdapter.this)), "");
                            if (!GrowthChartActivity.chartLabels.isEmpty())
                                GrowthChartActivity.chartLabels.clear();
                            new StringBuilder().append("savebtnrequestend ").append(success);
                            ((GrowthChartActivity) getContext(MeasurementAdapter.this)).loadGrowthChart();
                            ((GrowthChartActivity) getContext(MeasurementAdapter.this)).selectedTabPosition = ((GrowthChartActivity) getContext(MeasurementAdapter.this)).currentTabPosition;
                            ((GrowthChartActivity) getContext(MeasurementAdapter.this)).setLandingResultPending(true);
                        }

                    }
                }, dSource);
                // A non-cancelable dialog ignores the back key and outside touches, so it closes
                // only through its own controls.
                dialog.setCancelable(false);
                dialog.show();
                // The window size is applied after show(): full screen width and content height.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The open event for add carries the localized chart name from resolveChartName,
                // not the chartName field.
                EventTracker.trackGrowthDetailOpen(getChartName(MeasurementAdapter.this, getChartType(MeasurementAdapter.this)), "");
            }
        });

        // The edit listener builds the same model, title, date and dialog source as the add
        // listener. It differs only in the events it records on open and on save.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onClick(View v) {
                // Each edit tap starts from an empty model, as the add path does.
                growthDetail = new GrowthDetailModel();
                String measurementDate = "";
                // The tapped row's list decides the date, title and id, with the same chart-type
                // mapping as the add path.
                if (getChartType(MeasurementAdapter.this) == 0) {

                            measurementDate = getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(position).getDt();
                            title = getFragment(MeasurementAdapter.this).getString(StringIds.for_string) + getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(position).getMonths();
                            if (getRecentMeasurements(MeasurementAdapter.this) != null)
                                measurementId = getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(position).getId();

                } else if (getChartType(MeasurementAdapter.this) == 1) {

                            measurementDate = getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(position).getDt();
                            title = getFragment(MeasurementAdapter.this).getString(StringIds.for_string) + getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(position).getMonths();
                            if (getRecentMeasurements(MeasurementAdapter.this) != null)
                                measurementId = getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(position).getId();

                } else if (getChartType(MeasurementAdapter.this) == 2) {

                            measurementDate = getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getDt();
                            growthDetail.setDate(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getDt());
                            title = getFragment(MeasurementAdapter.this).getString(StringIds.for_string) + getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getMonths();
                            if (getRecentMeasurements(MeasurementAdapter.this) != null)
                                measurementId = getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(position).getId();

                }
                if (!measurementDate.equalsIgnoreCase("")) {
                    growthDetail.setDate(measurementDate);
                }

                // The same backward, date-matched lookups run over all three lists, so editing one
                // chart's row loads the other measurements recorded on that date.
                if (getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().size() > 0) {
                    for (int i = getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().size() - 1; i >= 0; i--) {
                        if (measurementDate.equalsIgnoreCase(getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getDt())) {
                            if (getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getWt() != null && getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getWt().length() > 0)
                                growthDetail.setWeight(getRecentMeasurements(MeasurementAdapter.this).getWeightModelArrayList().get(i).getWt());
                            break;
                        }
                    }
                }

                if (getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().size() > 0) {
                    for (int i = getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().size() - 1; i >= 0; i--) {
                        if (measurementDate.equalsIgnoreCase(getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getDt())) {
                            if (getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHt() != null && getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHt().length() > 0) {
                                growthDetail.setHeight(getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHt());
                                if (AppUtils.parseIntSafe(getRecentMeasurements(MeasurementAdapter.this).getHeightModelArrayList().get(i).getHtut()) == 0) {
                                    growthDetail.setHeightUnit(getFragment(MeasurementAdapter.this).getString(StringIds.cm));
                                } else {
                                    growthDetail.setHeightUnit(getFragment(MeasurementAdapter.this).getString(StringIds.in));
                                }
                            }
                            break;
                        }
                    }
                }

                if (getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().size() > 0) {
                    for (int i = getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().size() - 1; i >= 0; i--) {
                        if (measurementDate.equalsIgnoreCase(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getDt())) {
                            if (getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHc() != null && getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHc().length() > 0) {
                                growthDetail.setHeadCirc(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHc());
                                if (AppUtils.parseIntSafe(getRecentMeasurements(MeasurementAdapter.this).getHeadCirModelArrayList().get(i).getHcut()) == 0) {
                                    growthDetail.setHeadCircUnit(getFragment(MeasurementAdapter.this).getString(StringIds.cm));
                                } else {
                                    growthDetail.setHeadCircUnit(getFragment(MeasurementAdapter.this).getString(StringIds.in));
                                }
                            }
                            break;
                        }
                    }
                }
                // Same mapping from chart type to dialog source as the add path, with weight as
                // the fallback.
                GrowthLogDialog.GrowthLogSource dSource = GrowthLogDialog.GrowthLogSource.CHART_WEIGHT;
                switch (getChartType(MeasurementAdapter.this)) {
                    case 0:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_WEIGHT;
                        break;
                    case 1:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_HEIGHT;
                        break;
                    case 2:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_HEAD;
                        break;
                    default:
                        dSource = GrowthLogDialog.GrowthLogSource.CHART_WEIGHT;
                        break;
                }
                // Same dialog arguments as the add path: the title stripped of "for", the date in
                // the four-digit-year pattern, and the chartName field.
                dialog = new GrowthLogDialog(getContext(MeasurementAdapter.this), growthDetail, babyName, null, title.replace("for", "").trim(), AppUtils.formatEpochSeconds(growthDetail.getDate(), "dd MMM yyyy"), chartName, false, new GrowthLogDialog.GrowthLogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSaveStart() {
                    }

                    @Override
                    public void onSaveComplete(boolean success) {
                        if (success) {
                            // A successful edit records a change event keyed by the lower-cased
                            // measurement word instead of the chart name. The refresh steps that
                            // follow match the add path.
                            EventTracker.trackGrowthDetailChanges(getLowerCaseLabel(MeasurementAdapter.this, getChartType(MeasurementAdapter.this)), "");
                            if (!GrowthChartActivity.chartLabels.isEmpty())
                                GrowthChartActivity.chartLabels.clear();
                            ((GrowthChartActivity) getContext(MeasurementAdapter.this)).loadGrowthChart();
                            ((GrowthChartActivity) getContext(MeasurementAdapter.this)).selectedTabPosition = ((GrowthChartActivity) getContext(MeasurementAdapter.this)).currentTabPosition;
                            ((GrowthChartActivity) getContext(MeasurementAdapter.this)).setLandingResultPending(true);
                        }
                    }
                }, dSource);
                // Like the add dialog, it cannot be dismissed by back or outside touches, and it
                // is sized after it is shown.
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The edit path records trackGrowthDetailEditOpen when the dialog opens, where add records
                // trackGrowthDetailOpen with the chart name.
                EventTracker.trackGrowthDetailEditOpen("");
            }
        });
    }

    @NonNull
    @Override
    public MeasurementAdapter.MeasurementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false: the parent supplies layout params and RecyclerView
        // attaches the row itself.
        View itemView = inflater.inflate(LayoutIds.lay_recent_mesure_recycler_view, parent, false);
        return new MeasurementAdapter.MeasurementViewHolder(itemView);
    }

    /**
     * Sets the row cap, with -1 meaning no cap. It does not notify the RecyclerView, so a change
     * made after rows are on screen shows only once the caller refreshes the adapter.
     */
    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }


    /**
     * Caches the row's views once per inflated layout so binding avoids repeated findViewById
     * calls. As an inner class it also keeps a reference to its adapter.
     */
    class MeasurementViewHolder extends RecyclerView.ViewHolder {
        TextView dateView, ageView, measuredView, addButton, editButton, idealView;
        LinearLayout valueLayout;

        public MeasurementViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(ViewIds.dateOfMesurement);
            ageView = itemView.findViewById(ViewIds.ageInMonths);
            measuredView = itemView.findViewById(ViewIds.measuredValue);
            addButton = itemView.findViewById(ViewIds.addMeasurement);
            editButton = itemView.findViewById(ViewIds.editMeasurement);
            idealView = itemView.findViewById(ViewIds.tvIdealValue);
            valueLayout = itemView.findViewById(ViewIds.llValue);
        }
    }
}
