package s7;

public class e_2 {
}
