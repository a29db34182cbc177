/*
 * Stores an Application, a new ArticleRepository and the memory, comment, reply, paging and
 * post-type values given to its constructor. It also exposes the ViewModelProvider.Factory create
 * hook.
 */
package eltalia.parenting.app.memories.likes.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.config4.MemoryActivityType;

import eltalia.parenting.app.memories.likes.repository.ArticleRepository;

public class ArticleViewModel  implements ViewModelProvider.Factory{
    private String mParam;
    private Application mApplication;
    private ArticleRepository articleRepository;
    String memoryId;

    String commentId;
    String replyId;


    int pagesize;
    int pageno;

    MemoryActivityType postType;

    /**
     * Each instance builds its own ArticleRepository, so its refresh flag is separate from that of
     * any other repository.
     */
    public ArticleViewModel(@NonNull Application application, String memoryId, String commentId, String replyId, int pagesize, int pageno, MemoryActivityType postType ) {

        this.mApplication = application;
        articleRepository = new ArticleRepository();
        this.memoryId = memoryId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.pagesize = pagesize;
        this.pageno = pageno;
        this.postType = postType;
    }
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return null;
    }

}
