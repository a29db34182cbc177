package branotia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * PaymentType enum Defines all the possible type of payment type such as {@link
 * PaymentType#NET_BANKING}, {@link PaymentType#DEBIT}, {@link PaymentType#CREDIT}
 */
public enum PaymentType implements Serializable {
    /**
     * These codes are the keys fromCode looks up, so changing one changes which value a stored or
     * received code maps to.
     */
    CREDIT(3),
    DEBIT(2),
    NET_BANKING(1);

    private final int type;
    private static final Map<Integer, PaymentType> map = new HashMap<>();
    private static final Map<PaymentType, Integer> mapStr = new HashMap<>();
    static {
        for(PaymentType e: PaymentType.values()){
            map.put(e.type, e);
            mapStr.put(e, e.type);
        }
    }

    PaymentType(int type){
        this.type = type;
    }

    /**
     * Returns all possible {@link PaymentType} types as {@link PaymentType} array
     * @return list of all payment types as {@link PaymentType} array
     */
    public static PaymentType[] getAll(){
        // The order is fixed here as CREDIT, DEBIT, NET_BANKING.
        return new PaymentType[]{CREDIT, DEBIT, NET_BANKING};
    }

    /**
     * Returns the integer type of this {@link PaymentType} object
     * @return integer type matching PaymentType object
     */
    public int getType() {
        return type;
    }

    /**
     * Returns null for any code other than 1, 2 or 3.
     */
    public static PaymentType fromCode(int code){
        return map.get(code);
    }
}
