/*
 * Base for a single dictionary page shown in LookUpActivity. Subclasses implement search to look
 * up a word. This class keeps the page's dictionary name across re-creation and finds its host
 * activity. The default view is placeholder text, which a subclass replaces by overriding
 * onCreateView.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.R;

public abstract class DictionaryFragment extends Fragment {

    private String TAG = DictionaryFragment.class.getSimpleName();
    public LookUpActivity lookUpActivity;
    public String dictName = "";
    public boolean isLookFor = false;

    // the system re-creates the page with no fields set: its name comes back from the saved state
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dictName = savedInstanceState.getString("dictName", dictName);
        }
        // lookUpActivity is filled only when nothing has set it yet and the host is a
        // LookUpActivity; under any other host it stays null.
        if (lookUpActivity == null && getActivity() instanceof LookUpActivity) {
            lookUpActivity = (LookUpActivity) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "dictName" key that onCreate reads back.
        outState.putString("dictName", dictName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.hello_blank_fragment);
        return textView;
    }

    /**
     * Each concrete page defines how a word is looked up and shown.
     */
    public abstract void search(String word);
}
