/*
 * A ViewModel that sets up Firebase Remote Config with a minimum fetch interval from AppConfig and
 * bundled XML defaults, then starts fetchAndActivate and reports the outcome as true or false
 * through LiveData. initRemoteConfig returns the instance before the fetch finishes, so completion
 * is observed through getFetchResult.
 */
package shopping;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.config4.AppConfig;

import fc.admin.fcexpressadmin.R;

public class RemoteConfigViewModel extends ViewModel {
    private final MutableLiveData fetchResult;

    public RemoteConfigViewModel() {
        fetchResult = new MutableLiveData<>();
    }

    /**
     * Posts true only when the task succeeded and false otherwise. postValue hands the value to
     * the main thread, and if several posts land before delivery, observers see only the last one.
     */
    private void handleFetchResult(Task<Boolean> task) {
        try {
            if (task.isSuccessful()) {
                fetchResult.postValue(true);

            } else {
                fetchResult.postValue(false);
            }
        } catch (Exception e) {
            fetchResult.postValue(false);
        }
    }

    /**
     * Also posts false, so after a failed fetch both listeners run and observers may see false
     * once or twice.
     */
    private void handleFetchError(Exception e) {
        fetchResult.postValue(false);
    }

    public FirebaseRemoteConfig initRemoteConfig() {

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(AppConfig.getInstance().getRemoteConfigReqHitSec())
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this::handleFetchResult)
                .addOnFailureListener(this::handleFetchError);

        return mFirebaseRemoteConfig;
    }

    public LiveData getFetchResult() {
        return fetchResult;
    }

}
