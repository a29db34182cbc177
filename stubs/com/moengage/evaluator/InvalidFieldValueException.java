// Stand-in for the MoEngage rule evaluator's InvalidFieldValueException: a campaign rule's field holds a value of the
// wrong kind.
package com.moengage.evaluator;

public class InvalidFieldValueException extends RuntimeException {
    public InvalidFieldValueException(String message) {
        super(message);
    }
}
