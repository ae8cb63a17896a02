/*
 * Builds a covering array with ART_Cons over four parameters, registers four metamorphic
 * relations, and derives follow-up rows by applying every relation to every covering-array row.
 * Both row sets are written to one text file. The command line gives a directory prefix, a degree
 * that names the subdirectory, and a run index that names the file.
 */
package metaMorphic;

import ca.ART_Cons;

import constraint.CA_Constraint;

import interaction.DataCenter;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.chocosolver.solver.constraints.Constraint;

public class BaseLine {
    public List<int[]> sourceSet;
    public MetaRelation metaRelation;
    public List<int[]> followSet;

    public BaseLine(MetaRelation metaRelation, List<int[]> sourceSet) {
        this.metaRelation = metaRelation;
        this.sourceSet = sourceSet;
        this.followSet = new ArrayList<>();
    }

    /**
     * Rows are visited in source order and, for each row, the relations in registration order.
     * When genOne returns null for a pair, that pair is skipped. So 10 source rows and 4 relations
     * give at most 40 follow-ups.
     */
    public void process() {
        for (int[] source : sourceSet) {
            for (Constraint[] cs : metaRelation.MR) {
                int[] follow = metaRelation.genOne(source, cs);
                if (follow != null) {
                    followSet.add(follow);
                }
            }

        }
    }

    public static void main(String[] args) {
        long start = System.currentTimeMillis();
        int degree = Integer.valueOf(args[1]);
        // With args[0] "out/" and degree 2 the directory is "out/2/". It must already exist, or
        // FileWriter throws and the exception is only printed.
        String path = args[0]+String.valueOf(degree)+"/";
        int[] param = new int[4];
        param[0] = 3;
        param[1] = 3;
        param[2] = 2;
        param[3] = 2;

        DataCenter dataCenter = new DataCenter(param, degree);
        CA_Constraint cacs = new CA_Constraint();
        cacs.init(dataCenter);
        MetaRelation mr = new MetaRelation(cacs);
        // Each relation is three constraints. A fresh array is created for every relation so that
        // arrays already passed to addMR are not overwritten.
        Constraint[] MR = new Constraint[3];
        MR[0] = mr.addMrPart_1(0, "-", 0, "=", -1);
        MR[1] = mr.addMrPart_1(1, "-", 1, "=", 0);
        MR[2] = mr.addMrPart_forFollowValue(3, "=", 0);
        mr.addMR(MR);

        MR = new Constraint[3];
        MR[0] = mr.addMrPart_1(0, "-", 0, "=", 1);
        MR[1] = mr.addMrPart_1(1, "-", 1, "=", 0);
        MR[2] = mr.addMrPart_forSourceValue(3, "=", 0);
        mr.addMR(MR);

        MR = new Constraint[3];
        MR[0] = mr.addMrPart_1(0, "-", 0, "=", 0);
        MR[1] = mr.addMrPart_1(1, "-", 1, "=", -1);
        MR[2] = mr.addMrPart_forFollowValue(3, "=", 0);
        mr.addMR(MR);

        MR = new Constraint[3];
        MR[0] = mr.addMrPart_1(0, "-", 0, "=", 0);
        MR[1] = mr.addMrPart_1(1, "-", 1, "=", 1);
        MR[2] = mr.addMrPart_forSourceValue(3, "=", 0);
        mr.addMR(MR);
        int inputi = Integer.valueOf(args[2]);
        ART_Cons art = new ART_Cons(dataCenter, cacs);
        art.process();
        FileWriter fileWriter = null;
        String filename =path+String.valueOf(inputi)+".txt";
        try {
             fileWriter = new FileWriter(filename);
            // Covering-array rows are written first, space-separated with CRLF line ends. The
            // follow-ups are appended below in the same format with no separator.
            for (int[] i : art.coveringArray) {
                for (int j : i) {
                    fileWriter.write(j + " ");
                }
                fileWriter.write("\r\n");
            }


            BaseLine baseLine = new BaseLine(mr, art.coveringArray);
            baseLine.process();
            // The printed time covers setup, covering-array generation, writing the source rows
            // and follow-up generation, but not writing the follow-ups.
            long time = System.currentTimeMillis() - start;
            System.out.print(time);
            for (int[] i : baseLine.followSet) {
                for (int j : i) {
                    fileWriter.write(j + " ");
                }
                fileWriter.write("\r\n");
            }
            // Reached only if every write succeeded; an IOException skips the close.
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
