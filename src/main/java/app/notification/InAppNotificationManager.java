/*
 * Fetches in-app notifications, stores them through an activity-scoped InAppNotificationViewModel
 * and shows them with InAppDisplay. fetchNotifications runs one request at a time. On a non-empty
 * result it reconciles the loaded records with those already stored, and an empty result clears
 * the store. showNotification, and the four show helpers that call it, first skip configured
 * pages, then observe the stored list and hand it to InAppDisplay on the next change unless it
 * repeats the last one. The static fields hold the fetch flag, the last shown id and the list
 * size, so every instance in the process shares them.
 */
package app.notification;

import app.config4.AppConfig;
import app.debug.AppLogger;
import app.inappnotification.InAppNotificationPresenter;
import app.inappnotification2.InAppNotificationViewModel;
import app.inappnotification2.Notification2;
import app.inappnotification2.NotificationRecord;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InAppNotificationManager {

    /**
     * Set true by each showNotification call that passes the skip check. The observer clears it on
     * its first change, so later changes from stores or marks show nothing until the next call.
     */
    private static boolean mPendingUpdate;
    /**
     * Size of the list when a notification was last handed on; together with
     * mLastSentNotificationId it suppresses repeats.
     */
    private static int mLastListSize = 0;
    /**
     * Static, so only the first observed change after a non-empty load, across all instances in
     * the process, is reconciled.
     */
    private static boolean mInitalLoad = true;
    /**
     * Set once a fetch has been started and cleared by onInAppDataError or when starting it fails;
     * while it is set, fetchNotifications does nothing.
     */
    private static boolean mIsDataFetchInprogress;
    private Activity mContext;
    private InAppNotificationViewModel mInAppNotificationViewModel;
    private final String mTag = InAppNotificationManager.class.getSimpleName();
    /**
     * Set when a fetch starts, even if starting it then fails.
     */
    public static long mLastFetchTime = 0;
    /**
     * Compared ignoring case with the next id to show; cleared by reset and by InAppDisplay's
     * onCallback.
     */
    public static String mLastSentNotificationId = "";
    public static String mLastSentNotificationTag = "";
    private ViewGroup container;
    private View header_view;
    private View above_container_view;
    private Observer<List<NotificationRecord>> mShowObserver;

    /**
     * Clears the last-sent id and tag and InAppDisplay's last message, so the next notification
     * passes the repeat check.
     */
    public static void reset() {
        mLastSentNotificationId = "";
        mLastSentNotificationTag = "";
        InAppDisplay.setLastMessage("", "");
    }

    public InAppNotificationManager(Activity context, ViewGroup container, View header_view, View above_container) {
        mContext = context;
        this.container = container;
        this.header_view = header_view;
        this.above_container_view = above_container;
        // The activity must also be a ViewModelStoreOwner and a LifecycleOwner, or this cast and
        // the later observe calls throw ClassCastException. Managers in the same activity share
        // one view model.
        mInAppNotificationViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(InAppNotificationViewModel.class);
    }

    /**
     * The flag is set before the request is started and cleared again when starting it throws, so
     * failed starts do not block later fetches.
     */
    public synchronized void fetchNotifications() {
        if (!mIsDataFetchInprogress) {
            mLastFetchTime = System.currentTimeMillis();
            try {
                final InAppNotificationPresenter presenter = new InAppNotificationPresenter(new InAppNotificationPresenter.Listener() {
                    @Override
                    public void onInAppDataLoaded(final List<NotificationRecord> data) {
                        if (data.size() > 0) {
                            mInAppNotificationViewModel.getNotifications().observe((LifecycleOwner) mContext, new Observer<List<NotificationRecord>>() {
                                @Override
                                public void onChanged(List<NotificationRecord> records) {
                                    // Stored records are reconciled with the loaded data only once
                                    if (mInitalLoad) {
                                        mInitalLoad = false;
                                        if (records.size() > 0) {
                                            // Matches each stored record to a loaded one by equal
                                            // timestamp. A matched loaded record is removed from
                                            // data so it is not inserted again, and the stored
                                            // record is marked shown if the loaded one has
                                            // displayOrder 0. Stored records with no match are
                                            // marked shown. Example: stored 10 and 20, loaded 20
                                            // (order 0), 30 (order 1) and 40 (order 0). Record 20
                                            // is marked shown and removed, and 10 is marked shown.
                                            // Then 40 is dropped and only 30 is inserted.
                                            for (int i = records.size() - 1; i >= 0; i--) {
                                                boolean dbObjFound = false;
                                                for (int j = data.size() - 1; j >= 0; j--) {
                                                    if (records.get(i).getTimestamp() == data.get(j).getTimestamp()) {
                                                        dbObjFound = true;
                                                        if (data.get(j).getDisplayOrder() == 0) {
                                                            mInAppNotificationViewModel.markAsShown(records.get(i));
                                                        }
                                                        data.remove(j);
                                                        break;
                                                    }
                                                }
                                                if (!dbObjFound) {
                                                    mInAppNotificationViewModel.markAsShown(records.get(i));
                                                }
                                            }
                                            if (data.size() > 0) {
                                                // Unmatched loaded records with displayOrder 0 are
                                                // dropped; every other order value is kept for
                                                // insertion.
                                                for (int i = data.size() - 1; i >= 0; i--) {
                                                    if (data.get(i).getDisplayOrder() == 0) {
                                                        data.remove(i);
                                                    }
                                                }
                                            }
                                            if (data.size() > 0) {
                                                mInAppNotificationViewModel.insertAll(data);
                                            }
                                        } else {
                                            // With nothing stored, only records whose displayOrder
                                            // is exactly 1 are inserted; other values, including
                                            // 0, are skipped.
                                            List<NotificationRecord> forceData = new ArrayList<>();
                                            for (int i = 0; i < data.size(); i++) {
                                                if (data.get(i).getDisplayOrder() == 1) {
                                                    forceData.add(data.get(i));
                                                }
                                            }
                                            if (forceData.size() > 0) {
                                                mInAppNotificationViewModel.insertAll(forceData);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            try {
                                // An empty load clears all stored notifications, and any exception
                                // is only logged.
                                mInAppNotificationViewModel.clearNotifications();
                            } catch (Exception ex) {
                                AppLogger.getInstance().logVerbose(mTag, "InAppNotification deleteAllNotifications exception-> " + ex.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onInAppDataError(String error, int errorCode) {
                        mIsDataFetchInprogress = false;
                    }
                });
                // Set only after the presenter is built, so an exception from its constructor
                // leaves the flag false.
                mIsDataFetchInprogress = true;
                presenter.ensureCommunityAuthToken();
            } catch (Exception ex) {
                mIsDataFetchInprogress = false;
                AppLogger.getInstance().logVerbose(mTag, "InAppNotification fetch exception-> " + ex.getMessage());
            }
        }
    }

    public void showSimple(String notificationId) {
        this.showNotification(notificationId, "", "", "", null);
    }

    public void showWithTag(String notificationId, String notificationTag) {
        this.showNotification(notificationId, notificationTag, "", "", null);
    }

    public void showWithCategory(String notificationId, String notificationCategory) {
        this.showNotification(notificationId, "", notificationCategory, "", null);
    }

    public void showWithPayload(String notificationId, String notificationTag, JSONObject payload) {
        this.showNotification(notificationId, notificationTag, "", "", payload);
    }

    /**
     * Each call replaces the previous observer on the same live data, and the static mPendingUpdate flag lets
     * only the first change after the call do any work.
     */
    public synchronized void showNotification(String notificationId, String notificationTag, String notificationCategory, String notificationMessage, JSONObject payload) {
        try {
            String inAppNotificationSkipPages = AppConfig.getInstance().getInAppNotificationSkipPages();

            // Pages listed in the configuration never show in-app notifications
            if (inAppNotificationSkipPages != null && !inAppNotificationSkipPages.isEmpty()) {
                // Entries are split on commas without trimming, so each must equal the id or
                // category exactly, case included; "a, b" does not match "b".
                String[] skipList = inAppNotificationSkipPages.split(",");

                for (String skipPage : skipList) {
                    if (skipPage != null && notificationId != null) {
                        // The check needs a non-null id and a non-null category; when either is
                        // null, no page is skipped.
                        if (notificationCategory != null && (skipPage.equals(notificationId) || skipPage.equals(notificationCategory))) {
                            return;
                        }
                    }
                }
            }
            // Set before the observer is attached, so the observer's first change is allowed
            // through.
            mPendingUpdate = true;

            if (mInAppNotificationViewModel != null && notificationId != null && !notificationId.isEmpty()) {
                // Only one show observer is attached per manager at a time, and the new one
                // captures this call's arguments.
                if (mShowObserver != null) {
                    mInAppNotificationViewModel.getNotifications().removeObserver(mShowObserver);
                }
                mShowObserver = new Observer<List<NotificationRecord>>() {
                    @Override
                    public void onChanged(List<NotificationRecord> list) {
                        if (mPendingUpdate) {
                            mPendingUpdate = false;
                            // A repeat is skipped. With 3 stored records and the same id as last
                            // time (ignoring case), nothing shows; a new id or a different count
                            // shows.
                            if (mLastListSize != list.size() || !mLastSentNotificationId.equalsIgnoreCase(notificationId)) {
                                mLastListSize = list.size();
                                mLastSentNotificationId = notificationId;
                                // An empty list still updates the size and id above but shows
                                // nothing.
                                if (list.size() > 0) {
                                    InAppDisplay.showMessage(new InAppDisplay.InAppListener() {
                                        @Override
                                        public void onCallback(String id, String tag, String category, String message, JSONObject payload) {
                                            // Clearing the last id lets a follow-up request with
                                            // the same id pass the repeat check; the recursive
                                            // call replaces this observer.
                                            mLastSentNotificationId = "";
                                            showNotification(id, tag, category, message, payload);
                                        }

                                        @Override
                                        public void onActionClicked(NotificationRecord record, Notification2 notification) {
                                        }

                                        @Override
                                        public void onCloseClicked(NotificationRecord record, Notification2 notification) {
                                        }

                                        @Override
                                        public void onDismissed(NotificationRecord record, Notification2 notification) {
                                        }
                                    }, mContext, mInAppNotificationViewModel, list, notificationId, container, above_container_view, notificationTag, notificationCategory, notificationMessage, payload);


                                }
                            }
                        }
                    }
                };
                mInAppNotificationViewModel.getNotifications().observe((LifecycleOwner) mContext, mShowObserver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
