/*
 * Receives the loaded contest, null when none came back, or an error.
 */
package eltalia.parenting.app.contest.contest_detail;

import eltalia.parenting.network.model.memory_contest.ModelMemoryContest;

interface ContestDetailView {

    void onError();
    void onDataLoaded(ModelMemoryContest modelMemoryContest);
}
