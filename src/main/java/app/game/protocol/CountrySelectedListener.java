/*
 * Spinner listener that writes the picked country code into a Rating's playerName field and
 * refreshes the country label in the personal info dialog.
 */
package app.game.protocol;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import game.rules.Rating;
import app.util.CountryUtils;
import elmelio.checkers.filipino.R;

public final class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
    public final Rating info;
    public final PersonalInfoDialog dialog;

    public CountrySelectedListener(Rating info, PersonalInfoDialog dialog) {
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        // get selected item
        List<String> codes = CountryUtils.getCountryCodes();
        // pos indexes the same code list that setupCountrySpinner used for the initial selection.
        // The label is rewritten only when the stored code changes, and the comparison is
        // case-sensitive.
        String selected = codes.get(pos);
        if (!info.playerName.equals(selected)) {
            info.playerName = selected;
            TextView country = dialog.findViewById(R.id.country);
            country.setText(CountryUtils.getCountryName(info.playerName));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
