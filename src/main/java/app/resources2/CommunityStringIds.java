package app.resources2;

/** String ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class CommunityStringIds {
  public static final int listing_page_community = 2131953569;
}
