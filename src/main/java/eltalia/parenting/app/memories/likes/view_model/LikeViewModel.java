/*
 * Android view model that forwards like and reaction queries to one ArticleRepository and hands
 * back the LiveData objects that repository returns. getLike and getReaction replace the stored
 * holders with the new ones from each request, so callers must fetch them through the getters
 * after each call and observe the new object. The refresh flag comes straight from the repository
 * and shows the outcome of whichever request finished last.
 */
package eltalia.parenting.app.memories.likes.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.config4.MemoryActivityType;

import eltalia.parenting.app.memories.likes.repository.ArticleRepository;

public class LikeViewModel extends AndroidViewModel {
    private MutableLiveData articleResponseLiveData;

    private MutableLiveData refreshResponseLiveData;
    private MutableLiveData reactionResultLiveData;
    String param;
    Application mApplication;
    private MutableLiveData refreshflag;

    /**
     * One repository per view model, so its like and reaction requests share a single refresh
     * flag.
     */
    private final ArticleRepository articleRepository;

    public LikeViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        articleRepository = new ArticleRepository();
        // articleResponseLiveData is not created here; it stays null until getLike runs.
        refreshResponseLiveData = new MutableLiveData<>();
        reactionResultLiveData = new MutableLiveData<>();


    }
    /**
     * Returns the empty holder made in the constructor until getReaction replaces it.
     */
    public MutableLiveData getArticleReactionLiveData() {
        return reactionResultLiveData;
    }
    public MutableLiveData getArticleResponseLiveData() {
        return articleResponseLiveData;
    }



    public void getLike(final String memoryID, final String commentId, final String replyId, final int pageSize, final int pageNo, MemoryActivityType postType) {
        // Each call swaps in a new LiveData; an observer attached to the previous one receives no
        // further results.
        articleResponseLiveData = articleRepository.getLikeArticles(memoryID,commentId,replyId, pageSize, pageNo,postType);
    }
    public void getReaction(final String memoryID, final String commentId, final String replyId, final int pageSize, final int pageNo, MemoryActivityType postType) {
        reactionResultLiveData = articleRepository.getReaction(memoryID,commentId,replyId, pageSize, pageNo,postType);
    }

    /**
     * Always the repository's single flag object, unlike the holders above, so one observer is
     * enough.
     */
    public MutableLiveData getRefreshFlag() {
        return articleRepository.getRefreshList();
    }
    public MutableLiveData getRefreshResponseLiveData() {
        return refreshResponseLiveData;
    }
}
