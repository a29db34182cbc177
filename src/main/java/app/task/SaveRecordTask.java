/*
 * Writes the current cart cookie record from a positional list: index 0 holds the JSON response, 1
 * the cookie and 2 the product count. Unlike RecordCountTask, it stores the count as given, with
 * no mode handling and no callback.
 */
package app.task;

import com.example.fc_thread_executor.executor.AsyncWorker;

import java.util.ArrayList;

import shopping.CartCookieResponse;
import storage.CartDao;

public class SaveRecordTask extends AsyncWorker {

    private ArrayList items = new ArrayList();


    public SaveRecordTask(ArrayList items) {
        this.items = items;
    }


    @Override
    protected ArrayList doWork() {
        CartCookieResponse cookieResponse = new CartCookieResponse();
        cookieResponse.setCookie((String) items.get(1));
        cookieResponse.setJsonResponse((String) items.get(0));
        cookieResponse.setProductCount((String) items.get(2));
        CartDao cartDao = new CartDao();
        // The target row is the one whose cookie id CartDao reports as current.
        cookieResponse.setDbId(cartDao.getCookieId());
        cartDao.updateCookieResponse(cookieResponse);

        return null;
    }

    protected void onResult(ArrayList arrayList) {
    }

    @Override
    protected void thenDoUiRelatedWork(Object result) {
        onResult((ArrayList) result);
    }
}
