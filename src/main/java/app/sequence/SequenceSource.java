package app.sequence;

/**
 * Hands out the numbers of a sequence, one a call (SequenceCounter's odd numbers, or SequenceProvider's choice).
 */
interface SequenceSource {
    int next();
}
