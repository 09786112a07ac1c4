package reedsolomon;

/** A Galois field for Reed-Solomon codes. */
public class GaloisField {
    public int[] expTable, logTable;
    public int size, generatorBase;
    public GaloisPoly zero;
    public int multiply(int a, int b) { return 0; }
}
