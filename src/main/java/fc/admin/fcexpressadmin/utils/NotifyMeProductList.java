/*
 * Keeps recent Notify Me product ids, newest first, in a comma separated string stored through
 * UserProfileManager. Each add rebuilds a LinkedList from that string, changes it and writes it
 * back. The listener given to the constructor is told only after the profile write reports
 * success.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

import app.config4.UserProfileManager;

/**
 *  A linked list of product ids for the "Notify Me" feature, kept as a comma separated string in the user's profile data.
 */
public class NotifyMeProductList  {

    private UserProfileManager profileData;
    private NotifyMeProductList.ListChangeListener listener;

    /**
     * Prepends without a duplicate check, so adding an id that is already present stores it twice.
     * When 40 or more ids are stored, the last one is dropped first; for example, with 40 stored,
     * adding X removes the oldest and leaves X first, still 40 ids.
     */
    public void addProduct(String productId) {
        LinkedList<String> list = splitList(profileData.getNotifyMe());

         if (list.isEmpty()) {
            list.addFirst(productId);
        } else {
             // maintain upto 40 products in list
            if (list.size() >= 40) {
                list.removeLast();
                 list.addFirst(productId);
            } else {
                list.addFirst(productId);
            }
        }
         String listAsString = joinQueue(list);
         // The listener must be non-null, since onListChanged is called from this success
         // callback.
         profileData.setNotifyMe(listAsString, new UserProfileManager.DataAddedListener() {

                                                  @Override
                                                  public void onDataAddedSuccessfully() {

                                                      listener.onListChanged();
                                                  }


                                              }

        );
     }

    public interface ListChangeListener {
        void onListChanged();
    }

    public NotifyMeProductList(Context context,  ListChangeListener listener) {
        profileData = UserProfileManager.getInstance(context);
        this.listener = listener;
    }

    /**
     * Drains the queue with remove while joining, so the list passed in is empty afterwards. For
     * example, [a, b, c] gives "a,b,c", and an empty queue gives "".
     */
    private String joinQueue(Queue<String> queue) {
        int listSize = queue.size();
        String joinedString = "";

        for (int index = 0; index < listSize; index++) {
            if (index == listSize - 1) {
                joinedString += queue.remove();
            } else {
                joinedString += queue.remove() + ",";
            }
        }

        return joinedString;
    }

    /**
     * Empty pieces are skipped, so "" gives an empty list and "a,,b" gives [a, b].
     */
    private LinkedList<String> splitList(String listAsString) {
        String[] productIdList = listAsString.split(",");
        LinkedList<String> linkedList = new LinkedList<String>();

        for (int i = 0; i < productIdList.length; i++) {
            if (!productIdList[i].equals(""))
                linkedList.add(productIdList[i]);
        }

        return linkedList;
    }

    @Override
    public String toString() {
        return "NotifyMeProductList{" +
                "profileData=" + profileData +
              '}';
    }
}
