package app.base;

/**
 * Empty class with no fields, methods or constructor beyond the default.
 */
public class Placeholder {
}
