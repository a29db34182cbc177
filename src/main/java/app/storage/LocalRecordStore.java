/*
 * Declares storage operations for StoredRecord entries keyed by string id: save, update, timestamp
 * update, existence check and removal, plus per-CampaignChannel queries returning lists or JSON
 * and bulk removal.
 */
package app.storage;

import app.record.StoredRecord;

import app.campaign.CampaignChannel;

import java.util.List;

import org.json.JSONObject;

public interface LocalRecordStore {

    void updateRecord(StoredRecord record);

    void updateTimestamp(String id, long timestamp);

    boolean hasRecord(String id);

    void saveRecord(StoredRecord record);

    void removeRecord(String id);

    List queryRecords(CampaignChannel channel);

    JSONObject queryRecordJson(String id, CampaignChannel channel);

    List queryAllRecords(CampaignChannel channel);

    void removeAllRecords(CampaignChannel channel);
}
