package branotia;

import com.minkasu.android.twofa.model.CustomerInfo;
import com.minkasu.android.twofa.model.OrderInfo;
import com.minkasu.android.twofa.model.PartnerInfo;

import java.io.Serializable;

/**
 * One payment session's configuration, as the bank page's bridge builds it from the host's Config: the
 * merchant (or, in the partner flow, flow mode 1, the partner merchant), its token, the merchant's customer
 * id and phone, the customer and order, and whether the biometric key is being rotated.
 */
public class SessionData2 implements Serializable {
    public final String sessionId;
    public final String clientId;
    public final String apiKey;
    public final String phone;
    public final PartnerInfo partnerInfo;
    public final int flowMode;
    public CustomerInfo customerInfo;
    public OrderInfo orderInfo;
    public boolean rotateBiometricKey;

    private SessionData2(String merchantId, String token, String merchantCustomerId, String phone, PartnerInfo partnerInfo, int flowMode) {
        this.sessionId = merchantId;
        this.clientId = token;
        this.apiKey = merchantCustomerId;
        this.phone = phone;
        this.partnerInfo = partnerInfo;
        this.flowMode = flowMode;
    }

    public static SessionData2 create(String merchantId, String token, String merchantCustomerId, String phone) {
        return new SessionData2(merchantId, token, merchantCustomerId, phone, null, 0);
    }

    public static SessionData2 createWithPartner(String merchantId, String token, String merchantCustomerId, String phone, PartnerInfo partnerInfo) {
        return new SessionData2(merchantId, token, merchantCustomerId, phone, partnerInfo, 1);
    }

    /** The merchant id (the entity the session is for). */
    public String getSessionId() {
        return sessionId;
    }

    /** The merchant's token (the entity token). */
    public String getClientId() {
        return clientId;
    }

    /** The merchant's id for the customer. */
    public String getApiKey() {
        return apiKey;
    }

    public String getPhone() {
        return phone;
    }

    public PartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    public int getFlowMode() {
        return flowMode;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isRotateBiometricKey() {
        return rotateBiometricKey;
    }

    public void setRotateBiometricKey(boolean rotateBiometricKey) {
        this.rotateBiometricKey = rotateBiometricKey;
    }
}
