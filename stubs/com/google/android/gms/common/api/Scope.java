package com.google.android.gms.common.api;

/**
 * Stand-in for a Google sign-in scope (Scope): a name, equal to another scope of the same name.
 */
public final class Scope {
    public final String name;

    public Scope(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && name.equals(((Scope) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
