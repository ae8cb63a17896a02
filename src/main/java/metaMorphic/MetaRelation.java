/*
 * Expresses metamorphic relations as Choco constraints between a source test case and a follow
 * case. The source case is held in a second variable set on the shared model, and the follow case
 * in cacs.vars. The builder methods only create constraints; genOne fixes the source values and
 * posts one relation's constraints for a single solve, returning the follow row or null.
 */
package metaMorphic;

import constraint.CA_Constraint;

import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

public class MetaRelation {
    public CA_Constraint cacs;
    // The follow case is cacs.vars, the source case this row on the same model.
    public IntVar[] sourceVars;
    public List<Constraint[]> MR = new ArrayList<>();

    public MetaRelation(CA_Constraint cacs) {
        this.cacs = cacs;
        // cacs.init must already have run, as the bounds are copied from its variables.
        sourceVars = new IntVar[cacs.vars.length];
        for (int i = 0; i < sourceVars.length; i++) {
            sourceVars[i] = cacs.model.intVar(cacs.vars[i].getLB(), cacs.vars[i].getUB());
        }
    }

    // source[i] op follow[j] rel c
    public Constraint addMrPart_1(int i, String op, int j, String rel, int c) {
        // For example (0, "-", 0, "=", -1) gives source[0] - follow[0] = -1, so follow[0] is
        // source[0] plus one.
        return cacs.model.arithm(sourceVars[i], op, cacs.vars[j], rel, c);
    }

    public Constraint addMrPart_forFollowValue(int j, String rel, int c) {
        return cacs.model.arithm(cacs.vars[j], rel, c);
    }

    public Constraint addMrPart_forSourceValue(int i, String rel, int c) {
        return cacs.model.arithm(sourceVars[i], rel, c);
    }

    public void addMR(Constraint[] cs) {
        MR.add(cs);
    }

    public int[] genOne(int[] source, Constraint[] cs) {
        return cacs.solve(sourceVars, source, cs);
    }
}
