/*
 * Stores a cart cookie response and works out the cart's product count from a positional list.
 * Index 0 holds the JSON response, 1 the cookie codes, 2 the product count, 3 a mode string and 4
 * a code to look for. doWork writes the record and leaves count and codes in fields. onResult,
 * reached through thenDoUiRelatedWork, reads those fields to tell the CountCallback, so doWork
 * must run first.
 */
package app.task;

import com.example.fc_thread_executor.executor.AsyncWorker;

import java.util.ArrayList;

import app.config4.CommonUtils;
import shopping.CartCookieResponse;
import storage.CartDao;

public class RecordCountTask extends AsyncWorker {
    private ArrayList items = new ArrayList();
    private CountCallback callback;
    private String codes;
    private int count;

    public RecordCountTask(CountCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }


    @Override
    protected ArrayList doWork() {
        CartCookieResponse cookieResponse = new CartCookieResponse();
        cookieResponse.setCookie((String) items.get(1));
        cookieResponse.setJsonResponse((String) items.get(0));
        cookieResponse.setProductCount((String) items.get(2));
        codes = (String) items.get(1);
        // Integer.parseInt throws NumberFormatException for a non-numeric count, before anything
        // is stored.
        count = Integer.parseInt((String) items.get(2));
        CartDao cartDao = new CartDao();
        cookieResponse.setDbId(cartDao.getCookieId());
        String dbcode = cartDao.getCookieValue(cartDao.getCookieId());
        // In mode "fromDbResponse" (any case), the stored count is kept when the stored cookie
        // already contains the code at index 4, and is otherwise raised by one; a stored "3" then
        // becomes 4.
        if (((String) items.get(3)).equalsIgnoreCase("fromDbResponse")) {
            if (dbcode.contains((CharSequence) items.get(4))) {
                cookieResponse.setProductCount(cartDao.getCookieProductCount(cartDao.getCookieId()));
                count = CommonUtils.parseIntSafe(cookieResponse.getProductCount());
                cookieResponse.setProductCount(String.valueOf(count));
            } else {
                cookieResponse.setProductCount(cartDao.getCookieProductCount(cartDao.getCookieId()));
                count = CommonUtils.parseIntSafe(cookieResponse.getProductCount()) + 1;
                cookieResponse.setProductCount(String.valueOf(count));
            }
        } else if (((String) items.get(3)).equalsIgnoreCase("fromGiftCertificate")) {
            cookieResponse.setProductCount(cartDao.getCookieProductCount(cartDao.getCookieId()));
            count = CommonUtils.parseIntSafe(cookieResponse.getProductCount()) + 1;
            cookieResponse.setProductCount(String.valueOf(count));
        } else {
            // Any other mode keeps the count passed in at index 2.
            cookieResponse.setProductCount(String.valueOf(count));
        }

        cartDao.updateCookieResponse(cookieResponse);

        return null;
    }

    protected void onResult(ArrayList arrayList) {
        // A zero count falls back to the number of "*"-separated codes, so "a*b*c" reports 3; with
        // null or empty codes the callback is not called.
        if (count != 0) {
            callback.onCount(count);
        } else {
            if (codes != null) {
                if (codes.length() > 0) {
                    String[] splitCodes = codes.split("\\*");
                    callback.onCount(splitCodes.length);
                }
            }
        }
    }

    @Override
    protected void thenDoUiRelatedWork(Object result) {
        onResult((ArrayList) result);
    }

    public interface CountCallback {
        void onCount(int count);
    }
}
