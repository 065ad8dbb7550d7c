/*
 * Bundles a title, a choice group and whether its choices are shown, so all three can travel with
 * an intent as one serializable value.
 */
package unnamed;

import java.io.Serializable;

/**
 * Carries the choice group a tapped action came from, so the opened page can offer the group's
 * other actions.
 */
public final class InnerItem implements Serializable {
    public boolean showChoices;
    public String title;
    public ChoiceGroup group;

    public InnerItem(boolean showChoices, String title, ChoiceGroup group) {
        this.showChoices = showChoices;
        this.title = title;
        this.group = group;
    }
}
