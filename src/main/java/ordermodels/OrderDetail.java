package ordermodels;

import java.io.Serializable;

/**
 * An order as its cancel screen shows it: number, status, total and the date it was placed.
 */
public class OrderDetail implements Serializable {
    private String orderId = "";
    private String status = "";
    private String total = "";
    private String orderDate = "";

    public OrderDetail(String orderId, String status, String total, String orderDate) {
        this.orderId = orderId;
        this.status = status;
        this.total = total;
        this.orderDate = orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getOrderDate() {
        return orderDate;
    }
}
