/*
 * Builds and shows a dialog where the user picks a native language, then stores the choice. The
 * choices are fixed lists picked by the current project name, or otherwise parsed from a
 * tab-separated asset file by readLanguageCode. The static languages array is shared between the
 * adapter and the click listener, which indexes it by row position. Tapping a row saves that entry
 * through SettingDdict, shows a toast with the stored value and dismisses the dialog. The cancel
 * button cancels it instead.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranovo.englishvietnamesedictionary.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageHelper {

    static String[] languages;

    private static SettingDdict settingDdict;

    /**
     * Each call creates a new SettingDdict for the given context and refills languages. It returns
     * the dialog after it is already showing.
     */
    public static Dialog showLanguageSelectorDialog(Context context) {
        // Create a new dialog
        LanguageHelper.settingDdict = new SettingDdict(context);

        Dialog dialog = new Dialog(context);

        dialog.setTitle("Select your native language");

        dialog.setContentView(R.layout.activity_language_select);

        String projectName = ProjectManager.getProjectName();
        // Only these six project names get hard-coded lists. Any other name falls through to the
        // asset file.
        if (projectName.equals(ProjectManager.EN_AF)) {
            languages = new String[]{"English - en", "Zulu - zu", "Afrikaans - af", "Xhosa - xh",
                    "Northern Sotho - nso", "Tswana - tn", "Southern Sotho - st", "Tsonga - ts",
                    "Swati - ss", "Venda - ve", "Ndonga - ng"};
        } else if (projectName.equals(ProjectManager.EN_VI)) {
            languages = new String[]{"Vietnamese - vi"};
        } else if (projectName.equals(ProjectManager.EN_JA)) {
            languages = new String[]{"Japanese - ja"};
        } else if (projectName.equals(ProjectManager.EN_HA)) {
            languages = new String[] {"Hausa - ha", "Igbo - ig", "Yoruba - yo", "Fulfulde - fuh",
                    "Central Kanuri - knc", "Ibibio - ibb"};
        } else if (projectName.equals(ProjectManager.EN_UR)) {
            languages = new String[]{"Urdu - ur"};
        } else if (projectName.equals(ProjectManager.EN_KR)) {
            languages = new String[]{"Korean - ko"};
        } else {
            // For example, an asset line "vi\tVietnamese" becomes the entry "Vietnamese - vi".
            languages = readLanguageCode(context).toArray(new String[0]);
        }

        // Sorting in place before the adapter is built keeps the rows and languages in the same
        // order, so languages[position] in the click handler is the tapped row. Whole strings are
        // compared, so entries order by display name, e.g. "Afrikaans - af" before "English - en".
        Arrays.sort(languages);

        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        // Object which manages the data to list view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.list_item, R.id.tv, languages);

        // Attach the adapter to the ListView
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The full "Name - code" string is stored, not just the code.
                settingDdict.putLanguageToSharedPref(languages[position]);
                // The toast reads the value back from storage rather than echoing
                // languages[position].
                Toast.makeText(context, "Language is changed to: " + settingDdict.getLanguageFromSharedPref(), Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        Button cancelButton = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        TextView tv_currentLanguage = dialog.findViewById(R.id.tv_dialog_current_language);
        // Shows the language stored before this dialog opened.
        tv_currentLanguage.setText("Current Language: " + settingDdict.getLanguageFromSharedPref());

        // The back key and outside touches do not close the dialog, so only a list tap or the
        // cancel button closes it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Each line of language_code.txt is split on tabs, with the code first and the name second.
     * Lines with fewer than two fields are skipped and extra fields are ignored. On an IOException
     * the trace is printed and the entries read so far are returned, which may be an empty list.
     */
    public static List<String> readLanguageCode(Context context) {
        // Language entries read from the asset file
        List<String> list = new ArrayList<>();

        try {
            // Get the input stream from the assets folder
            InputStream inputStream = context.getAssets().open("language_code.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                // Split by <tab> characters
                String[] parts = line.split("\t");
                if (parts.length >= 2) {
                    // Language name - Language code
                    list.add(parts[1] + " - " + parts[0]);
                }
            }

            // Close the input stream
            inputStream.close();
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

}
