/*
 * Annotation with no elements and default class-file retention, so reflection cannot see it.
 */
package app.util.model;

public @interface Flag {
}
