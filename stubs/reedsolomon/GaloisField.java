package reedsolomon;

// Stand-in for the ZXing Reed-Solomon classes, renamed: only what the merged game classes use.
/** A Galois field for Reed-Solomon codes. */
public class GaloisField {
    public int[] expTable, logTable;
    public int size, generatorBase;
    public GaloisPoly zero;
    /**
     * Always 0 here, unlike ZXing, which multiplies through the log and exp tables.
     */
    public int multiply(int a, int b) { return 0; }
}
