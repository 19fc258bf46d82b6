package app.game.protocol;

/** What a player complains about, in the order of the complaint menu; label is what is sent. */
public enum ReportReason {
    /**
     * The ordinal is the complaint menu position, so reordering changes what each menu entry
     * sends.
     */
    Avatar("avatar"), Chat("chat"), Block("block"), Other("other");

    public final String label;

    ReportReason(String label) {
        this.label = label;
    }
}
