/*
 * Adds a newly entered category name to a spinner's adapter, selects it and then passes the name
 * on to an optional further callback. Empty names are dropped before anything changes.
 */
package app.game.dialogs;

import android.widget.Spinner;

import app.util.NewCategoryCallback;
import app.util.TextUtil;

public final class CategoryAddCallback implements NewCategoryCallback
{
    @Override
    public void add(String name)
    {
        if (TextUtil.isEmpty(name))
            return;

        adapter.add(name);
        // The new item is appended last, so count minus one is its index: with 3 items after the
        // add, index 2 is selected.
        spinner.setSelection(adapter.getCount() - 1);

        if (callback != null)
            callback.add(name);
    }

    public CategoryAddCallback(ColorSpinnerAdapter adapter, Spinner spinner, NewCategoryCallback callback)
    {
        this.adapter = adapter;
        this.spinner = spinner;
        this.callback = callback;
    }

    public final ColorSpinnerAdapter adapter;
    public final Spinner spinner;
    public final NewCategoryCallback callback;
}
