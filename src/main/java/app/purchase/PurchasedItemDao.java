/*
 * Operations on purchased-item rows, each addressed by item id, row id order or a datetime cutoff.
 * PurchasedItemDaoImpl runs each of them against the Room database.
 */
package app.purchase;

import java.util.List;

public interface PurchasedItemDao {
    void insert(DataBean ref11ItemData);

    void updateByItemId(String itemId, String bannerName, String bannerSegmentId, String catlandingId, String catlandingName, String componentName, String cpid, long datetime, String endDate, String hpos, String param11, String ref2Item, String startDate, String vpos);

    /**
     * The implementation deletes rows whose datetime is strictly less than timestamp.
     */
    void deleteBefore(long timestamp);

    void deleteByItemId(String itemId);

    DataBean getFirst();

    DataBean findByItemId(String itemID);

    List getAll();

    void deleteAll();
}
