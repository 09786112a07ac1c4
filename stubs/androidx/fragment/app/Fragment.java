package androidx.fragment.app;

// Stand-in for AndroidX Fragment: only what the merged game classes use.
public class Fragment {
}
