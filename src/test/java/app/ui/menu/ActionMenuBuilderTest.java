/*
 * Checks how ActionMenuBuilder passes a clicked item to its OptionSelectListener, and how the
 * listener's return value keeps the menu open or closes it.
 */
package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.strings.StringResources;

@RunWith(RobolectricTestRunner.class)
public class ActionMenuBuilderTest {

    /** The listener gets the position and the string id (0 for a text item); its answer closes the menu or not. */
    @Test
    public void choiceGoesToListenerWhoseAnswerDecidesClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionMenuBuilder menu = new ActionMenuBuilder(activity);
        menu.addItem(StringResources.term_menu_new_private_room);
        // The second item, at index 1, is added by text rather than by string id.
        menu.addItem("\u2605");
        final int[] chosen = new int[2];
        menu.setOnSelectListener(new OptionSelectListener() {
            @Override
            public boolean onSelect(int index, int id) {
                chosen[0] = index;
                chosen[1] = id;
                // Only index 1 returns true, so the first click must leave the menu showing and
                // the second must close it.
                return index == 1;
            }
        });
        assertTrue(menu.isShowing());

        ((Button) menu.items.getChildAt(0)).performClick();
        assertEquals(StringResources.term_menu_new_private_room, chosen[1]);
        assertTrue(menu.isShowing());

        ((Button) menu.items.getChildAt(1)).performClick();
        assertEquals(1, chosen[0]);
        assertEquals(0, chosen[1]);
        assertFalse(menu.isShowing());
    }
}
