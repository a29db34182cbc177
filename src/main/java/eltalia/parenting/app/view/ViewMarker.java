package eltalia.parenting.app.view;

/**
 * Empty marker interface that declares no methods and places no requirements on implementers.
 */
public interface ViewMarker {
}
