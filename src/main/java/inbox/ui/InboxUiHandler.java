/*
 * Adds no members to ModuleInfoProvider; InboxUiManager casts the reflectively created handler to
 * it.
 */
package inbox.ui;

import app.events2.ModuleInfoProvider;

public interface InboxUiHandler extends ModuleInfoProvider {

}
