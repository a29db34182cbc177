/*
 * Declares a settings item's string value accessors, its enabled flag and its attached
 * PaymentTransaction.
 */
package app.prefs2;

import app.privacy.model.PaymentTransaction;

/**
 * The interface for Setting Item
 */
public interface SettingsEntry {

    public String getValue();


    public void setValue( String value );

    public boolean isEnabled();

    public PaymentTransaction getPaymentTransaction();

}
