/*
 * Three user roles, EXPERT, MOM and USER, as plain constants.
 */
package app.config4;

public enum UserRole {
    EXPERT,
    MOM,
    USER
}
