package common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Progress (0 to 100) and status ("completed") of the web files download, for the screen that
 * waits on it. Set from any thread.
 */
public class DownloadViewModel extends ViewModel {
    private final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    private final MutableLiveData<String> status = new MutableLiveData<>("");

    public void setProgress(int value) {
        progress.postValue(value);
    }

    public void setStatus(String value) {
        status.postValue(value);
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    public LiveData<String> getStatus() {
        return status;
    }
}
