/*
 * Shows a dialog where the user edits a title and picks a category from a spinner, then hands both
 * to a ResultCallback. The choice lives in the static selectedCategory, which the spinner listener
 * writes and SubmitClickListener reads when OK is pressed, so the state is shared by every picker.
 * The spinner holds two fixed entries, no category and new category, ahead of the caller's
 * categories. Picking the second opens a TextInputDialog whose OK adds the typed name through
 * CategoryAddCallback.
 */
package app.game.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elmelio.checkers.filipino.R;
import app.strings.MessageDialog;
import app.strings.StringResources;
import app.util.NewCategoryCallback;
import app.util.TextUtil;

public class CategoryPickerDialog extends MessageDialog
{
    public static void showPicker(final Context context, String title, String category, final List<String> categories,
        final ResultCallback callback, final NewCategoryCallback newCategory)
    {
        CategoryPickerDialog dialog = new CategoryPickerDialog(context);
        TextView header = (TextView) dialog.findViewById(R.id.header);
        header.setText(StringResources.term_message_set_title);

        dialog.setButton(R.id.dialogButtonA, StringResources.term_button_ok, callback);
        dialog.setButton(R.id.dialogButtonB, StringResources.term_button_cancel, null);
        EditText message = (EditText) dialog.findViewById(R.id.message);
        // The title argument fills the editable field; the header always shows the fixed set-title
        // string.
        message.setText(title);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerCategory);

        // The copy lets the two fixed entries be inserted without changing the caller's list.
        // ArrayAdapter keeps and changes the list it is given, so names added later through the
        // adapter also appear in items and items.get(i) finds them.
        final List<String> items = new ArrayList<>(categories);
        items.add(0, context.getString(StringResources.term_menu_no_category));
        items.add(1, context.getString(StringResources.term_menu_new_category));

        final ColorSpinnerAdapter adapter = new ColorSpinnerAdapter(context, items);
        spinner.setAdapter(adapter);
        // Set before any selection, so pressing OK without touching the spinner submits the
        // incoming category, even one not found in the list.
        selectedCategory = category;
        spinner.setSelection(0);

        if (!TextUtil.isEmpty(category))
        {
            int categoryIndex = items.indexOf(category);

            // indexOf gives -1 for an absent name, and the test also skips index 0; the spinner
            // then stays on no category while selectedCategory keeps the passed value.
            if (categoryIndex > 0)
                spinner.setSelection(categoryIndex);
        }

        // Reset so the listener ignores its first event, the one sent for the initial selection,
        // which would otherwise overwrite selectedCategory.
        selectionCount = 0;

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // the first selection event is skipped

                if (selectionCount++ == 0) return;

                // Index 0 clears the category. Index 1 does not reach the branch below, so
                // selectedCategory keeps its previous value.
                if (i == 0)
                    selectedCategory = null;

                if (i == 1)
                {
                    // Each pick of the new-category entry builds a fresh text dialog; its OK adds
                    // the name to this adapter, selects it and forwards it to newCategory.
                    CategoryAddCallback addCallback = new CategoryAddCallback(adapter, spinner, newCategory);
                    TextInputDialog input = new TextInputDialog(context);
                    ((TextView) input.findViewById(R.id.header)).setText(StringResources.term_menu_new_category);
                    input.setButton(R.id.dialogButtonA, StringResources.term_button_ok, addCallback);
                    input.setButton(R.id.dialogButtonB, StringResources.term_button_cancel, null);
                    ((EditText) input.findViewById(R.id.message)).setText(null);
                    input.show();
                }
                else
                    if (i > 1 && items.size() > i)
                    {
                        // The two fixed entries come first, so index 2 is the first of the
                        // caller's categories.
                        selectedCategory = items.get(i);
                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });

        dialog.show();
    }

    /**
     * Shared by all pickers: written by showPicker and the listener, read by SubmitClickListener;
     * null means no category.
     */
    public static String selectedCategory;
    /**
     * Counts selection events since the last showPicker and is used only to skip the first one.
     */
    public static int selectionCount;

    public CategoryPickerDialog(Context context)
    {
        super(context, R.layout.rename_dialog, R.drawable.message_box);
    }

    public void setButton(int id, int textId, ResultCallback callback)
    {
        Button button = (Button) findViewById(id);
        button.setText(textId);
        // A null callback makes the button a plain close; otherwise the click reads the text field
        // and the static selection and reports them before closing.
        button.setOnClickListener(callback == null ? new CancelClickListener(this, this)
            : new SubmitClickListener(this, this, callback));
    }
}
