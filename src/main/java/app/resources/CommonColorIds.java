package app.resources;

/** Colour ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class CommonColorIds {
  public static final int transparent = 2131101043;
}
