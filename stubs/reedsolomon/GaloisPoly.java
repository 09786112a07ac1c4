package reedsolomon;

// Stand-in for the ZXing Reed-Solomon classes, renamed: only what the merged game classes use.
/** A polynomial over a GaloisField. */
public class GaloisPoly {
    public GaloisField field;
    public int[] coefficients;
    /**
     * Ignores both arguments, unlike ZXing, which stores them without leading zeros.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {}
    public boolean isZero() { return false; }
    public int getDegree() { return 0; }
    public int getCoefficient(int degree) { return 0; }
    public GaloisPoly multiplyByMonomial(int degree, int coefficient) { return null; }
    public GaloisPoly addOrSubtract(GaloisPoly other) { return null; }
}
