/*
 * Names two install kinds, INSTALL and UPDATE; getEntries returns an EnumEntries list built once
 * from values() when the class loads.
 */
package app.enums;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum AppInstallType {
  INSTALL,
  UPDATE;

  private static final EnumEntries<AppInstallType> entries = EnumEntriesFactory.createEntries(values());

  @NotNull
  public static EnumEntries<AppInstallType> getEntries() {
    return entries;
  }
}
