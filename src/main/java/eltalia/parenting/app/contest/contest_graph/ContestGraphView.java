/*
 * Receives a loaded contest graph, or a failure with no details.
 */
package eltalia.parenting.app.contest.contest_graph;

import eltalia.parenting.network.model.memory_contest.ModelContestGraph;

interface ContestGraphView {
    void onGraphLoaded(ModelContestGraph modelContestGraph);
    void onError();
}
