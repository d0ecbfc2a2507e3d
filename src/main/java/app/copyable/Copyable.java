/*
 * Contract for objects that can return a copy of themselves through copy().
 */
package app.copyable;

public interface Copyable {
    Copyable copy();
}
