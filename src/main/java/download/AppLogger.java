/*
 * Logging contract with four levels, where errors and warnings carry a Throwable, plus an on/off
 * switch.
 */
package download;

public interface AppLogger {
    public void error(String message, Throwable throwable);

    public void warn(String message, Throwable throwable);

    public void info(String message);

    public void debug(String message);

    public void setEnabled(boolean enabled);
}
