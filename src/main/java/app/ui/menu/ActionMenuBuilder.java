package app.ui.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.strings.MessageDialog;
import elmelio.checkers.filipino.R;

/**
 * Menu dialog: a title, an optional subtitle and help button, one button per item and a cancel
 * button. A choice goes to the listener, which decides whether the menu closes.
 */
public class ActionMenuBuilder extends MessageDialog {

    public OptionSelectListener listener;
    public final LinearLayout items;

    public ActionMenuBuilder(Context context) {
        super(context, R.layout.action_menu_dialog, defaultBackground);
        items = (LinearLayout) findViewById(R.id.menuItems);
        // Cancel only dismisses; the listener is never told.
        findViewById(R.id.dialogButtonCancel).setOnClickListener(new DismissClickListener(this));
    }

    public Button addItem(int textId) {
        return addItem(textId, false, false);
    }

    /** A highlighted item is shown in bold; a disabled one cannot be chosen. */
    public Button addItem(int textId, boolean highlighted, boolean disabled) {
        // The string id doubles as the item id, so listeners can match on it instead of on
        // position.
        Button button = addItem(getContext().getString(textId), textId);
        if (highlighted) {
            button.setTypeface(null, Typeface.BOLD);
        }
        // A disabled button gets no clicks, so the listener never sees that item.
        button.setEnabled(!disabled);
        return button;
    }

    public Button addItem(String text) {
        // Items added as text all get id 0; listeners must tell them apart by index.
        return addItem(text, 0);
    }

    Button addItem(String text, final int id) {
        // Position fixed when the button is added, e.g. the third item gets 2; listeners use it to
        // index their own lists.
        final int index = items.getChildCount();
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(-12053741);
        button.setBackgroundResource(R.drawable.menu_dialog_button);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 4, 4, 2);
        button.setLayoutParams(params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener any choice closes the menu; otherwise the listener's answer
                // decides.
                if (listener == null || listener.onSelect(index, id)) {
                    dismiss();
                }
            }
        });
        items.addView(button);
        return button;
    }

    public void setSubtitle(String text) {
        TextView subtitle = (TextView) findViewById(R.id.subtitle);
        subtitle.setText(text);
        subtitle.setVisibility(View.VISIBLE);
    }

    /** Sets the listener and shows the menu. */
    public void setOnSelectListener(OptionSelectListener listener) {
        this.listener = listener;
        // Showing happens here, so title, subtitle and items must be set before this call.
        showIfActivityAlive(getContext(), this);
    }
}
