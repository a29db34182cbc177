/*
 * EngageStore that keeps nothing. Writes are ignored, and both getById and getFirst return null
 * rather than a record or an empty list.
 */
package app.engage.model;

import java.util.List;

public class NullEngageStore implements EngageStore {
    @Override
    public void updateTimes(int id, long createdAt, long updatedAt) {

    }

    @Override
    public EngageRecord getById(int id) {
        return null;
    }

    @Override
    public void insert(EngageRecord record) {

    }

    @Override
    public List getFirst(int limit) {
        return null;
    }

    @Override
    public void remove(int id) {

    }
}
