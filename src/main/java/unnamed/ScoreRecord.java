package unnamed;

/**
 * One score batch of the account (earned points, what was spent of them, expiry). rank is the row
 * type: 0 a batch, 1 ad, 2 "more", 3 the account's own total.
 */
public final class ScoreRecord implements Rankable {
    public final int rank;
    public int state;
    public int earn;
    public int cost;
    public long expireTime;
    public Boolean valid;
    public String info;
    public long created;

    public ScoreRecord() {
        this(0);
    }

    public ScoreRecord(int rank) {
        this.rank = rank;
    }

    @Override
    public int getRank() {
        return rank;
    }
}
