/*
 * Holds a label with a primary and a secondary challenge stage, exposed only through getters.
 */
package com.soldedor.challenge.pairs;

public class ChallengePair {

    private String label;
    private ChallengeStage primary;
    private ChallengeStage secondary;

    public String getLabel() {
        return label;
    }

    public ChallengeStage getPrimary() {
        return primary;
    }

    public ChallengeStage getSecondary() {
        return secondary;
    }
}
