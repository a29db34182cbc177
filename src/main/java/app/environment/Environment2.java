package app.environment;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

/**
 * The environments available: live, test, or the default one.
 */
public enum Environment2 {
  LIVE,
  TEST,
  DEFAULT;
  /**
   * Built once from values(); values() copies the array on every call, this list does not.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
