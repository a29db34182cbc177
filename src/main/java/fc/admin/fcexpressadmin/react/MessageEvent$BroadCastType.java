/*
 * Three plain constants: LOG_OUT_BR, LOG_IN_BR and OTHER, with no extra data.
 */
package fc.admin.fcexpressadmin.react;

public enum MessageEvent$BroadCastType {
    LOG_OUT_BR,
    LOG_IN_BR,
    OTHER
}
