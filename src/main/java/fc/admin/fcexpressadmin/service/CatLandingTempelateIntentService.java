/*
 * Downloads paged category landing templates for each configured category id not already stored,
 * and saves each category's merged JSON to the database. Ids are chosen from the "CAT_ID_IN_DB"
 * extra in the same way as for sections. For each id, requestTemplates creates one TemplateRequest
 * whose listener loads page after page. Page 1's JSON and model become the base, later pages have
 * their "templatemaster" entries appended to it, and an empty page ends the category.
 * finishIteration saves the merged JSON through SaveTemplateTask on the executor, and only after
 * that resets the paging state and moves to the next id; an error on any page drops that
 * category's data and moves on.
 */
package fc.admin.fcexpressadmin.service;

import android.app.IntentService;
import android.content.Intent;

import com.example.fc_thread_executor.executor.BackgroundTask;
import com.example.fc_thread_executor.executor.ThreadExecutor;

import f5.CatLandingMasterModel;

import java.util.ArrayList;
import java.util.Collections;

import app.debug.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import helpers.NetworkUtils;

import yc.ExceptionUtils;

import z4.TemplateRequest;

import storage.DatabaseHelper;

public class CatLandingTempelateIntentService extends IntentService {
    private ArrayList catIds = new ArrayList();
    private int index = 0;
    /**
     * Category whose pages are being loaded; also used as the key when the merged JSON is saved.
     */
    private String currentCatId = "";
    public static boolean running = false;
    private TemplateRequest request;
    /**
     * Next page to request for currentCatId; it starts at 1 and resetState puts it back to 1.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Accumulated response for the current category: page 1's object, with later pages' entries
     * appended to its "templatemaster" array.
     */
    private JSONObject templateJson = null;
    /**
     * Page 1's model, with the templates of later pages added to its list.
     */
    private CatLandingMasterModel masterModel;

    @Override
    protected void onHandleIntent(Intent intent) {
        String[] catIdsFromXML = ExceptionUtils.getCategoryIds();

        ArrayList catIdsInDbList = (ArrayList) intent.getSerializableExtra("CAT_ID_IN_DB");
        AppLogger.getInstance().e("CatLandingTempelateIntentService", "catIdsInDbList: " + catIdsInDbList);
        //arraylist catIds contains catIds which are not in db i.e. new cat Ids
        if (catIdsInDbList != null && catIdsInDbList.size() > 0) {
            // Keeps only configured ids missing from the db list, e.g. configured a, b, c with b
            // stored leaves a, c.
            for(int i = 0; i < catIdsFromXML.length; i++){
                if(!catIdsInDbList.contains(catIdsFromXML[i])) {
                    catIds.add(catIdsFromXML[i]);
                }

            }
        } else {
            // A missing or empty db list queues every configured id.
            Collections.addAll(catIds, catIdsFromXML);
        }
        loadNextCategory();
    }

    private void loadNextCategory() {
        // Stops once every id has been handled; an empty list stops at once.
        if (index >= catIds.size()) {
            finishService();
            return;
        }

        currentCatId = (String) catIds.get(index);
        AppLogger.getInstance().e("CatLandingTempelateIntentService", "callCatLandingTempelateService >> categoryId: " + currentCatId);

        // With no network the remaining categories are skipped and the service stops.
        if (NetworkUtils.isNetworkAvailable(CatLandingTempelateIntentService.this)) {
            requestTemplates();
        } else {
            finishService();
        }
    }

