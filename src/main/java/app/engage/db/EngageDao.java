/*
 * Access contract for stored EngageEntity rows: limited and failed queries, insert-or-replace, and
 * lookup, delete and updates by user id.
 */
package app.engage.db;

import java.util.List;

public interface EngageDao {
    List getLimited(int limit);

    void insertOrReplace(EngageEntity entity);

    EngageEntity getByUid(String userId);

    List getAllFailed();

    void updateAttemptCount(int attempts,String userId);

    void deleteByUid(String userId);

    void updateAttempts(int attemptCount,String userId);
}
