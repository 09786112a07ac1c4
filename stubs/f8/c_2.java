package f8;

// Stand-in for Firebase Installations, renamed: only what the merged game classes use.
public class c_2 {
}
