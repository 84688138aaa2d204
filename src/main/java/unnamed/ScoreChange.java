package unnamed;

/**
 * One change of the account's points (chage is the signed amount). rank is the row type: 0 a
 * change, 1 ad, 2 "more".
 */
public final class ScoreChange implements Rankable {
    public final int rank;
    public int state;
    public int chage;
    public String info;
    public long created;

    public ScoreChange() {
        this(0);
    }

    public ScoreChange(int rank) {
        this.rank = rank;
    }

    @Override
    public int getRank() {
        return rank;
    }
}
