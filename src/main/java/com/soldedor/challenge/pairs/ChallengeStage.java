/*
 * Holds five values with getters only; nothing here sets them, so the strings stay null and score
 * stays 0 unless a parser fills them by field name.
 */
package com.soldedor.challenge.pairs;

/**
 * Read-only holder: one side of a ChallengePair, a label with its score, metric, unit and detail.
 */
public class ChallengeStage {

    private String label;
    private int score;
    private String metric;
    private String unit;
    private String detail;

    public String getLabel() {
        return label;
    }

    public int getScore() {
        return score;
    }

    public String getMetric() {
        return metric;
    }

    public String getUnit() {
        return unit;
    }

    public String getDetail() {
        return detail;
    }
}
