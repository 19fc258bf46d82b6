package c.b.b.a.i.g;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play Games helper that turns a pending result into a task (obfuscated name
 * c.b.b.a.i.g.h): the stand-in's calls already answer with tasks, so a(task, converters) is that
 * task (see c.b.b.a.i.f).
 */
public final class h {
    private h() {
    }

    public static <T> Task<T> a(Task<T> result, c.b.b.a.i.f... converters) {
        return result;
    }
}
