package m8;

public class d_2 {
}
