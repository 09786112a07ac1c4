package s7;

// Stand-in for Firebase core (FirebaseApp), renamed: only what the merged game classes use.
public class e_2 {
}
