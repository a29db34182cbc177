package eltalia.parenting.app.community.banner_view_component;

/**
 * Base class for Banner component
 */
public abstract class BannerComponentBase {

}
