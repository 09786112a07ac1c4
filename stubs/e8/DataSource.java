package e8;

public class DataSource {
}
