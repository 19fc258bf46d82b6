/*
 * An ArrayAdapter of strings whose shown item and drop-down rows use a fixed text colour, with a
 * fixed background on the drop-down rows as well. It is fed either a caller's list or the country
 * names from CountryUtils.
 */
package app.game.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util.CountryUtils;

public class ColorSpinnerAdapter extends ArrayAdapter<String>
{
    public ColorSpinnerAdapter(Context context, List<String> items)
    {
        super(context, android.R.layout.simple_spinner_item, items);
        // The closed spinner uses the plain item layout, while the open list uses the drop-down
        // layout that getDropDownView restyles.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /** The countries of CountryUtils.getCountryCodes(), by name, in the same order. */
    public ColorSpinnerAdapter(Context context)
    {
        this(context, new ArrayList<String>());
        for (String code : CountryUtils.getCountryCodes())
            add(CountryUtils.getCountryName(code));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Both overrides cast to TextView, relying on the platform layouts whose root is a single
        // TextView.
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTextColor(textColor);
        v.setBackgroundColor(dropDownBackground);
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(textColor);
        return v;
    }

    /**
     * Public fields read on every getView and getDropDownView call, so changing them affects rows
     * drawn afterwards. Parsed as #AARRGGBB values.
     */
    public int textColor = Color.parseColor("#BB330000");
    public int dropDownBackground = Color.parseColor("#99ABAAAA");
}
