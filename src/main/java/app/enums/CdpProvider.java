/*
 * Lists two providers, SEGMENT and M_PARTICLE, each holding the lowercase string from its
 * declaration, such as "mparticle", which getValue$core_defaultRelease returns; getEntries returns
 * an EnumEntries list built once from values().
 */
package app.enums;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import app.enums.EnumEntriesFactory;

public enum CdpProvider {
  SEGMENT("segment"),
  M_PARTICLE("mparticle");

  private static final EnumEntries entries = EnumEntriesFactory.createEntries(values());

  @NotNull
  private final String value;

  CdpProvider(String value) {
    this.value = value;
  }

  @NotNull
  public static EnumEntries getEntries() {
    return entries;
  }

  @NotNull
  public final String getValue$core_defaultRelease() {
    return this.value;
  }
}
