package m8;

// Stand-in for Firebase Remote Config (its date formatter), renamed: only what the merged game classes use.
public class d_2 {
}
