/*
 * Lets callers switch a loading indicator on or off.
 */
package app.login;

public interface LoadingListener {
    void setLoading(boolean loading);
}
