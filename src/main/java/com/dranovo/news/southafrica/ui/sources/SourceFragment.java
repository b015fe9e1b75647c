/*
 * An empty fragment that adds nothing to Fragment.
 */
package com.dranovo.news.southafrica.ui.sources;

import androidx.fragment.app.Fragment;

public class SourceFragment extends Fragment {
}
