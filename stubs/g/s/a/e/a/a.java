/*
 * Stand-in for the library fragment base class that app.ui2.BaseFragment extends as g.s.a.e.a.a (an
 * obfuscated name): a plain androidx Fragment, adding nothing.
 */
package g.s.a.e.a;

import androidx.fragment.app.Fragment;

public class a extends Fragment {
}
