package reedsolomon;

public class GaloisPoly {
    public Object field;
    public boolean isZero() { return false; }
    public int[] coefficients;
    public boolean getDegree() { return false; }
    public boolean addOrSubtract(reedsolomon.GaloisPoly a0) { return false; }
    public Object multiplyByMonomial(int a0, int a1) { return null; }
    public GaloisPoly(reedsolomon.GaloisField a0, int[] a1) {}
    public int getCoefficient(boolean a0) { return 0; }
}
