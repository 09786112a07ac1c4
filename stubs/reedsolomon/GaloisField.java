package reedsolomon;

public class GaloisField {
    public Object expTable;
    public Object generatorBase;
    public Object size;
    public Object logTable;
    public Object zero;
}
