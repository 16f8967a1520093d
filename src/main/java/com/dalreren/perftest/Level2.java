/*
 * Fixed ladder of levels ranked 0 to 10, where odd ranks are paired and rank 10 exists twice,
 * unpaired and paired; next, previous and isBefore move and compare by rank and paired.
 */
package com.dalreren.perftest;

public class Level2 {

    public final static Level2 LEVEL_0 = new Level2(0, false);
    public final static Level2 LEVEL_1 = new Level2(1, true);
    public final static Level2 LEVEL_2 = new Level2(2, false);
    public final static Level2 LEVEL_3 = new Level2(3, true);
    public final static Level2 LEVEL_4 = new Level2(4, false);
    public final static Level2 LEVEL_5 = new Level2(5, true);
    public final static Level2 LEVEL_6 = new Level2(6, false);
    public final static Level2 LEVEL_7 = new Level2(7, true);
    public final static Level2 LEVEL_8 = new Level2(8, false);
    public final static Level2 LEVEL_9 = new Level2(9, true);
    public final static Level2 LEVEL_10A = new Level2(10, false);
    public final static Level2 LEVEL_10B = new Level2(10, true);

    /**
     * Index matches rank for 0 to 10; LEVEL_10B sits at index 11 and is reached only as
     * LEVEL_10A.next().
     */
    public final static Level2[] VALUES = {
            LEVEL_0,
            LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5,
            LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10A, LEVEL_10B};

    /**
     * @param rank An integer value in the range [0..10].
     */
    private Level2(final int rank, final boolean paired) {
        this.rank = rank;
        this.paired = paired;
    }

    /**
     * 判断当前的级别是否在 {code newLevel} 之前
     *
     * @param newLevel A level.
     */
    public boolean isBefore(final Level2 newLevel) {
        // Equal ranks count as before only when this level is unpaired or is LEVEL_9:
        // LEVEL_10A.isBefore(LEVEL_10B) is true, LEVEL_10B.isBefore(LEVEL_10A) is false.
        return rank < newLevel.rank ||
                ((!paired || LEVEL_9 == this) &&
                        rank == newLevel.rank);
    }

    /**
     * 返回后面下一个的 {code Level2}
     *
     * @return The next level, or this if paired.
     */
    public Level2 next() {
        // Unpaired levels step to index rank + 1, e.g. LEVEL_4 to LEVEL_5 and LEVEL_10A to
        // LEVEL_10B.
        return paired?this:VALUES[rank + 1];
    }

    /**
     * 成对时返回前一个级别；若前一个也成对则返回 {code LEVEL_0}
     */
    public Level2 previous() {
        // LEVEL_5 gives LEVEL_4, but LEVEL_10B finds LEVEL_9 paired and gives LEVEL_0.
        return paired ?(VALUES[rank-1].paired ? LEVEL_0:VALUES[rank -1]):this;
    }

    public final int rank;

    public final boolean paired;
}
