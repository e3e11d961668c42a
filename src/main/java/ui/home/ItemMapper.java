/*
 * Empty final class; HomeViewModel receives an instance and stores it.
 */
package ui.home;

public final class ItemMapper {}
