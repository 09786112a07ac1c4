package e8;

// Stand-in for a media player library (data source), renamed: only what the merged game classes use.
public class DataSource {
}
