package f8;

public class c_2 {
}
