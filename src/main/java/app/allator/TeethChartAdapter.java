/*
 * Binds a list of ModelBabyTeethEruption entries to reference-chart rows in a RecyclerView, one
 * row per tooth. Each bind writes the tooth number and name, a month range and a year range, an
 * image chosen by tooth number, and a background that differs for the last row. When
 * showChildDetails is set, extra columns show the child's name and each tooth's recorded eruption
 * and shedding dates; otherwise those views are hidden. The list, name and flag are fixed at
 * construction.
 */
package app.allator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;

import java.util.ArrayList;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class TeethChartAdapter extends RecyclerView.Adapter {
   /**
    * Scratch fields rebuilt on every bind; they hold the most recently bound row's range text.
    */
   private String ageMonthsText;
   private String ageYearsText;
   private String childName;
   private Context context;
   /**
    * Chooses between the reference-only row and the row with the child's name and dates.
    */
   private boolean showChildDetails;
   private ArrayList<ModelBabyTeethEruption> teeth;

   public TeethChartAdapter(ArrayList<ModelBabyTeethEruption> teeth, String childName, Context context, boolean showChildDetails) {
      this.teeth = teeth;
      this.childName = childName;
      this.context = context;
      this.showChildDetails = showChildDetails;
   }

   @Override
   public int getItemCount() {
      // A null list counts as empty, so the RecyclerView shows no rows.
      ArrayList list = this.teeth;
      int count;
      if(list == null) {
         count = 0;
      } else {
         count = list.size();
      }

      return count;
   }

   /**
    * Only called for positions below getItemCount, so the list is non-null here. Fills one row
    * from the entry at position.
    */
   public void onBindViewHolder(TeethChartAdapter.TeethViewHolder holder, int position) {
      TextView textView = holder.teethNumberView;
      StringBuilder builder = new StringBuilder();
      builder.append("Tooth Number: ");
      builder.append(this.teeth.get(position).getToothNumber());
      textView.setText(builder.toString());
      holder.teethNameView.setText(this.teeth.get(position).getToothName());
      // Whichever branch runs, the text is start, dash, end, a space and the age_m string; e.g. 6
      // and 10 give "6-10 " followed by that string.
      if(this.teeth.get(position).getStartMonth() != 0 && this.teeth.get(position).getEndMonth() != 1) {
         builder = new StringBuilder();
         builder.append(this.teeth.get(position).getStartMonth());
         builder.append("-");
         builder.append(this.teeth.get(position).getEndMonth());
         builder.append(" ");
         builder.append(this.context.getString(StringIds.age_m));
         this.ageMonthsText = builder.toString();
      } else {
         builder = new StringBuilder();
         builder.append(this.teeth.get(position).getStartMonth());
         builder.append("-");
         builder.append(this.teeth.get(position).getEndMonth());
         builder.append(" ");
         builder.append(this.context.getString(StringIds.age_m));
         this.ageMonthsText = builder.toString();
      }

      // Built the same way from the year bounds, with the age_yrs string as the unit.
      if(this.teeth.get(position).getStartYear() != 0 && this.teeth.get(position).getEndYear() != 1) {
         builder = new StringBuilder();
         builder.append(this.teeth.get(position).getStartYear());
         builder.append("-");
         builder.append(this.teeth.get(position).getEndYear());
         builder.append(" ");
         builder.append(this.context.getString(StringIds.age_yrs));
         this.ageYearsText = builder.toString();
      } else {
         builder = new StringBuilder();
         builder.append(this.teeth.get(position).getStartYear());
         builder.append("-");
         builder.append(this.teeth.get(position).getEndYear());
         builder.append(" ");
         builder.append(this.context.getString(StringIds.age_yrs));
         this.ageYearsText = builder.toString();
      }

      holder.shedLeftView.setText(this.context.getResources().getString(StringIds.shed));
      holder.eruptLeftView.setText(this.context.getResources().getString(StringIds.erupt));
      // The month range goes to the erupted column and the year range to the shed column, each
      // with a leading space.
      textView = holder.eruptedMonthYearView;
      builder = new StringBuilder();
      builder.append(" ");
      builder.append(this.ageMonthsText);
      textView.setText(builder.toString());
      textView = holder.shadeMonthYearView;
      builder = new StringBuilder();
      builder.append(" ");
      builder.append(this.ageYearsText);
      textView.setText(builder.toString());
      // Every visibility is set in both branches, so a recycled holder never keeps the other
      // mode's layout.
      if(this.showChildDetails) {
         holder.shedRightView.setVisibility(View.VISIBLE);
         holder.shedLeftView.setVisibility(View.VISIBLE);
         holder.eruptLeftView.setVisibility(View.VISIBLE);
         holder.eruptRightView.setVisibility(View.VISIBLE);
         holder.childNameView.setVisibility(View.VISIBLE);
         holder.childEruptedMonthYearView.setVisibility(View.VISIBLE);
         holder.childShadeMonthYearView.setVisibility(View.VISIBLE);
         String formattedDate;
         // A null or empty date, or one that reformatDate turns into an empty string, shows " - ".
         // Otherwise the reformatted date is shown after a space.
         if(this.teeth.get(position).getToothErruptionDate() != null && !this.teeth.get(position).getToothErruptionDate().equalsIgnoreCase("")) {
            formattedDate = AppUtils.reformatDate(this.teeth.get(position).getToothErruptionDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            if(formattedDate.equalsIgnoreCase("")) {
               holder.childEruptedMonthYearView.setText(" - ");
            } else {
               TextView eruptedDateView = holder.childEruptedMonthYearView;
               builder = new StringBuilder();
               builder.append(" ");
               builder.append(AppUtils.reformatDate(this.teeth.get(position).getToothErruptionDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
               eruptedDateView.setText(builder.toString());
            }
         } else {
            holder.childEruptedMonthYearView.setText(" - ");
         }

         // The shedding date follows the same rule as the eruption date.
         if(this.teeth.get(position).getToothShaddingDate() != null && !this.teeth.get(position).getToothShaddingDate().equalsIgnoreCase("")) {
            formattedDate = AppUtils.reformatDate(this.teeth.get(position).getToothShaddingDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            if(formattedDate.equalsIgnoreCase("")) {
               holder.childShadeMonthYearView.setText(" - ");
            } else {
               TextView shedDateView = holder.childShadeMonthYearView;
               builder = new StringBuilder();
               builder.append(" ");
               builder.append(AppUtils.reformatDate(this.teeth.get(position).getToothShaddingDate(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
               shedDateView.setText(builder.toString());
            }
         } else {
            holder.childShadeMonthYearView.setText(" - ");
         }

         // For a child named N the header reads "N's Teeth".
         textView = holder.childNameView;
         builder = new StringBuilder();
         builder.append(this.childName);
         builder.append("'s Teeth");
         textView.setText(builder.toString());
      } else {
         // Only the left shed and erupt labels stay visible in reference mode.
         holder.shedLeftView.setVisibility(View.VISIBLE);
         holder.eruptLeftView.setVisibility(View.VISIBLE);
         holder.shedRightView.setVisibility(View.GONE);
         holder.eruptRightView.setVisibility(View.GONE);
         holder.childNameView.setVisibility(View.GONE);
         holder.childEruptedMonthYearView.setVisibility(View.GONE);
         holder.childShadeMonthYearView.setVisibility(View.GONE);
      }

      // Tooth numbers pair with images: 1–2 use teeth_5, 3–4 teeth_4, 5–6 teeth_2, 7–8 teeth_3 and
      // 9–10 teeth_1. Any other number, or null, leaves the view's current drawable unchanged.
      if(this.teeth.get(position).getToothNumber() != null && (this.teeth.get(position).getToothNumber().equalsIgnoreCase("1") || this.teeth.get(position).getToothNumber().equalsIgnoreCase("2"))) {
         holder.toothImageView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.ic_erupted_teeth_5));
      } else if(this.teeth.get(position).getToothNumber() != null && (this.teeth.get(position).getToothNumber().equalsIgnoreCase("3") || this.teeth.get(position).getToothNumber().equalsIgnoreCase("4"))) {
         holder.toothImageView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.ic_erupted_teeth_4));
      } else if(this.teeth.get(position).getToothNumber() != null && (this.teeth.get(position).getToothNumber().equalsIgnoreCase("5") || this.teeth.get(position).getToothNumber().equalsIgnoreCase("6"))) {
         holder.toothImageView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.ic_erupted_teeth_2));
      } else if(this.teeth.get(position).getToothNumber() != null && (this.teeth.get(position).getToothNumber().equalsIgnoreCase("7") || this.teeth.get(position).getToothNumber().equalsIgnoreCase("8"))) {
         holder.toothImageView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.ic_erupted_teeth_3));
      } else if(this.teeth.get(position).getToothNumber() != null && (this.teeth.get(position).getToothNumber().equalsIgnoreCase("9") || this.teeth.get(position).getToothNumber().equalsIgnoreCase("10"))) {
         holder.toothImageView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.ic_erupted_teeth_1));
      }

      // Only the last row gets rounded_corners_for_view, and every other row gets the
      // reference-row background; in a list of 10, that is position 9.
      if(position == this.teeth.size() - 1) {
         holder.rowLayout.setBackgroundResource(DrawableIds.rounded_corners_for_view);
      } else {
         holder.rowLayout.setBackgroundResource(DrawableIds.reference_row_round_corners);
      }

   }

   /**
    * Inflates with attachToRoot false because the RecyclerView adds the row view itself.
    */
   @Override
   public TeethChartAdapter.TeethViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new TeethChartAdapter.TeethViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_refrence_chart, parent, false));
   }

   /**
    * The adapter is raw, so this overload receives a plain ViewHolder, casts it and delegates to
    * the typed bind.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      onBindViewHolder((TeethChartAdapter.TeethViewHolder) holder, position);
   }

   /**
    * Looks up the row's child views once at creation so each bind reuses them without further
    * lookups.
    */
   public class TeethViewHolder extends RecyclerView.ViewHolder {
      TextView childEruptedMonthYearView;
      TextView childNameView;
      TextView childShadeMonthYearView;
      TextView eruptLeftView;
      TextView eruptRightView;
      TextView eruptedMonthYearView;
      RelativeLayout rowLayout;
      TextView shadeMonthYearView;
      TextView shedLeftView;
      TextView shedRightView;
      TextView teethNameView;
      TextView teethNumberView;
      ImageView toothImageView;

      public TeethViewHolder(View view) {
         super(view);
         this.teethNumberView = (TextView)view.findViewById(ViewIds.tvteethNumber);
         this.teethNameView = (TextView)view.findViewById(ViewIds.tvteethName);
         this.eruptLeftView = (TextView)view.findViewById(ViewIds.tvErruptLeft);
         this.shedLeftView = (TextView)view.findViewById(ViewIds.tvLeftShed);
         this.shedRightView = (TextView)view.findViewById(ViewIds.tvRightShed);
         this.eruptRightView = (TextView)view.findViewById(ViewIds.tvRightErupt);
         this.eruptedMonthYearView = (TextView)view.findViewById(ViewIds.tvErruptedMonthYear);
         this.shadeMonthYearView = (TextView)view.findViewById(ViewIds.tvShadeMonthYear);
         this.childNameView = (TextView)view.findViewById(ViewIds.tvChildName);
         this.childEruptedMonthYearView = (TextView)view.findViewById(ViewIds.tvChildErruptedMonthYear);
         this.childShadeMonthYearView = (TextView)view.findViewById(ViewIds.tvChildShadeMonthYear);
         this.toothImageView = (ImageView)view.findViewById(ViewIds.ivTeeth);
         this.rowLayout = (RelativeLayout)view.findViewById(ViewIds.rlRefrenceRowLayout);
      }
   }
}
