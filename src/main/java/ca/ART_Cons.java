/*
 * Builds a constrained covering array by adaptive random selection. combine first lists every
 * valid combination of degree parameter values into uncovered. process then keeps adding the best
 * of ten random constraint-satisfying rows until every combination is covered. cacs must already
 * be initialised over the same parameters, since both steps call its solve.
 */
package ca;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

public class ART_Cons {
    public DataCenter dataCenter;
    public CA_Constraint cacs;
    public List<int[]> coveringArray = new ArrayList<>();
    // Valid combinations in no row yet, -1 for parameters outside one.
    public List<int[]> uncovered = new ArrayList<>();

    public ART_Cons(DataCenter dataCenter, CA_Constraint cacs) {
        this.dataCenter = dataCenter;
        this.cacs = cacs;
    }

    // Each round adds the best of 10 random valid rows, if it covers any.
    public void process() {
        combine(new int[dataCenter.param.length], 0, dataCenter.degree);
        while (!uncovered.isEmpty()) {
            int[] best = null;
            long most = 0;
            for (int k = 0; k < 10; k++) {
                int[] row = new int[dataCenter.param.length];
                do {
                    // Each value falls in 0 to param[i]-1; the loop resamples until solve, with
                    // every variable fixed, accepts the whole row.
                    Arrays.setAll(row, i -> (int) (Math.random() * dataCenter.param[i]));
                } while (cacs.solve(cacs.vars, row) == null);
                long count = uncovered.stream().filter(u -> covers(row, u)).count();
                // Because the comparison is strict and starts from zero, a row covering nothing is
                // never chosen, and ties keep the earlier sample.
                if (count > most) {
                    best = row;
                    most = count;
                }
            }
            int[] chosen = best;
            if (chosen != null) {
                coveringArray.add(chosen);
                uncovered.removeIf(u -> covers(chosen, u));
            }
        }
    }

    // Adds each valid combination of comb's values and t more from parameter i on.
    public void combine(int[] comb, int i, int t) {
        if (i == comb.length) {
            if (t == 0 && cacs.solve(cacs.vars, comb) != null) {
                // comb is reused and overwritten across the recursion, so a copy is stored.
                uncovered.add(comb.clone());
            }
        } else if (t >= 0) {
            // Value -1 leaves parameter i out without spending t, and t >= 0 prunes branches that
            // fix too many; for param {3,3,2,2} and degree 2 this reaches 37 combinations before
            // the constraint check.
            for (int v = -1; v < dataCenter.param[i]; v++) {
                comb[i] = v;
                combine(comb, i + 1, v < 0 ? t : t - 1);
            }
        }
    }

    public static boolean covers(int[] row, int[] comb) {
        return IntStream.range(0, row.length).allMatch(i -> comb[i] < 0 || comb[i] == row[i]);
    }
}
