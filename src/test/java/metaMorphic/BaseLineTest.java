/*
 * Checks follow-case generation from metamorphic relations and the pairwise covering array written
 * by BaseLine.main.
 */
package metaMorphic;

import static org.junit.Assert.assertEquals;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.chocosolver.solver.constraints.Constraint;
import org.junit.Test;

public class BaseLineTest {
    @Test
    public void processSkipsRelationsWithoutFollowCase() {
        CA_Constraint cacs = new CA_Constraint();
        cacs.init(new DataCenter(new int[] {3, 3, 2, 2}, 2));
        MetaRelation mr = new MetaRelation(cacs);
        // First relation: follow[0] = source[0] + 1 and follow[3] = 0; second: follow[1] =
        // source[1] - 1 with source[3] = 0.
        mr.addMR(new Constraint[] {mr.addMrPart_1(0, "-", 0, "=", -1), mr.addMrPart_forFollowValue(3, "=", 0)});
        mr.addMR(new Constraint[] {mr.addMrPart_1(1, "-", 1, "=", 1), mr.addMrPart_forSourceValue(3, "=", 0)});
        // Source {2,2,0,1} has no follow case under either relation: the first would need
        // follow[0] = 3, outside 0 to 2, and the second's source[3] = 0 clashes with its fixed 1.
        // Only {0,1,1,0} yields one under each.
        BaseLine baseLine = new BaseLine(mr, Arrays.asList(new int[] {2, 2, 0, 1}, new int[] {0, 1, 1, 0}));
        baseLine.process();
        assertEquals(2, baseLine.followSet.size());
        assertEquals(1, baseLine.followSet.get(0)[0]);
        assertEquals(0, baseLine.followSet.get(0)[3]);
        assertEquals(0, baseLine.followSet.get(1)[1]);
    }

    @Test
    public void mainWritesPairwiseCoveringArray() throws Exception {
        Path dir = Files.createTempDirectory("out");
        Files.createDirectory(dir.resolve("2"));
        // The output folder must already hold the subfolder 2, and the result is read from
        // 2/7.txt.
        BaseLine.main(new String[] {dir + "/", "2", "7"});
        Set<String> pairs = new HashSet<>();
        for (String row : Files.readAllLines(dir.resolve("2/7.txt"))) {
            String[] v = row.trim().split(" ");
            for (int a = 0; a < 4; a++) {
                for (int b = a + 1; b < 4; b++) {
                    pairs.add(a + v[a] + b + v[b]);
                }
            }
        }
        // Each key joins two column indices with their values, so the set counts distinct value
        // pairs over the four columns.
        assertEquals(37, pairs.size());
    }
}
