/*
 * Wraps a Choco model with one integer variable per parameter, ranging over 0 to param[i]-1, and
 * answers satisfiability queries. solve posts temporary constraints, solves once, then removes
 * them, so later calls see only the permanent model. init must run before solve or before any
 * caller reads vars.
 */
package constraint;

import interaction.DataCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Settings;
import org.chocosolver.solver.constraints.Constraint;
import org.chocosolver.solver.variables.IntVar;

public class CA_Constraint {
    public Model model;
    public IntVar[] vars;

    public void init(DataCenter dataCenter) {
        model = new Model(Settings.prod());
        vars = new IntVar[dataCenter.param.length];
        for (int i = 0; i < vars.length; i++) {
            vars[i] = model.intVar(0, dataCenter.param[i] - 1);
        }
    }

    // Posts cs and fixed[i] = values[i] where values[i] >= 0, returns vars of the first solution
    // or null, and unposts them.
    public int[] solve(IntVar[] fixed, int[] values, Constraint... cs) {
        List<Constraint> all = new ArrayList<>(Arrays.asList(cs));
        for (int i = 0; i < values.length; i++) {
            // Negative values, such as the -1 wildcard, leave that variable free; fixed may be
            // another variable set, but the result is always read from vars.
            if (values[i] >= 0) {
                all.add(model.arithm(fixed[i], "=", values[i]));
            }
        }
        all.forEach(Constraint::post);
        int[] result = model.getSolver().solve() ? Arrays.stream(vars).mapToInt(IntVar::getValue).toArray() : null;
        // Reset comes before unposting so the next call starts a fresh search.
        model.getSolver().reset();
        all.forEach(model::unpost);
        return result;
    }
}
