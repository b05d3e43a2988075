package app.base;

/** Base of the app's constant holders. */
public abstract class BaseComponent {
}
