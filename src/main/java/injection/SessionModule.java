/*
 * Holds the one Session given at construction and builds the session objects around it.
 * createHelper returns a new Helper on each call, and createManager joins a given Session and
 * Helper into a new Manager.
 */
package injection;

import session.Helper;
import session.Manager;
import session.Session;

public class SessionModule {

    private final Session session;

    public SessionModule(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    Helper createHelper() {
        return new Helper();
    }

    Manager createManager(Session session, Helper helper) {
        return new Manager(session, helper);
    }
}
