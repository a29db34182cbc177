package app.model4;

/**
 * The assembly (installation) service offered with a cart product. No part of it is read yet: the
 * cart model hands out none.
 */
public class AssemblyModel {
}