    private void requestTemplates() {
        // A single request object serves every page of the category; its listener decides whether
        // to load another page.
        request = new TemplateRequest(new TemplateRequest.TemplateListener() {
            @Override
            public void onSuccess(CatLandingMasterModel catLandingMasterModel, JSONObject jsonObject) {
                AppLogger.getInstance().e("CatLandingTempelateIntentService", "onSuccessCatLandingTemplateMaster >> catLandingMasterModel: " + catLandingMasterModel);

                // Page 1 supplies the base objects, and every later page is merged into them.
                if (page == 1) {
                    masterModel = catLandingMasterModel;
                    templateJson = jsonObject;
                } else {
                    // Entries of a later page are appended one by one; a missing array or an entry
                    // that is not an object is skipped.
                    JSONArray newArray = jsonObject.optJSONArray("templatemaster");
                    if (newArray != null) {
                        JSONArray baseArray = templateJson.optJSONArray("templatemaster");
                        for (int i = 0; i < newArray.length(); i++) {
                            JSONObject obj = newArray.optJSONObject(i);
                            if (obj != null) {
                                baseArray.put(obj);
                            }
                        }
                    }
                }

                // A missing or empty template list marks the end of the category's pages.
                boolean hasTemplates = catLandingMasterModel.getTemplates() != null &&
                        catLandingMasterModel.getTemplates().size() > 0;

                if (hasTemplates) {
                    if (page != 1) {
                        // Page 1's templates are already in masterModel, so only the lists of
                        // later pages are added.
                        masterModel.getTemplates().addAll(catLandingMasterModel.getTemplates());
                    }
                    // a non-empty page may be followed by more, so request the next one
                    page++;
                    // hasMore is still true here, because it is cleared only on an empty page;
                    // e.g. pages 1 and 2 non-empty and page 3 empty give three loads and then a
                    // save.
                    fetchTemplates(hasMore);

                } else {
                    hasMore = false;
                    finishIteration();
                }
            }

            @Override
            public void onError(String s) {
                AppLogger.getInstance().e("CatLandingTempelateIntentService", "onErrorCatLandingTempateMaster >> errorMessage: " + s);
                // A failure on any page discards what was merged so far for this category without
                // saving it.
                resetState();
                index++;
                loadNextCategory();
            }
        });

        // Loads page 1, since the initial values and resetState both leave page at 1.
        fetchTemplates(hasMore);
    }

    private void fetchTemplates(boolean hasMore) {
        // The parameter shadows the field; nothing is loaded when there is no request or the flag
        // is false.
        if (request != null && hasMore) {
            request.load(currentCatId, page);
        }
    }

    private void finishIteration() {

        // Saves only when a JSON object was kept; otherwise moves straight on to the next
        // category.
        if (templateJson != null) {
            ThreadExecutor.getInstance().execute(new SaveTemplateTask(
                    currentCatId,
                    templateJson.toString(),
                    new CompletionListener() {
                        @Override
                        public void onComplete() {
                            // Reset happens only after the save finishes, so the next category
                            // starts again from page 1 with empty state.
                            resetState();
                            index++;
                            loadNextCategory();
                        }
                    }));

        } else {
            resetState();
            index++;
            loadNextCategory();
        }
    }

    /**
     * Must run before the next category loads, otherwise the page number and merged data would
     * carry over into it.
     */
    private void resetState() {
        page = 1;
        masterModel = null;
        templateJson = null;
        hasMore = true;
    }

    private void finishService() {
        running = false;
        stopSelf();
    }

    public CatLandingTempelateIntentService() {
        super("CatLandingTempelateIntentService");
        running = true;
    }

    /**
     * Called once the save task has finished, so that the next category can load.
     */
    public interface CompletionListener {
        void onComplete();
    }

/**
 * Writes one category's merged template JSON in doWork on the executor, then notifies the listener
 * in thenDoUiRelatedWork.
 */
public class SaveTemplateTask  extends BackgroundTask<Void> {
        private String response;
        private String categoryId ="";
        private CompletionListener listener;
        public SaveTemplateTask(String categoryId, String response, CompletionListener listener) {
            AppLogger.getInstance().e("InsertDataInDb", "response=>"+response);
            this.response = response;
            this.categoryId = categoryId;
            this.listener = listener;
        }
        @Override
        protected Void doWork() {
            new DatabaseHelper().insertCatLandingTemplate(categoryId,response);
            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(Void result) {
            if(listener != null) listener.onComplete();
        }


}
}
