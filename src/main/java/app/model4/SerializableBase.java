/*
 * Abstract root that makes subclasses Serializable; its fixed serialVersionUID covers this class
 * only, not its subclasses.
 */
package app.model4;

import java.io.Serializable;

abstract public class SerializableBase implements Serializable{

    private static final long serialVersionUID = -7622171606309062148L;

}
