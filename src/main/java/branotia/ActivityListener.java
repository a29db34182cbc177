package branotia;

/**
 * The SDK's host activity as its screens see it: a screen asks for something or reports an event by
 * action code (e.g. 1251 attach, 1252 image loader, 1255 merchant id, 1256 screen event, 1260 loader) and
 * gets the activity's answer.
 */
public interface ActivityListener {
    Object activityAction(int actionCode, Object data);
}
