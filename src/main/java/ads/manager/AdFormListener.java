package ads.manager;

/**
 * Status callback that ignores both the manager passed in and every status it receives.
 */
public class AdFormListener implements c.b.b.a.a.v.c_2 {
    public AdFormListener(AdManager adManager) {
    }

    @Override
    public void a(c.b.b.a.a.v.b_2 status) {
    }
}
