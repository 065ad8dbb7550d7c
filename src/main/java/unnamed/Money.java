/*
 * Wraps a server amount string and formats it for display.
 */
package unnamed;

import java.io.Serializable;
import java.util.Locale;

/**
 * A sum of money as the server sends it: the amount as text, shown as "¥" and two decimals.
 */
public class Money implements Serializable {
    public String amount = "";

    public Money(String amount) {
        this.amount = amount;
    }

    public String getText() {
        try {
            // "12.5" gives "¥12.50"; text that does not parse as a number comes back unchanged.
            return String.format(Locale.US, "¥%.2f", Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
