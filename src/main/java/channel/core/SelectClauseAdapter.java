/*
 * Adapts a SelectBuilderImpl to SelectClause; register passes the select instance and index to
 * registerSelectClause unchanged.
 */
package channel.core;

import coroutines.SelectBuilderImpl;
import coroutines.SelectClause;
import internals.SelectInstance;

final class SelectClauseAdapter implements SelectClause {

    public final SelectBuilderImpl clause;

    public SelectClauseAdapter(SelectBuilderImpl clause) {
        this.clause = clause;
    }

    @Override
    public void register(SelectInstance select, int index) {
        this.clause.registerSelectClause(select, index);
    }
}
