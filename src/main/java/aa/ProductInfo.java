package aa;

/** The product a listing screen has open in a quick view; the boutique listing only keeps one. */
public class ProductInfo {
}
