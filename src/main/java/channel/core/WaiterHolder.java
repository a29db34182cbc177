/*
 * Wraps one select clause and prints it as WaiterEB with the clause in parentheses.
 */
package channel.core;

import coroutines.SelectClause;

final class WaiterHolder {

    public final SelectClause clause;

    @Override
    public String toString() {
        return "WaiterEB(" + this.clause + ')';
    }

    public WaiterHolder(SelectClause clause) {
        this.clause = clause;
    }
}
