/*
 * Reports one transaction to two endpoints in sequence. The installation-source request goes
 * first, and either of its callbacks then sends an engagement report with the same id, revenue and
 * auth. All three values come from intent extras that default to an empty string.
 */
package eltalia.commonlibrary.app.service;

import android.app.IntentService;
import android.content.Intent;

import app.errorlog.EngagementSourceRequestHelper;
import app.errorlog.InstallationSourceRequest;

public class SourceTransactionTrackingIntentService extends IntentService {

    public SourceTransactionTrackingIntentService() {
        super("SourceTransactionTrackingIntentService");
    }

    private void trackTransaction(String transactionId, String transactionRevenue, String auth) {
        // Both callbacks are empty, so the engagement outcome is ignored and nothing follows it.
        new EngagementSourceRequestHelper().reportEngagement(transactionId, transactionRevenue, auth, new EngagementSourceRequestHelper.EngagementCallback() {
            @Override
            public void onEngagementError(int resultCode, String message) {

            }

            @Override
            public void onEngagementComplete(boolean isSuccess) {

            }
        }, SourceTransactionTrackingIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // getExtras returns null when no extras were set, so both checks come before any extra is
        // read.
        if (intent != null && intent.getExtras() != null) {
            final String transactionId = intent.getExtras().getString("transaction_id", "");

            // Only a non-blank transaction id triggers a request. A missing id falls back to "",
            // which fails the length test, so nothing is sent.
            if (transactionId != null & transactionId.trim().length() > 0) {
                // Revenue and auth may be empty; they are passed on to both requests without
                // checks.
                final String transactionRevenue = intent.getExtras().getString("transaction_revenue", "");
                final String auth = intent.getExtras().getString("transaction_auth", "");

                // The engagement report follows the installation report, whatever its outcome.
                new InstallationSourceRequest().requestInstallSource(transactionId, transactionRevenue, auth, new InstallationSourceRequest.InstallationSourceCallback() {
                    @Override
                    public void onInstallDone(boolean isSuccess) {
                        trackTransaction(transactionId, transactionRevenue, auth);
                    }

                    @Override
                    public void onInstallError(int resultCode, String message) {
                        trackTransaction(transactionId, transactionRevenue, auth);
                    }
                },SourceTransactionTrackingIntentService.class.getSimpleName());
            }
        }
    }

}
