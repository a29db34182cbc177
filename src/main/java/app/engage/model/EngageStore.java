/*
 * Storage contract for EngageRecord keyed by int id: lookup, insert, bounded listing, removal and
 * timestamp updates.
 */
package app.engage.model;

import java.util.List;

public interface EngageStore {
    void updateTimes(int id, long createdAt, long updatedAt);

    EngageRecord getById(int id);

    void insert(EngageRecord record);

    List getFirst(int limit);

    void remove(int id);
}
