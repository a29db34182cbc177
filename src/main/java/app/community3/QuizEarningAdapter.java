/*
 * Lists quiz earnings in a RecyclerView using the club_clash_row layout. setEarnings replaces the
 * list and refreshes. Each row shows the quiz name, a reformatted date and a rupee amount. Tapping
 * the certificate view logs an analytics event, then opens the quiz certificate screen with the
 * quiz name, quiz id, earning id and amount parsed as an integer.
 */
package app.community3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.quiz.model.quiz_my_earning.QuizEarningList;
import eltalia.parenting.app.utils.IntentUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.analytics2.AnalyticsEvents2;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class QuizEarningAdapter extends RecyclerView.Adapter {

    private List earnings;
    private Context context;

    public QuizEarningAdapter(Context activity) {
        context = activity;
    }

    @Override
    public EarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.club_clash_row, parent, false);
        EarningViewHolder holder = new EarningViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EarningViewHolder earningHolder = (EarningViewHolder) holder;
        bindEarningRow(earningHolder, position);

    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so binding only runs after setEarnings supplies
        // items.
        return earnings != null && earnings.size() > 0 ? earnings.size() : 0;
    }

    public void setEarnings(List earnings) {
        this.earnings = earnings;
        notifyDataSetChanged();
    }

    public void bindEarningRow(EarningViewHolder holder, final int position) {

        String date = ((QuizEarningList) earnings.get(position)).getLoyaltyCashDate();

        // A null date leaves the date view untouched, so a recycled row keeps the previous row's
        // date.
        if (date != null) {

            // The trailing 'Z' is matched as literal text rather than as a zone, so the parse uses
            // the device's default time zone. The output format is a two-digit day, a short month
            // name and a four-digit year.
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");

            Date dataObject = null;
            try {
                dataObject = sfd.parse(date);
                date = sdf.format(dataObject);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.dateView.setText(date);
        }


        holder.amountView.setText("\u20B9" + " " + ((QuizEarningList) earnings.get(position)).getWinLoyaltyCash());
        holder.titleView.setText(((QuizEarningList) earnings.get(position)).getQuizName());
        holder.viewCertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount falls back to 0 when it is not an integer string; for example "40"
                // gives 40, while "12.5" or null gives 0.
                int price = 0;
                try {
                    price = Integer.parseInt(((QuizEarningList) earnings.get(position)).getWinLoyaltyCash());
                } catch (Exception _ex) {

                }
                // The event is logged before the certificate screen opens, on every tap.
                AnalyticsEvents2.trackMyCrHomePageAction(context, "view certificate clicked", "club cash");
                // Apart from the name, ids and amount, every argument is fixed: empty strings,
                // false and zeros.
                IntentUtils.startQuizCertificate(context, ((QuizEarningList) earnings.get(position)).getQuizName()
                        , "",
                        ((QuizEarningList) earnings.get(position)).getQuizId(), ((QuizEarningList) earnings.get(position)).getId(), false, "", price, 0, 0);
            }
        });

    }

    public class EarningViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutParent;
        private RobotoTextView titleView;
        private RobotoTextView dateView;
        private RobotoTextView viewCertView;
        private RobotoTextView amountView;

        public EarningViewHolder(View view) {
            super(view);

            layoutParent = (LinearLayout) view.findViewById(ViewIds.llParent);
            titleView = (RobotoTextView) view.findViewById(ViewIds.rtQuizName);
            dateView = (RobotoTextView) view.findViewById(ViewIds.rtQuizDate);
            viewCertView = (RobotoTextView) view.findViewById(ViewIds.rtViewCert);
            amountView = (RobotoTextView) view.findViewById(ViewIds.rtEarnAmount);

        }
    }
}
