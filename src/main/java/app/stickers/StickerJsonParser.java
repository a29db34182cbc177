/*
 * Turns a response into a list of Sticker objects and calls exactly one method of the callback. It
 * reads the "result" array, and each element must hold string values "id" and "sticker_url". A
 * null response and a missing array give different error messages, and an empty array gives
 * success with an empty list.
 */
package app.stickers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class StickerJsonParser{

	public static void parseStickers(JSONObject jsonObject,ParseCallback callback){

		try {

			if (jsonObject != null) {

				JSONArray jsonArray = null;
				JSONObject JobjTemp = null;
				ArrayList stickerArrayList = new ArrayList();

				jsonArray = jsonObject.optJSONArray("result");
				if(jsonArray != null){
					for (int i = 0; i < jsonArray.length(); i++) {

						// A missing key or non-object element throws here, so the whole parse
						// fails and no partial list is delivered.
						JobjTemp = jsonArray.getJSONObject(i);

						Sticker sticker = new Sticker();

						sticker.setId(JobjTemp.getString("id"));
						sticker.setStickerUrl(JobjTemp.getString("sticker_url"));

						stickerArrayList.add(sticker);

					}
					callback.onParsingSuccess(stickerArrayList);
				}else{
					callback.onParsingError("Result is empty");
				}
			}
			else{
				callback.onParsingError("Response object is null");
			}
		}
		catch (JSONException e) {

			e.printStackTrace();
			callback.onParsingError("Error While parsing the response" + e);

		}catch (Exception e) {

			e.printStackTrace();
			callback.onParsingError("Error While parsing the response" + e);

		}

	}

	public interface ParseCallback{
		public void onParsingSuccess(ArrayList resultList);
		public void onParsingError(String errorMsg);
	}
}
