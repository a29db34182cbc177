package delivery;

/**
 * The item of the delivery details guide that was clicked, passed as the "CLICKED_ITEM" extra.
 */
public enum DeliveryGuideType {
    COD, RETURNPOLICY, LC, OFFERS, WARRANTY
}
