/*
 * Updates only the product count of the current cart cookie record, taking the new count as a
 * string from index 0 of the given list.
 */
package app.task;

import com.example.fc_thread_executor.executor.AsyncWorker;

import java.util.ArrayList;

import shopping.CartCookieResponse;
import storage.CartDao;

public class SaveCountTask extends AsyncWorker {
    private ArrayList items = new ArrayList();
    private int value;

    public SaveCountTask(ArrayList items) {
        this.items = items;
    }


    @Override
    protected ArrayList doWork() {
        CartCookieResponse cookieResponse = new CartCookieResponse();
        cookieResponse.setProductCount((String) items.get(0));
        // A non-numeric count makes Integer.parseInt throw here, before the record is touched.
        value = Integer.parseInt((String) items.get(0));
        CartDao cartDao = new CartDao();
        cookieResponse.setDbId(cartDao.getCookieId());
        // The target row is the one whose cookie id CartDao reports as current.
        cartDao.updateProductCount(cookieResponse);

        return null;
    }

    protected void onResult(ArrayList arrayList) {
    }

    @Override
    protected void thenDoUiRelatedWork(Object result) {
        onResult((ArrayList) result);
    }
}
