package unnamed;

/**
 * Mask penalty rules.
 */
public final class t32 {
    private t32() {
    }

    /**
     * Rule 1: every run of five or more same-coloured cells in a row (or a column) scores 3 plus
     * one for each cell beyond five.
     */
    public static int c(jw matrix, boolean horizontal) {
        byte[][] cells = (byte[][]) matrix.d;
        int outer = horizontal ? matrix.c : matrix.b;
        int inner = horizontal ? matrix.b : matrix.c;
        int penalty = 0;
        for (int i = 0; i < outer; i++) {
            int run = 0;
            int previous = -1;
            for (int j = 0; j < inner; j++) {
                int bit = horizontal ? cells[i][j] : cells[j][i];
                if (bit == previous) {
                    run++;
                } else {
                    if (run >= 5) {
                        penalty += run - 2;
                    }
                    run = 1;
                    previous = bit;
                }
            }
            if (run >= 5) {
                penalty += run - 2;
            }
        }
        return penalty;
    }
}
