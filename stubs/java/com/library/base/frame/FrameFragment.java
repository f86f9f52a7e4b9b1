// Stand-in for com.library.base.frame.FrameFragment of the maker's unpublished base library com.library.base.
package com.library.base.frame;

import androidx.fragment.app.Fragment;

/** Base of the fragments that FragmentAdapter pages through. */
public class FrameFragment extends Fragment {
}
