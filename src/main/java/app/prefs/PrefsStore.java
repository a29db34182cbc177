/*
 * Declares storage operations over keyed values, push messages and their timestamps, bundles,
 * flags and user details; the interface holds no logic, so behavior depends on each
 * implementation.
 */
package app.prefs;

import android.os.Bundle;

import java.util.List;

import app.push3.PushMessage;

public interface PrefsStore {
  void delete(String key);

  void clearAll();

  boolean isEnabled();


  long getTime(String key);

  boolean contains(String key);

  void remove(String key);

  long getTimeFor(PushMessage message);

  long getLong(String key, String name, long value);

  int readInt(Bundle bundle);



  long putTime(PushMessage message, long time);

  int getCount();

  void setFlag(boolean value);

  List getItems();

  PushMessage getModel(String key);

  PushMessage getPageModel(String key);

  Bundle getBundle(String key);

  String getUserName();

  String getToken();

  void setMode(int mode);
}
