/*
 * Records a new category name by adding it to the list the library's getCategories returns and
 * then calling saveCategories, only when the name is not already present, so a duplicate causes no
 * save.
 */
package app.game.dialogs;

import java.util.List;

import app.puzzles.ui.GameLibrary;
import app.util.NewCategoryCallback;

public final class CategoryAdder implements NewCategoryCallback
{
    @Override
    public void add(String name)
    {
        List<String> categories = controller.getCategories();

        if (!categories.contains(name))
        {
            categories.add(name);
            controller.saveCategories();
        }
    }

    public CategoryAdder(GameLibrary controller)
    {
        this.controller = controller;
    }

    public final GameLibrary controller;
}
