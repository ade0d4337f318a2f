/*
 * One object is both the search button's click handler and the text watcher on the search field,
 * so showing the bar and filtering work through the same activity.
 */
package app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.fragment.SystemAppsFragment;
import app.fragment.UserAppsFragment;

import com.seldenex.uninstall.MainActivity;
import com.seldenex.uninstall.R;

/** The search button swaps the app bar for the search bar; typing there narrows both tabs. */
public class SearchClickListener implements View.OnClickListener, TextWatcher {
    private final MainActivity activity;

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
        // The activity's searchView must already exist here; the watcher is attached once per
        // listener, so a second instance would filter twice per edit.
        EditText searchText = activity.searchView.findViewById(R.id.search_src_text);
        searchText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        activity.appBarLayout.setVisibility(View.INVISIBLE);
        activity.searchBarLayout.setVisibility(View.VISIBLE);
        activity.searchView.setIconified(false);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs after every edit and filters the static adapters of both tabs, which are assigned
        // only in each tab's onCreateView.
        UserAppsFragment.adapter.filter(text.toString());
        SystemAppsFragment.adapter.filter(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
